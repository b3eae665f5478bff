/*
 * Wraps a native call-service object identified by a handle and forwards each request to a JNI
 * external method. Every public method first compares getNativeHandle() with 0 and returns a
 * neutral value (0, false, null or an empty string) instead of calling native code when it is 0;
 * many also reject empty ids before that. Nullable strings are passed through
 * SafeStringUtil.safeString, and structured inputs are packed into PhoneProtos protobuf messages
 * and serialized to byte arrays, because the native side receives bytes. Controller getters wrap
 * returned native pointers in Kotlin objects, and setPBXCallServiceListener and
 * removePBXCallServiceListener register and unregister the shared IPBXCallServiceListenerUI
 * singleton.
 */
package com.belrozo.videobox.sip.server

import android.text.TextUtils
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.sip.server.conference.ISIPConferenceControllerAPI
import us.zoom.proguard.CallPeerDataBean
import us.zoom.proguard.SafeStringUtil
import us.zoom.proguard.ZmLogger

/**
 * The handle given to the constructor goes to ICallService; every method here reads it back
 * through getNativeHandle() rather than keeping its own copy.
 */
class IPBXCallService(nativeHandle: Long) : ICallService(nativeHandle) {

    companion object {

        /**
         * Handle value meaning there is no native object; the controller getters also compare the
         * pointers returned by native code against it.
         */
        private const val INVALID_HANDLE = 0L
    }

    // 根据所引获取通话 item。
    override fun getCallItemByIndex(index: Int): Long {
        // A negative index returns 0 without reaching native code, and a zero handle also returns
        // 0, so index -1 yields 0 whatever the handle is.
        return if (index < 0) {
            0
        } else {
            if (getNativeHandle() == INVALID_HANDLE) {
                0
            } else getCallItemByIndexImpl(getNativeHandle(), index)
        }
    }

    /**
     * JNI entry points, each taking the native handle as its first argument; every public wrapper
     * in this class checks that handle is not 0 before calling one.
     */
    private external fun getCallItemByIndexImpl(handle: Long, index: Int): Long
    private external fun getCallItemByCallIDImpl(handle: Long, callID: String): Long
    private external fun getCallItemByMonitorIDImpl(handle: Long, monitorId: String): Long
    /**
     * The String parameters here are non-null, which is why printPushCallLog passes each nullable
     * argument through safeString first.
     */
    private external fun printPushCallLogImpl(
        handle: Long,
        type: Int,
        time: String,
        sId: String,
        traceId: String,
        failureReason: String,
        timestamp: Long
    ): Boolean

    private external fun dropVoicemailImpl(handle: Long, callId: String, filepath: String): Boolean
    private external fun requestAudioVoicemailImpl(handle: Long, callId: String): Boolean
    private external fun getRecordingControllerImpl(handle: Long): Long
    private external fun getE2EECallControllerImpl(handle: Long): Long
    private external fun getHandoffCallControllerImpl(handle: Long): Long
    private external fun checkCompliantPeerRequestImpl(handle: Long, callId: String): Boolean
    private external fun requestSyncCallQualityFeedbackImpl(
        handle: Long,
        callId: String,
        liveTranscriptionRequestId: Int,
        fileName: String
    ): Boolean

    private external fun switchCallToCarrierImpl(
        handle: Long,
        callId: String,
        pstnPhone: String
    ): Boolean

    /**
     * listenerHandle is the mNativeHandler value of the IPBXCallServiceListenerUI singleton.
     */
    private external fun setPBXCallServiceListenerImpl(handle: Long, listenerHandle: Long)
    private external fun removePBXCallServiceListenerImpl(handle: Long, listenerHandle: Long)
    private external fun getLiveTranscriptionCallControllerImpl(handle: Long): Long

    /**
     * Both arrays are nullable: callPeerWithData passes null vanityInfo when the bean has none.
     */
    private external fun callPeerWithDataImpl(
        handle: Long,
        data: ByteArray?,
        vanityInfo: ByteArray?
    ): Boolean

    private external fun getConferenceControllerAPIImpl(handle: Long): Long
    /**
     * inboundCallPushPickup passes an empty array, not null, for missing redirect or CDR info, and
     * proto carries the serialized CDR record.
     */
    private external fun inboundCallPushPickupImpl(
        handle: Long,
        data: ByteArray?,
        redirectInfo: ByteArray?,
        sId: String,
        serverId: String,
        siplb: String,
        traceId: String,
        toSipUri: String,
        toLineID: String,
        pushCallActionType: Int,
        emCallType: Int,
        timestamp: Long,
        proto: ByteArray,
    ): Boolean

