/*
 * Wraps a native phone data object, referred to by the handle given at construction, and forwards
 * each Kotlin call to a private JNI function. Almost every public method first checks for a zero
 * handle and returns a fixed fallback (null, false, 0, -1, an empty string or 4) instead of
 * calling native code. Structured results come back as serialized protobuf bytes and are parsed
 * here into PhoneProtos messages or their repeated lists. Requests that carry structured input go
 * the other way: the message is serialized with toByteArray. The listener methods register or
 * unregister the shared IDataServiceListenerUI singleton with the native object.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.SafeStringUtil
import us.zoom.proguard.ZmCountryRegionUtils
import us.zoom.proguard.ZmLogger

/**
 * The handle never changes after construction, so an instance built with 0 stays inert: each
 * guarded method returns its fallback value for the object's whole life.
 */
class IDataService(private val nativeHandle: Long) {
    companion object {
        private const val TAG = "IDataService"
        const val INVALID_HANDLE = 0
    }

    /**
     * Only unregisters a listener that is already initialized; unlike setListener it never calls
     * init, so a listener that was never set up is left untouched.
     */
    fun removeListener() {
        if (nativeHandle == 0L) return
        val listener = IDataServiceListenerUI.getInstance()
        if (listener.initialized()) {
            removeListenerImpl(nativeHandle, listener.mNativeHandler)
        }
    }

    fun setListener() {
        if (nativeHandle == 0L) return
        val listener = IDataServiceListenerUI.getInstance()
        // Initialise the native listener on demand before registering it
        if (listener.initialized() || listener.init() != 0L) {
            setListenerImpl(nativeHandle, listener.mNativeHandler)
        }
    }

    fun getLanguagesForVoicemail(): List<String>? {
        return if (nativeHandle == 0L) null else getLanguagesForVoicemailImpl(nativeHandle)
    }

    fun getDefaultTranscriptLang(): String? {
        return if (nativeHandle == 0L) null else getDefaultTranscriptLangImpl(nativeHandle)
    }

    /**
     * Returns 0 when there is no native object, so callers can't tell a missing object from a real
     * zero period.
     */
    fun getDeletionRecoveryRetentionPeriod(): Long {
        return if (nativeHandle == 0L) 0L else getDeletionRecoveryRetentionPeriodImpl(nativeHandle)
    }

    fun getVoicemailEncryptSupportPageLink(): String? {
        return if (nativeHandle == 0L) null else getVoicemailEncryptSupportPageLinkImpl(nativeHandle)
    }

    fun getVoicemailIntentMaximum(): Int {
        return if (nativeHandle == 0L) 0 else getVoicemailIntentMaximumImpl(nativeHandle)
    }

    fun getVoicemailShareMaximum(): Int {
        return if (nativeHandle == 0L) 0 else getVoicemailShareMaximumImpl(nativeHandle)
    }

    fun getVoicemailTaskRetryInterval(): Long {
        return if (nativeHandle == 0L) 0L else getVoicemailTaskRetryIntervalImpl(nativeHandle)
    }

    fun getVoicemailTaskSupportPageLink(): String? {
        return if (nativeHandle == 0L) null else getVoicemailTaskSupportPageLinkImpl(nativeHandle)
    }

    /**
     * Takes no handle and has no zero check, so it reaches native code even on an instance built
     * with a 0 handle.
     */
    fun getSipFeatureOptionProxyUserLocationEnabled(): Long {
        return getkSipFeatureOptionProxyUserLocationEnabledImpl()
    }

    /**
     * Like the method above, this calls native code whatever the handle is, because the native
     * function takes no handle argument.
     */
    fun getSipFeatureOptionVideomail(): Long {
        return getkSipFeatureOptionVideomailImpl()
    }

    fun getNativeHandle(): Long {
        return nativeHandle
    }

    fun isAllowToManageVipContacts(): Boolean {
        return if (nativeHandle == 0L) false else isAllowToManageVipContactsImpl(nativeHandle)
    }

    fun isPbxSmsRestrictByIPControl(): Boolean {
        return if (nativeHandle == 0L) false else isPbxSmsRestrictByIPControlImpl(nativeHandle)
    }

