/*
 * Wraps a native controller handle and asks it for the full dialing string of a SIP call.
 */
package com.belrozo.videobox.sip.server

import us.zoom.proguard.SafeStringUtil

class IOneTapJoinMeetingController(val nativeHandle: Long) {
    /**
     * 获取完整拨号串（包括被截取的部分)。
     */
    fun getRemainingDialingPart(callId: String?): String? {
        // A zero handle, or a null or empty callId, returns null without a native call; otherwise
        // safeString passes a non-null id.
        if (nativeHandle == 0L) {
            return null
        }
        return if (SafeStringUtil.isEmptyOrNull(callId)) {
            null
        } else getOriginalRemainingDialingPartImpl(
            nativeHandle,
            SafeStringUtil.safeString(callId)
        )
    }

    /**
     * native method
     * @see .getRemainingDialingPart
     */
    private external fun getOriginalRemainingDialingPartImpl(
        nativeHandle: Long,
        dialingString: String
    ): String?

}