    private external fun inboundCallPushReleaseImpl(
        handle: Long,
        data: ByteArray
    ): Boolean

    private external fun notifyIPDRInfoChangeImpl(
        handle: Long,
        data: ByteArray?
    ): Boolean

    private external fun lockCallImpl(
        handle: Long,
        callID: String,
        isLock: Boolean
    ): Boolean

    private external fun notifyCDRInfoChangeImpl(
        handle: Long,
        requestId: String,
        data: ByteArray?
    ): Boolean

    private external fun getCallIDForCompliantMeetingAutoCallImpl(handle: Long): String
    private external fun aiCallSummaryImpl(
        handle: Long,
        callId: String,
        liveTranscriptionRequestId: Int,
    ): Boolean

    private external fun inboundCallPushDuplicateCheckImpl(
        handle: Long,
        sId: String
    ): Boolean

    private external fun pickupParkedCallImpl(
        handle: Long,
        lineCallId: String,
        data: ByteArray
    ): Boolean

    override fun getCallItemByCallId(callId: String?): Long {
        // A null or empty call id returns 0 before the handle is checked, so no native lookup
        // happens for it.
        return if (TextUtils.isEmpty(callId)) {
            0
        } else {
            if (getNativeHandle() == INVALID_HANDLE) {
                0
            } else getCallItemByCallIDImpl(getNativeHandle(), SafeStringUtil.safeString(callId))
        }
    }

    fun printPushCallLog(
        type: Int,
        time: String?,
        sid: String?,
        traceId: String?,
        failReason: String?,
        timestamp: Long
    ): Boolean {
        // time, sid, traceId and failReason may be null, and safeString turns each into the
        // non-null String that the native method declares.
        return if (getNativeHandle() == INVALID_HANDLE) {
            false
        } else printPushCallLogImpl(
            getNativeHandle(),
            type,
            SafeStringUtil.safeString(time),
            SafeStringUtil.safeString(sid),
            SafeStringUtil.safeString(traceId),
            SafeStringUtil.safeString(failReason),
            timestamp
        )
    }


    /**
     * fileId is passed to the native filepath parameter unchanged, and unlike most wrappers here
     * neither id is checked for emptiness.
     */
    fun dropVoicemail(callId: String, fileId: String): Boolean {
        return if (getNativeHandle() == INVALID_HANDLE) {
            false
        } else dropVoicemailImpl(getNativeHandle(), callId, fileId)
    }

    fun inboundCallPushRelease(
        type: Int,
        sid: String,
        peerUri: String?,
        serverId: String?,
        siplb: String?,
        traceId: String?,
        cdrInfo: PhoneProtos.CmmSIPCallCDRInfoProto?
    ): Boolean {
        if (getNativeHandle() == INVALID_HANDLE) {
            return false
        }
        // Generated protobuf setters reject null, so a missing CDR record is replaced with the
        // default message instead of being left out.
        val cdrInfoDefault = cdrInfo ?: PhoneProtos.CmmSIPCallCDRInfoProto.getDefaultInstance()
        // The type argument becomes pushCallActionType, and every nullable string goes through
        // safeString before its setter for the same null reason.
        val dataBuild = PhoneProtos.CmmPushReleaseRequestProto.newBuilder()
            .setPushCallActionType(type)
            .setSid(SafeStringUtil.safeString(sid))
            .setPeerUri(SafeStringUtil.safeString(peerUri))
            .setServerId(SafeStringUtil.safeString(serverId))
            .setSiplb(SafeStringUtil.safeString(siplb))
            .setTraceId(SafeStringUtil.safeString(traceId))
            .setCdrInfo(cdrInfoDefault)
            .build()

        // Only the serialized bytes of the release request reach native code, not the message
        // object.
        return dataBuild != null && inboundCallPushReleaseImpl(getNativeHandle(), dataBuild.toByteArray())
    }

    fun notifyIPDRInfoChange(proto: PhoneProtos.CmmSIPCallIPDRInfoProto?): Boolean {
        // A null proto returns false even before the handle is checked.
        if (proto == null) {
            return false
        }
        return if (getNativeHandle() == INVALID_HANDLE) {
            false
        } else notifyIPDRInfoChangeImpl(getNativeHandle(), proto.toByteArray())
    }

