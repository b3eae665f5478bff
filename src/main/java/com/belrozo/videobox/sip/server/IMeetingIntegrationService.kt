/*
 * Puts a guarded Kotlin face on a native meeting-integration service. Every operation first checks
 * for a 0 handle and returns a neutral value (false, 0 or 3) instead of calling native code. Most
 * token-based calls also reject an empty token before crossing into native code, and pass nullable
 * strings through SafeStringUtil.safeString. setListener lazily initializes the shared
 * IMeetingIntegrationServiceListenerUI bridge before registering its handle, and removeListener
 * unregisters that same handle.
 */
package com.belrozo.videobox.sip.server

import android.text.TextUtils
import us.zoom.proguard.SafeStringUtil

class IMeetingIntegrationService(val nativeHandle: Long) {
    private external fun setListenerImpl(nativeHandle: Long, listener: Long)

    private external fun removeListenerImpl(nativeHandle: Long, listener: Long)

    private external fun getMeetingStateImpl(nativeHandle: Long): Int

    private external fun startMeetingImpl(nativeHandle: Long, token: String?): Boolean

    private external fun joinMeetingImpl(nativeHandle: Long, token: String, meetingId: Long, pwd: String, type: Int, flag: Int): Boolean

    private external fun inviteToMeetingByMeetingIDImpl(nativeHandle: Long, token: String, meetingId: Long, pwd: String, type: Int): Boolean

    private external fun inviteToMeetingByPMILinkNameImpl(nativeHandle: Long, token: String, displayName: String, strIDBuffer: String): Boolean

    private external fun joinMeetingByPMILinkImpl(nativeHandle: Long, token: String, displayName: String, strIDBuffer: String): Boolean

    private external fun upgradeToMeetingImpl(nativeHandle: Long, token: String, meetingId: Long, pwd: String): Boolean

    private external fun isPeerSupportPMILinkNameImpl(nativeHandle: Long, token: String): Boolean

    private external fun transferToMeetingImpl(nativeHandle: Long, token: String): Int

    private external fun notifyMeetingToTurnOnOffAudioImpl(nativeHandle: Long, token: Boolean): Boolean

    private external fun isInCurrentMeetingImpl(nativeHandle: Long, token: Long): Boolean

    private external fun isMeetingE2EEEnabledImpl(nativeHandle: Long): Boolean

    private external fun stopCurrentMeetImpl(nativeHandle: Long): Boolean

    private external fun sendCancelMeetingResultImpl(nativeHandle: Long, encryptKey: String?, result: Int): Boolean

    /**
     * The listener bridge is initialized on demand. Registration is abandoned if that yields a 0
     * handle.
     */
    fun setListener() {
        if (nativeHandle == 0L) {
            return
        }
        val integrationServiceListenerUI = IMeetingIntegrationServiceListenerUI.instance
        if (!integrationServiceListenerUI.initialized()) {
            if (integrationServiceListenerUI.init() == 0L) {
                return
            }
        }
        setListenerImpl(nativeHandle, integrationServiceListenerUI.mNativeHandler)
    }

    fun removeListener() {
        if (nativeHandle == 0L) {
            return
        }
        val integrationServiceListenerUI = IMeetingIntegrationServiceListenerUI.instance
        // If the bridge was never initialized, this path never registered it, so there is nothing
        // to remove.
        if (!integrationServiceListenerUI.initialized()) {
            return
        }
        removeListenerImpl(nativeHandle, integrationServiceListenerUI.mNativeHandler)
    }

    /**
     * 0 is returned both when there is no native service and whatever the native state numbering
     * treats as 0.
     */
    fun getMeetingState(): Int {
        return if (nativeHandle == 0L) {
            0
        } else getMeetingStateImpl(nativeHandle)
    }