    fun isRestrictByIPControl(): Boolean {
        return if (nativeHandle == 0L) false else isRestrictByIPControlImpl(nativeHandle)
    }

    fun isSharedLineEnabled(): Boolean {
        return if (nativeHandle == 0L) false else isSharedLineEnabledImpl(nativeHandle)
    }

    fun loadCloudPBX(): Boolean {
        return if (nativeHandle == 0L) false else loadCloudPBXImpl(nativeHandle)
    }

    fun needConfirmCQOptBeforeLogout(): Boolean {
        return if (nativeHandle == 0L) false else needConfirmCQOptBeforeLogoutImpl(nativeHandle)
    }

    fun reqQueryOptOutAllCodeList(): Boolean {
        return if (nativeHandle == 0L) false else reqQueryOptOutAllCodeListImpl(nativeHandle)
    }

    fun getCallQueueOptOutCode(): String? {
        return if (nativeHandle == 0L) null else getCallQueueOptOutCodeImpl(nativeHandle)
    }

    /**
     * Each call asks native code for a fresh sub-handle and wraps it in a new CloudPBX. A returned
     * 0 means there is no object, and the method gives null rather than an inert wrapper.
     */
    fun getCloudPBX(): CloudPBX? {
        return if (nativeHandle == 0L) {
            null
        } else {
            val handle = getCloudPBXImpl(nativeHandle)
            if (handle == 0L) null else CloudPBX(handle)
        }
    }

    /**
     * An empty byte array short-circuits to null before parsing. Unlike the proto getters further
     * down, this one catches any Exception rather than only InvalidProtocolBufferException, logs
     * it under TAG and returns null.
     */
    fun getCloudPBXInfo(): PhoneProtos.CloudPBX? {
        if (nativeHandle == 0L) return null
        val data = getCloudPBXInfoImpl(nativeHandle)
        if (data != null && data.isEmpty()) return null
        try {
            return PhoneProtos.CloudPBX.parseFrom(data)
        } catch (e: Exception) {
            ZmLogger.e(TAG, e, "getCloudPBXInfo")
        }
        return null
    }

    /**
     * Wraps whatever handle native code returns in a new ISIPCallConfigration on every call, with
     * no check for a zero result, so only the outer handle check can produce null.
     */
    fun getConfiguration(): ISIPCallConfigration? {
        return if (nativeHandle == 0L) {
            null
        } else {
            val handle = getConfigurationImpl(nativeHandle)
            ISIPCallConfigration(handle)
        }
    }

    fun getExtensionId(): String? {
        return if (nativeHandle == 0L) null else getExtensionIdImpl(nativeHandle)
    }

    /**
     * Uses -1 rather than 0 as the fallback when there is no native object.
     */
    fun getExtensionType(): Long {
        return if (nativeHandle == 0L) -1L else getExtensionTypeImpl(nativeHandle)
    }

    /**
     * Null or empty bytes give null without parsing. A malformed payload is logged and also gives
     * null, so callers see one null for "no native object", "no data" and "bad data".
     */
    fun getIndiaKYCStatus(): PhoneProtos.CmmPBXKYCStatusProto? {
        if (nativeHandle == 0L) return null
        val data = getIndiaKYCStatusImpl(nativeHandle)
        return if (data == null || data.isEmpty()) null else try {
            PhoneProtos.CmmPBXKYCStatusProto.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            ZmLogger.e("IDataService", e, "[getIndiaKYCStatus] exception")
            null
        }
    }

    fun getPBXCountry(): String? {
        return if (nativeHandle == 0L) null else getPBXCountryImpl(nativeHandle)
    }

    /**
     * Unlike most string getters this one is non-null and falls back to an empty string.
     */
    fun getPBXFeatureOptions2(): String {
        return if (nativeHandle == 0L) "" else getPBXFeatureOptions2Impl(nativeHandle)
    }

    fun getPbxAccountId(): String? {
        return if (nativeHandle == 0L) null else getPbxAccountIdImpl(nativeHandle)
    }

    fun getPbxUserId(): String? {
        return if (nativeHandle == 0L) null else getPbxUserIdImpl(nativeHandle)
    }

    fun getSIPUserStatus(): Int {
        return if (nativeHandle == 0L) 0 else getSIPUserStatusImpl(nativeHandle)
    }