    fun aiCallSummary(callId: String?, requestId: Int): Boolean {
        // TextUtils.isEmpty is true for null, so the callId!! below cannot throw once this check
        // has passed.
        if (TextUtils.isEmpty(callId)) {
            return false
        }
        return if (getNativeHandle() == INVALID_HANDLE) {
            false
        } else aiCallSummaryImpl(getNativeHandle(), callId!!, requestId)
    }

    /**
     * requestID is passed as the native liveTranscriptionRequestId and comment as its fileName
     * parameter.
     */
    fun requestSyncCallQualityFeedback(
        callId: String,
        requestID: Int,
        comment: String
    ): Boolean {
        return if (getNativeHandle() == INVALID_HANDLE) {
            false
        } else requestSyncCallQualityFeedbackImpl(
            getNativeHandle(),
            callId,
            requestID,
            comment
        )
    }

    /**
     * The park parameters are serialized to bytes; lineCallId is not checked for emptiness.
     */
    fun pickupParkedCall(
        lineCallId: String,
        param: PhoneProtos.CmmCallParkParam
    ): Boolean {
        return if (getNativeHandle() == INVALID_HANDLE) {
            false
        } else pickupParkedCallImpl(
            getNativeHandle(),
            lineCallId,
            param.toByteArray()
        )
    }


    fun notifyCDRInfoChange(
        callId: String?,
        proto: PhoneProtos.CmmSIPCallCDRInfoProto?
    ): Boolean {
        // A null CDR record returns false before the handle check, whereas a null callId is
        // allowed and goes through safeString.
        if (proto == null) {
            return false
        }
        return if (getNativeHandle() == INVALID_HANDLE) {
            false
        } else {
            // Only the location-access flag of the record is logged before the record is
            // serialized.
            ZmLogger.i("ICallService", "notifyCDRInfoChange: isallow:" + proto.isAllowAccessLocation)
            notifyCDRInfoChangeImpl(getNativeHandle(), SafeStringUtil.safeString(callId), proto.toByteArray())
        }
    }

    /**
     * isLock is forwarded as is, so the same call locks with true and unlocks with false.
     */
    fun lockCall(callId: String, isLock: Boolean): Boolean {
        return if (getNativeHandle() == INVALID_HANDLE) {
            false
        } else lockCallImpl(getNativeHandle(), callId, isLock)
    }

    // ----------------------------------------------------------------------------------------------
    //region java wrapper to native method
    fun callPeerWithData(bean: CallPeerDataBean): Boolean {
        // Unlike inboundCallPushPickup, this builder also copies emCallActionType and flags from
        // the bean.
        if (getNativeHandle() == INVALID_HANDLE) {
            return false
        }
        val dataBuilder = PhoneProtos.CmmCallPeerDataProto.newBuilder()
        dataBuilder.setCountryCode(bean.countryCode)
            .setPeerUri(SafeStringUtil.safeString(bean.peerUri))
            .setNumberType(bean.numberType)
            .setPeerName(SafeStringUtil.safeString(bean.peerName))
            .setPushCallActionType(bean.pushCallActionType)
            .setEmCallType(bean.emCallType)
            .setEmCallActionType(bean.emCallActionType)
            .setPeerLocation(SafeStringUtil.safeString(bean.peerLocation))
            .setFlags(bean.flags)
        val vanityInfoProto = bean.vanityInfo
        // The vanity info travels as its own byte array rather than inside the peer-data proto,
        // and it stays null when the bean has none.
        val vanityInfo = vanityInfoProto?.toByteArray()
        // The nomadic and CDR sub-messages are set only when present, because protobuf setters
        // throw on null.
        if (bean.nomadicInfo != null) {
            dataBuilder.setNomadicInfo(bean.nomadicInfo)
        }
        if (bean.cdrInfo != null) {
            dataBuilder.setCdrInfo(bean.cdrInfo)
        }
        val proto = dataBuilder.build()
        // The handle was checked at the start of the method, so the build and serialization above
        // run only for a live service.
        return callPeerWithDataImpl(getNativeHandle(), proto.toByteArray(), vanityInfo)
    }