    fun isInCurrentMeeting(meetingId: Long): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else isInCurrentMeetingImpl(nativeHandle, meetingId)
    }

    /**
     * Unlike the other token calls, this one sends an empty token to native code instead of
     * rejecting it.
     */
    fun startMeeting(token: String?): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else startMeetingImpl(nativeHandle, SafeStringUtil.safeString(token))
    }

    /**
     * An empty token and a missing handle both yield 3, so callers cannot tell the two cases apart
     * from the result.
     */
    fun transferToMeeting(token: String?): Int {
        return if (TextUtils.isEmpty(token)) {
            3
        } else if (nativeHandle == 0L) {
            3
        } else transferToMeetingImpl(nativeHandle, SafeStringUtil.safeString(token))
    }

    fun isPeerSupportPMILinkName(token: String): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else isPeerSupportPMILinkNameImpl(nativeHandle, token)
    }

    fun joinMeetingByPMILink(token: String?, pmiName: String?, strIDBuffer: String?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // Only the token is required. An absent pmiName or strIDBuffer is passed through
        // safeString rather than rejected.
        return if (SafeStringUtil.isEmptyOrNull(token)) {
            false
        } else joinMeetingByPMILinkImpl(nativeHandle, SafeStringUtil.safeString(token), SafeStringUtil.safeString(pmiName), SafeStringUtil.safeString(strIDBuffer))
    }

    fun sendCancelMeetingResult(token: String?, result: Int): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // The result code is forwarded unchanged once the token passes the emptiness check.
        return if (SafeStringUtil.isEmptyOrNull(token)) {
            false
        } else sendCancelMeetingResultImpl(nativeHandle, SafeStringUtil.safeString(token), result)
    }

    fun upgradeToMeeting(token: String?, meetingId: Long, pwd: String?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // TextUtils.isEmpty treats both null and "" as empty, so only a non-empty token reaches
        // native code.
        return if (TextUtils.isEmpty(token)) {
            false
        } else upgradeToMeetingImpl(nativeHandle, SafeStringUtil.safeString(token), meetingId, SafeStringUtil.safeString(pwd))
    }

    fun inviteToMeetingByMeetingID(token: String?, meetingId: Long, pwd: String?, type: Int): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return if (SafeStringUtil.isEmptyOrNull(token)) {
            // The !! relies on isEmptyOrNull having rejected a null token. Without that check it
            // would throw a NullPointerException.
            false
        } else inviteToMeetingByMeetingIDImpl(nativeHandle, token!!, meetingId, SafeStringUtil.safeString(pwd), type)
    }

    /**
     * No token check is made here, so an absent token still reaches native code through
     * safeString.
     */
    fun joinMeeting(token: String?, meetingId: Long, pwd: String?, type: Int, flag: Int): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else joinMeetingImpl(nativeHandle, SafeStringUtil.safeString(token), meetingId, SafeStringUtil.safeString(pwd), type, flag)
    }

    fun inviteToMeetingByPMILinkName(token: String?, pmiName: String?, strIDBuffer: String?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return if (SafeStringUtil.isEmptyOrNull(token)) {
            // Same precondition as inviteToMeetingByMeetingID: the !! depends on the preceding
            // null-or-empty rejection.
            false
        } else inviteToMeetingByPMILinkNameImpl(nativeHandle, token!!, SafeStringUtil.safeString(pmiName), SafeStringUtil.safeString(strIDBuffer))
    }

    /**
     * isMicOn is forwarded as is, and false is returned only when there is no native service.
     */
    fun notifyMeetingToTurnOnOffAudio(isMicOn: Boolean): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else notifyMeetingToTurnOnOffAudioImpl(nativeHandle, isMicOn)
    }

    /**
     * Reports false when there is no native service, which is the same answer as E2EE being
     * disabled.
     */
    fun isMeetingE2EEEnabled(): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else isMeetingE2EEEnabledImpl(nativeHandle)
    }

    /**
     * Returns false without a native service, as it does when native code reports failure.
     */
    fun stopCurrentMeet(): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else stopCurrentMeetImpl(nativeHandle)
    }

}