    /**
     * Uses the same pattern as the other list getters: fetch the bytes, return null for null or
     * empty, parse the list wrapper message and return its repeated field. For example, a
     * zero-length array returns null and never reaches parseFrom.
     */
    fun getSLAConfigs(): List<PhoneProtos.CmmPBXSLAConfig>? {
        if (nativeHandle == 0L) return null
        val data = getSLAConfigImpl(nativeHandle)
        return if (data == null || data.isEmpty()) null else try {
            // The ?. on the parsed message guards the repeated-field read. A successful parse of a
            // valid but empty message yields an empty list, not null.
            val config = PhoneProtos.CmmPBXSLAConfigList.parseFrom(data)
            config?.slaConfigsList
        } catch (e: InvalidProtocolBufferException) {
            ZmLogger.e("IDataService", e, "[getSLAConfig] exception")
            null
        }
    }

    /**
     * Follows the same fetch, check and parse steps as getSLAConfigs, but for the SLG config list
     * message.
     */
    fun getSLGConfigs(): List<PhoneProtos.CmmPBXSLGConfig>? {
        if (nativeHandle == 0L) return null
        val data = getSLGConfigImpl(nativeHandle)
        return if (data == null || data.isEmpty()) null else try {
            val config = PhoneProtos.CmmPBXSLGConfigList.parseFrom(data)
            config?.slgConfigsList
        } catch (e: InvalidProtocolBufferException) {
            ZmLogger.e(TAG, e, "[getSLGConfig] exception")
            null
        }
    }

    /**
     * Follows the same null, empty and parse-failure handling as getSLAConfigs, for the call queue
     * config list.
     */
    fun getCallQueueConfigs(): List<PhoneProtos.CmmPBXCallQueueConfig>? {
        if (nativeHandle == 0L) return null
        val data = getCallQueueConfigImpl(nativeHandle)
        return if (data == null || data.isEmpty()) null else try {
            val config = PhoneProtos.CmmPBXCallQueueConfigList.parseFrom(data)
            config?.callQueueConfigsList
        } catch (e: InvalidProtocolBufferException) {
            ZmLogger.e("IDataService", e, "[getCallQueueConfig] exception")
            null
        }
    }

    fun getSiteId(): String? {
        return if (nativeHandle == 0L) null else getSiteIdImpl(nativeHandle)
    }

    /**
     * Parses the voicemail drop list message. A parse failure is logged under TAG and gives null,
     * the same result as having no data.
     */
    fun getVoicemailDropList(): List<PhoneProtos.CmmSIPCallVoicemailDropItem>? {
        if (nativeHandle == 0L) return null
        val data = getVoicemailDropListImpl(nativeHandle)
        return if (data == null || data.isEmpty()) null else try {
            val config = PhoneProtos.CmmSIPCallVoicemailDropItemList.parseFrom(data)
            config?.voicemailDropItemsList
        } catch (e: InvalidProtocolBufferException) {
            ZmLogger.e(TAG, e, "[getVoicemailDropList] exception")
            null
        }
    }

    /**
     * The flag is passed straight through to native code; this method gives it no meaning of its
     * own.
     */
    fun addFeedbackErrorCode(errorCode: Long, flag: Boolean): Boolean {
        return if (nativeHandle == 0L) false else addFeedbackErrorCodeImpl(nativeHandle, errorCode, flag)
    }

    fun hasFeedbackErrorCode(errorCode: Long): Boolean {
        return if (nativeHandle == 0L) false else hasFeedbackErrorCodeImpl(nativeHandle, errorCode)
    }

    /**
     * Falls back to an empty string, not null, when there is no native object.
     */
    fun nfcLoginHotDeskingReq(macAddress: String): String {
        return if (nativeHandle == 0L) "" else nfcLoginHotDeskingReqImpl(nativeHandle, macAddress)
    }

    /**
     * Returns -1 in three cases: a zero handle, an empty or null id, or an empty or null code.
     * Only when all three checks pass does it call native code.
     */
    fun requestVerificationInfo(id: String?, code: String?, type: Int): Int {
        if (nativeHandle == 0L) return -1
        if (SafeStringUtil.isEmptyOrNull(id)) return -1
        // The !! assertions on id and code can't throw here, because the isEmptyOrNull checks just
        // above have already returned for null values.
        return if (SafeStringUtil.isEmptyOrNull(code)) -1 else requestVerificationInfoImpl(nativeHandle, id!!, code!!, type)
    }