    fun inboundCallPushPickup(
        bean: CallPeerDataBean,
        redirectInfo: NosSIPCallItem.RedirectInfo?,
        sId: String?,
        serverId: String?,
        siplb: String?,
        traceId: String?,
        toSipUri: String?,
        toLineId: String,
        pushCallActionType: Int,
        emCallType: Int,
        timestamp: Long,
        cdrInfo: PhoneProtos.CmmSIPCallCDRInfoProto?
    ): Boolean {
        if (getNativeHandle() == INVALID_HANDLE) {
            return false
        }
        // This builder sets no emCallActionType or flags, so those fields keep their protobuf
        // defaults in the serialized peer data.
        val dataBuilder = PhoneProtos.CmmCallPeerDataProto.newBuilder()
        dataBuilder.setCountryCode(bean.countryCode)
            .setPeerUri(SafeStringUtil.safeString(bean.peerUri))
            .setNumberType(bean.numberType)
            .setPeerName(SafeStringUtil.safeString(bean.peerName))
            .setPushCallActionType(bean.pushCallActionType)
            .setEmCallType(bean.emCallType)
            .setPeerLocation(SafeStringUtil.safeString(bean.peerLocation))

        var redirectInfoObj: ByteArray
        // A missing redirect becomes a zero-length array, so native code always receives a
        // non-null buffer.
        if (redirectInfo == null) {
            redirectInfoObj = ByteArray(0)
        } else {
            // Each string field of the redirect info goes through safeString, because protobuf
            // setters reject null.
            val redirectInfoBuild = PhoneProtos.CmmSIPCallRedirectInfoProto.newBuilder()
                .setLastType(redirectInfo.lastType)
                .setLastNumber(SafeStringUtil.safeString(redirectInfo.lastNumber))
                .setLastName(SafeStringUtil.safeString(redirectInfo.lastName))
                .setEndType(redirectInfo.endType)
                .setEndNumber(SafeStringUtil.safeString(redirectInfo.endNumber))
                .setEndName(SafeStringUtil.safeString(redirectInfo.endName))
                .setEndExtId(SafeStringUtil.safeString(redirectInfo.endExtId))
                .build()
            redirectInfoObj = redirectInfoBuild.toByteArray()
        }

        // A missing CDR record is likewise sent as a zero-length array rather than as a default
        // message, unlike inboundCallPushRelease.
        val cdrInfoObj = if (cdrInfo == null) {
            ByteArray(0)
        } else {
            cdrInfo.toByteArray()
        }

        // pushCallActionType and emCallType are sent both inside the bean's proto and as separate
        // arguments, and toLineId is non-null, so it skips safeString.
        return inboundCallPushPickupImpl(
            getNativeHandle(),
            dataBuilder.build().toByteArray(),
            redirectInfoObj,
            SafeStringUtil.safeString(sId),
            SafeStringUtil.safeString(serverId),
            SafeStringUtil.safeString(siplb),
            SafeStringUtil.safeString(traceId),
            SafeStringUtil.safeString(toSipUri),
            toLineId,
            pushCallActionType,
            emCallType,
            timestamp,
            cdrInfoObj
        )
    }
    //endregion

    fun switchCallToCarrier(
        callId: String?,
        pstn: String?
    ): Boolean {
        // Both the call id and the carrier number must be non-empty, otherwise the method returns
        // false without any native call.
        if (SafeStringUtil.isEmptyOrNull(callId)) {
            return false
        }
        if (SafeStringUtil.isEmptyOrNull(pstn)) {
            return false
        }
        return if (getNativeHandle() == INVALID_HANDLE) {
            false
        } else switchCallToCarrierImpl(
            getNativeHandle(),
            SafeStringUtil.safeString(callId),
            SafeStringUtil.safeString(pstn)
        )
    }

    /**
     * callId is forwarded without an emptiness check; only a zero handle short-circuits to false.
     */
    fun checkCompliantPeerRequest(callId: String): Boolean {
        if (getNativeHandle() == INVALID_HANDLE) {
            return false
        }
        return checkCompliantPeerRequestImpl(getNativeHandle(), callId)
    }

    fun getCallItemByMonitorId(monitorId: String?): Long {
        // An empty or null monitor id returns 0, the same value as a failed lookup.
        if (SafeStringUtil.isEmptyOrNull(monitorId)) {
            return 0
        }
        if (getNativeHandle() == INVALID_HANDLE) {
            return 0
        }
        return getCallItemByMonitorIDImpl(getNativeHandle(), SafeStringUtil.safeString(monitorId))
    }

    fun inboundCallPushDuplicateCheck(sid: String?): Boolean {
        // An empty or null sid returns false before native code is asked about duplicates.
        if (SafeStringUtil.isEmptyOrNull(sid)) {
            return false
        }
        if (getNativeHandle() == INVALID_HANDLE) {
            return false
        }
        return inboundCallPushDuplicateCheckImpl(getNativeHandle(), SafeStringUtil.safeString(sid))
    }

    /**
     * callId is forwarded without an emptiness check; only a zero handle yields false.
     */
    fun requestAudioVoicemail(callId: String): Boolean {
        if (getNativeHandle() == INVALID_HANDLE) {
            return false
        }
        return requestAudioVoicemailImpl(getNativeHandle(), callId)
    }

    fun removePBXCallServiceListener() {
        if (getNativeHandle() == INVALID_HANDLE) {
            return
        }
        // Removal never initializes the singleton, and if it is not initialized the method returns
        // without touching native code, so its mNativeHandler is not read in that case.
        val handler = IPBXCallServiceListenerUI.getInstance()
        if (!handler.initialized()) {
            return
        }
        removePBXCallServiceListenerImpl(getNativeHandle(), handler.mNativeHandler)
    }

    /**
     * A zero handle returns an empty string rather than null, so callers always receive a String.
     */
    fun getCallIdForCompliantMeetingAutoCall(): String {
        return if (getNativeHandle() == INVALID_HANDLE) {
            ""
        } else getCallIDForCompliantMeetingAutoCallImpl(getNativeHandle())
    }

    fun getRecordingController(): ICallRecordingController? {
        return if (getNativeHandle() == INVALID_HANDLE) {
            null
        } else {
            // The native getter returns a pointer, and 0 maps to null, while any other value is
            // wrapped in a new ICallRecordingController on each call.
            val recordingControllerImpl = getRecordingControllerImpl(getNativeHandle())
            if (recordingControllerImpl == INVALID_HANDLE) {
                null
            } else {
                ICallRecordingController(recordingControllerImpl)
            }
        }
    }

    fun getE2EECallController(): IE2EECallController? {
        return if (getNativeHandle() == INVALID_HANDLE) {
            null
        } else {
            // Same pattern as getRecordingController: a zero pointer gives null, otherwise a new
            // IE2EECallController is created each time.
            val recordingControllerImpl = getE2EECallControllerImpl(getNativeHandle())
            if (recordingControllerImpl == INVALID_HANDLE) {
                null
            } else {
                IE2EECallController(recordingControllerImpl)
            }
        }
    }

    fun getHandoffCallController(): IHandoffCallController? {
        return if (getNativeHandle() == INVALID_HANDLE) {
            null
        } else {
            // A zero pointer from native code gives null, otherwise a fresh IHandoffCallController
            // wraps it.
            val controllerGetHandoff = getHandoffCallControllerImpl(getNativeHandle())
            if (controllerGetHandoff == INVALID_HANDLE) {
                null
            } else {
                IHandoffCallController(controllerGetHandoff)
            }
        }
    }

    fun getConferenceControllerApi(): ISIPConferenceControllerAPI? {
        return if (getNativeHandle() == INVALID_HANDLE) {
            null
        } else {
            // A zero pointer gives null, otherwise a new ISIPConferenceControllerAPI wraps the
            // returned pointer.
            val conferenceControllerAPI = getConferenceControllerAPIImpl(getNativeHandle())
            if (conferenceControllerAPI == INVALID_HANDLE) {
                null
            } else {
                ISIPConferenceControllerAPI(conferenceControllerAPI)
            }
        }
    }

    fun getLiveTranscriptionCallController(): ILiveTranscriptionCallController? {
        return if (getNativeHandle() == INVALID_HANDLE) {
            null
        } else {
            // A zero pointer gives null, otherwise a new ILiveTranscriptionCallController wraps
            // it.
            val controller = getLiveTranscriptionCallControllerImpl(getNativeHandle())
            if (controller == INVALID_HANDLE) {
                null
            } else {
                ILiveTranscriptionCallController(controller)
            }
        }
    }

    fun setPBXCallServiceListener() {
        if (getNativeHandle() == INVALID_HANDLE) {
            return
        }
        val handler = IPBXCallServiceListenerUI.getInstance()
        // Short-circuit order matters: init() runs only when the singleton is not yet initialized,
        // and a 0 result aborts registration, while an already initialized singleton skips init
        // and registers directly.
        if (!handler.initialized() && handler.init() == 0L) {
            return
        }
        setPBXCallServiceListenerImpl(getNativeHandle(), handler.mNativeHandler)
    }
}