    /**
     * The query message is serialized with toByteArray and sent as raw bytes; the Boolean comes
     * straight from native code.
     */
    fun requestISOCountryCodeBy(proto: PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto): Boolean {
        return if (nativeHandle == 0L) false else requestISOCountryCodeByImpl(nativeHandle, proto.toByteArray())
    }

    /**
     * Serializes the same query message as requestISOCountryCodeBy and returns the native Int, or
     * 0 when there is no native object.
     */
    fun getISOCountryCodeBy(proto: PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto): Int {
        return if (nativeHandle == 0L) 0 else getISOCountryCodeByImpl(nativeHandle, proto.toByteArray())
    }

    fun requestUpdateCallOutInfo(
        id: String?,
        number: String?,
        isoCode: String?,
        type: Int,
        label: String?,
        time: Long,
        verificationCode: String?,
        flags: Int,
    ): Int {
        if (nativeHandle == 0L) return -1
        // Derives the phone country code from isoCode before the native call. The result is passed
        // in the countryCode slot, while isoCode itself still goes in its own slot.
        val regionCode = SafeStringUtil.safeString(ZmCountryRegionUtils.getPhoneCountryCode(isoCode))
        // Each nullable string argument goes through safeString before reaching the native
        // function, whose String parameters are declared non-null. The argument order must match
        // the external declaration exactly, because several adjacent parameters share the String
        // type.
        return requestUpdateCallOutInfoImpl(
            nativeHandle,
            SafeStringUtil.safeString(id),
            SafeStringUtil.safeString(number),
            SafeStringUtil.safeString(isoCode),
            type,
            SafeStringUtil.safeString(label),
            time,
            SafeStringUtil.safeString(verificationCode),
            regionCode,
            flags,
        )
    }

    /**
     * Returns -1 when the handle is zero or the id is empty or null. The !! that follows is
     * reached only after that null check.
     */
    fun requestDeleteCallOutInfo(id: String?): Int {
        if (nativeHandle == 0L) return -1
        return if (SafeStringUtil.isEmptyOrNull(id)) -1 else requestDeleteCallOutInfoImpl(nativeHandle, id!!)
    }

    /**
     * Parses the call-out info list message. Null or empty bytes and malformed payloads all
     * collapse to null, and parse failures are logged.
     */
    fun getCallOutInfo(): List<PhoneProtos.PBXCallOutInfoProto>? {
        if (nativeHandle == 0L) return null
        val data = getCallOutInfoImpl(nativeHandle)
        return if (data == null || data.isEmpty()) null else try {
            val config = PhoneProtos.PBXCallOutInfoProtoList.parseFrom(data)
            config?.callOutInfoList
        } catch (e: InvalidProtocolBufferException) {
            ZmLogger.e("IDataService", e, "[getCallOutInfoList] exception")
            null
        }
    }

    /**
     * Returns the empty string as a fallback so that callers receive a non-null String.
     */
    fun getCallOutPolicyPricyLink(): String {
        return if (nativeHandle == 0L) "" else getCallOutPolicyPricyLinkImpl(nativeHandle)
    }

    fun getCallOutPolicyTermsLink(): String {
        return if (nativeHandle == 0L) "" else getCallOutPolicyTermsLinkImpl(nativeHandle)
    }

    /**
     * Each update method that returns an Int uses 4 as its fallback when there is no native
     * object; otherwise the native result is returned unchanged.
     */
    fun updateReceiveCallsFromSLA(flag: Boolean): Int {
        return if (nativeHandle == 0L) 4 else updateReceiveCallsFromSLAImpl(nativeHandle, flag)
    }

    fun updateReceiveCallsFromSLG(flag: Boolean): Int {
        return if (nativeHandle == 0L) 4 else updateReceiveCallsFromSLGImpl(nativeHandle, flag)
    }

    /**
     * optOutAllCode passes through safeString even though the native parameter is declared
     * nullable, so native code receives the wrapper's converted value.
     */
    fun updateReceiveCallsFromCallQueues(flag: Boolean, optOutAllCode: String?): Int {
        return if (nativeHandle == 0L) {
            4
        } else {
            updateReceiveCallsFromCallQueuesImpl(nativeHandle, flag, SafeStringUtil.safeString(optOutAllCode))
        }
    }

    fun updateAutoTurnOnLiveTranscript(flag: Boolean): Int {
        return if (nativeHandle == 0L) 4 else updateAutoTurnOnLiveTranscriptImpl(nativeHandle, flag)
    }

    fun updateVoicemailPrioritization(flag: Boolean): Int {
        return if (nativeHandle == 0L) 4 else updateVoicemailPrioritizationImpl(nativeHandle, flag)
    }

    /**
     * The value is forwarded unchanged; any bit or option test is done in native code.
     */
    fun isPBXFeatureOptions2(value: Long): Boolean {
        return if (nativeHandle == 0L) false else isPBXFeatureOptions2Impl(nativeHandle, value)
    }

    fun getPBXAccessOptions(): Long {
        return if (nativeHandle == 0L) 0L else getPBXAccessOptionsImpl(nativeHandle)
    }

    /**
     * The access options value is forwarded as is, and false is returned when there is no native
     * object, the same as a native failure.
     */
    fun setPBXAccessOptions(value: Long): Boolean {
        return if (nativeHandle == 0L) false else setPBXAccessOptionsImpl(nativeHandle, value)
    }

    /**
     * flag, start and count are forwarded without any range check. Every query method below shares
     * this signature and the false fallback.
     */
    fun queryVoicemailDropList(flag: Boolean, start: Int, count: Int): Boolean {
        return if (nativeHandle == 0L) false else queryVoicemailDropListImpl(nativeHandle, flag, start, count)
    }

    fun queryUserProfile(flag: Boolean, start: Int, count: Int): Boolean {
        return if (nativeHandle == 0L) false else queryUserProfileImpl(nativeHandle, flag, start, count)
    }

    fun queryUserPbxInfo(flag: Boolean, start: Int, count: Int): Boolean {
        return if (nativeHandle == 0L) false else queryUserPbxInfoImpl(nativeHandle, flag, start, count)
    }

    fun queryOptConfigsInfo(flag: Boolean, start: Int, count: Int): Boolean {
        return if (nativeHandle == 0L) false else queryOptConfigsInfoImpl(nativeHandle, flag, start, count)
    }

    fun queryIPAccessControl(flag: Boolean, start: Int, count: Int): Boolean {
        return if (nativeHandle == 0L) false else queryIPAccessControlImpl(nativeHandle, flag, start, count)
    }

    /**
     * A null cqExtensionId is converted with safeString before the call, because the native
     * parameter is non-null.
     */
    fun isMySelfInCQ(cqExtensionId: String?): Boolean {
        return if (nativeHandle == 0L) false else isMySelfInCQImpl(nativeHandle, SafeStringUtil.safeString(cqExtensionId))
    }

    /**
     * Both strings are already non-null in Kotlin, so they are forwarded directly without
     * conversion.
     */
    fun commonAreaLoginCheckReq(extensionNum: String, pinCode: String): Boolean {
        return if (nativeHandle == 0L) false else commonAreaLoginCheckReqImpl(nativeHandle, extensionNum, pinCode)
    }

    /**
     * Both flags are passed positionally, so swapping them at a call site changes which option
     * native code sees.
     */
    fun requestChangeCQOptWhenLogging(flag: Boolean, flag2: Boolean): Boolean {
        return if (nativeHandle == 0L) false else requestChangeCQOptWhenLoggingImpl(nativeHandle, flag, flag2)
    }

    /**
     * These private external declarations are bound through JNI when first called. If no native
     * library supplies an implementation, the call throws UnsatisfiedLinkError. Except for the two
     * feature-option getters, each takes the object's handle as its first argument.
     */
    private external fun addFeedbackErrorCodeImpl(nativeHandle: Long, errorCode: Long, flag: Boolean): Boolean
    private external fun commonAreaLoginCheckReqImpl(nativeHandle: Long, extensionNum: String, pinCode: String): Boolean
    /**
     * Functions returning ByteArray? hand back serialized protobuf messages, which the public
     * wrappers parse.
     */
    private external fun getCallOutInfoImpl(nativeHandle: Long): ByteArray?
    private external fun getCallOutPolicyPricyLinkImpl(nativeHandle: Long): String
    private external fun getCallOutPolicyTermsLinkImpl(nativeHandle: Long): String
    private external fun getCallQueueConfigImpl(nativeHandle: Long): ByteArray?
    private external fun getCallQueueOptOutCodeImpl(nativeHandle: Long): String?
    private external fun getCloudPBXImpl(nativeHandle: Long): Long
    private external fun getCloudPBXInfoImpl(nativeHandle: Long): ByteArray?
    private external fun getConfigurationImpl(nativeHandle: Long): Long
    private external fun getDefaultTranscriptLangImpl(nativeHandle: Long): String
    private external fun getDeletionRecoveryRetentionPeriodImpl(nativeHandle: Long): Long
    private external fun getExtensionIdImpl(nativeHandle: Long): String
    private external fun getExtensionTypeImpl(nativeHandle: Long): Long
    /**
     * The request bytes are a serialized query message produced by toByteArray in the wrapper.
     */
    private external fun getISOCountryCodeByImpl(nativeHandle: Long, request: ByteArray): Int
    private external fun getIndiaKYCStatusImpl(nativeHandle: Long): ByteArray?
    private external fun getLanguagesForVoicemailImpl(nativeHandle: Long): List<String>
    private external fun getPBXAccessOptionsImpl(nativeHandle: Long): Long
    private external fun getPBXCountryImpl(nativeHandle: Long): String?
    private external fun getPBXFeatureOptions2Impl(nativeHandle: Long): String
    private external fun getPbxAccountIdImpl(nativeHandle: Long): String?
    private external fun getPbxUserIdImpl(nativeHandle: Long): String?
    private external fun getSIPUserStatusImpl(nativeHandle: Long): Int
    private external fun getSLAConfigImpl(nativeHandle: Long): ByteArray?
    private external fun getSLGConfigImpl(nativeHandle: Long): ByteArray?
    private external fun getSiteIdImpl(nativeHandle: Long): String?
    private external fun getVoicemailDropListImpl(nativeHandle: Long): ByteArray?
    private external fun getVoicemailEncryptSupportPageLinkImpl(nativeHandle: Long): String
    private external fun getVoicemailIntentMaximumImpl(nativeHandle: Long): Int
    private external fun getVoicemailShareMaximumImpl(nativeHandle: Long): Int
    private external fun getVoicemailTaskRetryIntervalImpl(nativeHandle: Long): Long
    private external fun getVoicemailTaskSupportPageLinkImpl(nativeHandle: Long): String
    /**
     * Neither of these two functions takes a handle, which is why their wrappers skip the zero
     * check.
     */
    private external fun getkSipFeatureOptionProxyUserLocationEnabledImpl(): Long
    private external fun getkSipFeatureOptionVideomailImpl(): Long
    private external fun hasFeedbackErrorCodeImpl(nativeHandle: Long, errorCode: Long): Boolean
    private external fun isAllowToManageVipContactsImpl(nativeHandle: Long): Boolean
    private external fun isMySelfInCQImpl(nativeHandle: Long, cqExtensionId: String): Boolean
    private external fun isPBXFeatureOptions2Impl(nativeHandle: Long, value: Long): Boolean
    private external fun isPbxSmsRestrictByIPControlImpl(nativeHandle: Long): Boolean
    private external fun isRestrictByIPControlImpl(nativeHandle: Long): Boolean
    private external fun isSharedLineEnabledImpl(nativeHandle: Long): Boolean
    private external fun loadCloudPBXImpl(nativeHandle: Long): Boolean
    private external fun needConfirmCQOptBeforeLogoutImpl(nativeHandle: Long): Boolean
    private external fun nfcLoginHotDeskingReqImpl(nativeHandle: Long, macAddress: String): String
    private external fun queryIPAccessControlImpl(nativeHandle: Long, flag: Boolean, start: Int, count: Int): Boolean
    private external fun queryOptConfigsInfoImpl(nativeHandle: Long, flag: Boolean, start: Int, count: Int): Boolean
    private external fun queryUserPbxInfoImpl(nativeHandle: Long, flag: Boolean, start: Int, count: Int): Boolean
    private external fun queryUserProfileImpl(nativeHandle: Long, flag: Boolean, start: Int, count: Int): Boolean
    private external fun queryVoicemailDropListImpl(nativeHandle: Long, flag: Boolean, start: Int, count: Int): Boolean
    /**
     * Takes the listener's own native handler alongside the object handle. setListenerImpl below
     * has the same shape.
     */
    private external fun removeListenerImpl(nativeHandle: Long, handler: Long)
    private external fun reqQueryOptOutAllCodeListImpl(nativeHandle: Long): Boolean
    private external fun requestChangeCQOptWhenLoggingImpl(nativeHandle: Long, flag: Boolean, flag2: Boolean): Boolean
    private external fun requestDeleteCallOutInfoImpl(nativeHandle: Long, id: String): Int
    private external fun requestISOCountryCodeByImpl(nativeHandle: Long, request: ByteArray): Boolean
    /**
     * The parameter order here fixes the positional mapping used by requestUpdateCallOutInfo:
     * countryCode comes after verificationCode and before flags.
     */
    private external fun requestUpdateCallOutInfoImpl(
        nativeHandle: Long,
        id: String,
        number: String,
        isoCode: String,
        type: Int,
        label: String,
        time: Long,
        verificationCode: String,
        countryCode: String,
        flags: Int,
    ): Int
    /**
     * id and code are non-null here; the wrapper rejects null or empty values before calling.
     */
    private external fun requestVerificationInfoImpl(nativeHandle: Long, id: String, code: String, type: Int): Int
    private external fun setListenerImpl(nativeHandle: Long, handler: Long)
    private external fun setPBXAccessOptionsImpl(nativeHandle: Long, value: Long): Boolean
    private external fun updateAutoTurnOnLiveTranscriptImpl(nativeHandle: Long, flag: Boolean): Int
    /**
     * This and the other ReqImpl functions take a serialized config list message and return native
     * success as a Boolean.
     */
    private external fun updateReceiveCallQueueCallReqImpl(nativeHandle: Long, request: ByteArray): Boolean
    /**
     * Declared with a nullable optOutAllCode, though the wrapper always supplies a converted
     * value.
     */
    private external fun updateReceiveCallsFromCallQueuesImpl(nativeHandle: Long, flag: Boolean, optOutAllCode: String?): Int
    private external fun updateReceiveCallsFromSLAImpl(nativeHandle: Long, flag: Boolean): Int
    private external fun updateReceiveCallsFromSLGImpl(nativeHandle: Long, flag: Boolean): Int
    private external fun updateReceiveSLACallReqImpl(nativeHandle: Long, request: ByteArray): Boolean
    private external fun updateReceiveSLGCallReqImpl(nativeHandle: Long, request: ByteArray): Boolean
    private external fun updateVoicemailPrioritizationImpl(nativeHandle: Long, flag: Boolean): Int

    /**
     * Serializes the entire call queue config list and sends it in one native call. It returns
     * false without serializing when there is no native object.
     */
    fun updateReceiveCallQueueCallReq(callQueueConfigList: PhoneProtos.CmmPBXCallQueueConfigList): Boolean {
        return if (nativeHandle == 0L) false else updateReceiveCallQueueCallReqImpl(nativeHandle, callQueueConfigList.toByteArray())
    }

    /**
     * Sends the SLA config list the same way, as one serialized message.
     */
    fun updateReceiveSLACallReq(slaConfigList: PhoneProtos.CmmPBXSLAConfigList): Boolean {
        return if (nativeHandle == 0L) false else updateReceiveSLACallReqImpl(nativeHandle, slaConfigList.toByteArray())
    }

    /**
     * Sends the SLG config list as one serialized message, with false as the zero-handle fallback.
     */
    fun updateReceiveSLGCallReq(slgConfigList: PhoneProtos.CmmPBXSLGConfigList): Boolean {
        return if (nativeHandle == 0L) false else updateReceiveSLGCallReqImpl(nativeHandle, slgConfigList.toByteArray())
    }
}
