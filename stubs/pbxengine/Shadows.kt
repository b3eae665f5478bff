// Stand-in for the app's native PBX engine: Robolectric shadows that give the `external` methods
// of com.belrozo.videobox.sip.server their bodies, working on PbxEngine's state.
package pbxengine

import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.sip.efax.IPBXFaxEventSinkUI
import com.belrozo.videobox.sip.efax.IPBXFaxService
import com.belrozo.videobox.sip.server.CmmSIPCallManager
import com.belrozo.videobox.sip.server.ICallRecordingController
import com.belrozo.videobox.sip.server.ICallRecordingListenerUI
import com.belrozo.videobox.sip.server.ICallService
import com.belrozo.videobox.sip.server.ICallServiceListenerUI
import com.belrozo.videobox.sip.server.IDataService
import com.belrozo.videobox.sip.server.IDataServiceListenerUI
import com.belrozo.videobox.sip.server.IE2EECallController
import com.belrozo.videobox.sip.server.IE2EECallListenerUI
import com.belrozo.videobox.sip.server.IEmergencyService
import com.belrozo.videobox.sip.server.IEmergencyServiceListenerUI
import com.belrozo.videobox.sip.server.IHandoffCallController
import com.belrozo.videobox.sip.server.IHandoffCallListenerUI
import com.belrozo.videobox.sip.server.ILiveTranscriptionCallController
import com.belrozo.videobox.sip.server.ILiveTranscriptionCallListenerUI
import com.belrozo.videobox.sip.server.IMeetingIntegrationService
import com.belrozo.videobox.sip.server.IMeetingIntegrationServiceListenerUI
import com.belrozo.videobox.sip.server.IOneTapJoinMeetingController
import com.belrozo.videobox.sip.server.IPBXCallService
import com.belrozo.videobox.sip.server.IPBXCallServiceListenerUI
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import pbxengine.PbxEngine as E

/** The native half of every listener sink: a handle the engine calls back through. */
open class ShadowListenerSink {
    @RealObject
    lateinit var sink: Any
}

@Implements(value = ICallServiceListenerUI::class, isInAndroidSdk = false) class ShadowICallServiceListenerUI : ShadowListenerSink() {
    @Implementation fun nativeInitImpl(): Long = E.register(sink)
    @Implementation fun nativeUninitImpl(handle: Long) = E.unregister(handle)
}
@Implements(value = IPBXCallServiceListenerUI::class, isInAndroidSdk = false) class ShadowIPBXCallServiceListenerUI : ShadowListenerSink() {
    @Implementation fun nativeInitImpl(): Long = E.register(sink)
    @Implementation fun nativeUninitImpl(handle: Long) = E.unregister(handle)
}
@Implements(value = ICallRecordingListenerUI::class, isInAndroidSdk = false) class ShadowICallRecordingListenerUI : ShadowListenerSink() {
    @Implementation fun nativeInitImpl(): Long = E.register(sink)
    @Implementation fun nativeUninitImpl(handle: Long) = E.unregister(handle)
}
@Implements(value = IE2EECallListenerUI::class, isInAndroidSdk = false) class ShadowIE2EECallListenerUI : ShadowListenerSink() {
    @Implementation fun nativeInitImpl(): Long = E.register(sink)
    @Implementation fun nativeUninitImpl(handle: Long) = E.unregister(handle)
}
@Implements(value = IHandoffCallListenerUI::class, isInAndroidSdk = false) class ShadowIHandoffCallListenerUI : ShadowListenerSink() {
    @Implementation fun nativeInitImpl(): Long = E.register(sink)
    @Implementation fun nativeUninitImpl(handle: Long) = E.unregister(handle)
}
@Implements(value = ILiveTranscriptionCallListenerUI::class, isInAndroidSdk = false) class ShadowILiveTranscriptionCallListenerUI : ShadowListenerSink() {
    @Implementation fun nativeInitImpl(): Long = E.register(sink)
    @Implementation fun nativeUninitImpl(handle: Long) = E.unregister(handle)
}
@Implements(value = IEmergencyServiceListenerUI::class, isInAndroidSdk = false) class ShadowIEmergencyServiceListenerUI : ShadowListenerSink() {
    @Implementation fun nativeInitImpl(): Long = E.register(sink)
    @Implementation fun nativeUninitImpl(handle: Long) = E.unregister(handle)
}
@Implements(value = IMeetingIntegrationServiceListenerUI::class, isInAndroidSdk = false) class ShadowIMeetingIntegrationServiceListenerUI : ShadowListenerSink() {
    @Implementation fun nativeInitImpl(): Long = E.register(sink)
    @Implementation fun nativeUninitImpl(handle: Long) = E.unregister(handle)
}
@Implements(value = IPBXFaxEventSinkUI::class, isInAndroidSdk = false) class ShadowIPBXFaxEventSinkUI : ShadowListenerSink() {
    @Implementation fun nativeInitImpl(): Long = E.register(sink)
    @Implementation fun nativeUninitImpl(handle: Long) = E.unregister(handle)
}
@Implements(value = IDataServiceListenerUI::class, isInAndroidSdk = false) class ShadowIDataServiceListenerUI : ShadowListenerSink() {
    @Implementation fun nativeInitImpl(): Long = E.register(sink)
    @Implementation fun nativeUninitImpl(handle: Long) = E.unregister(handle)
}

@Implements(value = CmmSIPCallManager::class, isInAndroidSdk = false)
class ShadowCmmSIPCallManager {
    @Implementation fun getPBXCallServiceImpl() = E.callService
    @Implementation fun getDataServiceImpl() = E.dataService
    @Implementation fun getEmergencyServiceImpl() = E.emergencyService
    @Implementation fun getMeetingIntegrationServiceImpl() = E.meetingService
    @Implementation fun getFaxServiceImpl() = E.faxService
}

@Implements(value = ICallService::class, isInAndroidSdk = false)
open class ShadowICallService {
    /** Listening starts with the line's registration with the phone servers, which it reports. */
    @Implementation fun setListenerImpl(handle: Long, listener: Long) {
        E.attach(handle, listener)
        val result = PhoneProtos.CmmSIPCallRegResultProto.newBuilder().setStatus(1).setCode(200).setMessage("Registered")
            .setDetail(E.str("extensionId")).build()
        E.fire(handle, "OnRegisterResult", result.toByteArray())
    }
}

@Implements(value = IPBXCallService::class, isInAndroidSdk = false)
class ShadowIPBXCallService : ShadowICallService() {
    private fun call(id: String) = E.calls[id]

    @Implementation fun getCallItemByIndexImpl(h: Long, index: Int) = E.calls.values.elementAtOrNull(index)?.handle ?: 0L
    @Implementation fun getCallItemByCallIDImpl(h: Long, id: String) = call(id)?.handle ?: 0L
    @Implementation fun printPushCallLogImpl(h: Long, type: Int, time: String, sid: String, traceId: String, reason: String, timestamp: Long) =
        E.pushLog.add("$type $time $sid $traceId $reason $timestamp")
    @Implementation fun dropVoicemailImpl(h: Long, id: String, file: String) = call(id)?.let { it.voicemail = file; E.endCall(it, 0) } != null
    @Implementation fun requestAudioVoicemailImpl(h: Long, id: String) = call(id) != null
    @Implementation fun getRecordingControllerImpl(h: Long) = E.recording
    @Implementation fun getE2EECallControllerImpl(h: Long) = E.e2ee
    @Implementation fun getHandoffCallControllerImpl(h: Long) = E.handoff
    @Implementation fun getLiveTranscriptionCallControllerImpl(h: Long) = E.liveTranscription
    @Implementation fun getConferenceControllerAPIImpl(h: Long) = E.conference
    @Implementation fun checkCompliantPeerRequestImpl(h: Long, id: String) = call(id) != null
    @Implementation fun requestSyncCallQualityFeedbackImpl(h: Long, id: String, requestId: Int, comment: String) = call(id) != null
    @Implementation fun switchCallToCarrierImpl(h: Long, id: String, pstn: String) = call(id)?.let { it.carrierNumber = pstn } != null
    @Implementation fun setPBXCallServiceListenerImpl(h: Long, listener: Long) = E.attach(h, listener)
    @Implementation fun removePBXCallServiceListenerImpl(h: Long, listener: Long) = E.detach(h, listener)
    @Implementation fun callPeerWithDataImpl(h: Long, data: ByteArray?, vanityInfo: ByteArray?): Boolean {
        val peer = PhoneProtos.CmmCallPeerDataProto.parseFrom(data)
        if (peer.peerUri.isEmpty()) return false
        E.newCall(peer.peerUri, peer.peerName)
        return true
    }
    @Implementation fun inboundCallPushPickupImpl(
        h: Long, data: ByteArray?, redirectInfo: ByteArray?, sid: String, serverId: String, siplb: String, traceId: String,
        toSipUri: String, toLineId: String, pushCallActionType: Int, emCallType: Int, timestamp: Long, cdr: ByteArray,
    ): Boolean {
        if (!E.pushSids.add(sid)) return false
        val peer = PhoneProtos.CmmCallPeerDataProto.parseFrom(data)
        E.newCall(peer.peerUri, peer.peerName, sid)
        return true
    }
    @Implementation fun inboundCallPushReleaseImpl(h: Long, data: ByteArray): Boolean {
        val release = PhoneProtos.CmmPushReleaseRequestProto.parseFrom(data)
        E.pushSids.remove(release.sid)
        val call = E.calls.values.firstOrNull { it.sid == release.sid } ?: return false
        E.endCall(call, release.pushCallActionType)
        return true
    }
    @Implementation fun inboundCallPushDuplicateCheckImpl(h: Long, sid: String) = sid in E.pushSids
    @Implementation fun notifyIPDRInfoChangeImpl(h: Long, data: ByteArray?) = data != null
    @Implementation fun lockCallImpl(h: Long, id: String, lock: Boolean) = call(id)?.let { it.locked = lock } != null
    @Implementation fun notifyCDRInfoChangeImpl(h: Long, id: String, data: ByteArray?) =
        call(id)?.let { it.cdr = PhoneProtos.CmmSIPCallCDRInfoProto.parseFrom(data) } != null
    @Implementation fun getCallIDForCompliantMeetingAutoCallImpl(h: Long) = ""
    @Implementation fun aiCallSummaryImpl(h: Long, id: String, requestId: Int) = call(id) != null
    @Implementation fun pickupParkedCallImpl(h: Long, lineCallId: String, data: ByteArray): Boolean {
        val park = PhoneProtos.CmmCallParkParam.parseFrom(data)
        if (park.parkLocation.isEmpty()) return false
        E.newCall(park.parkLocation, park.peerName)
        return true
    }
}

@Implements(value = ICallRecordingController::class, isInAndroidSdk = false)
class ShadowICallRecordingController {
    @Implementation fun setListenerImpl(h: Long, listener: Long) = E.attach(h, listener)
    @Implementation fun handleRecordingImpl(h: Long, id: String, operation: Int): Boolean {
        val call = E.calls[id] ?: return false
        call.recording = operation
        E.fire(h, "OnCallRecordingResult", id, operation, 0)
        E.fire(h, "OnCallRecordingStatusUpdate", id, operation)
        return true
    }
    @Implementation fun handleAutoRecordingImpl(h: Long, id: String, operation: Int): Boolean {
        E.calls[id] ?: return false
        E.fire(h, "OnCallAutoRecordingEvent", id, operation, 0)
        return true
    }
}

@Implements(value = IE2EECallController::class, isInAndroidSdk = false)
class ShadowIE2EECallController {
    @Implementation fun setListenerImpl(h: Long, listener: Long) = E.attach(h, listener)
    @Implementation fun startE2EEImpl(h: Long, id: String?): Boolean {
        val known = E.calls.containsKey(id)
        val result = PhoneProtos.CmmSIPCallE2EEResultProto.newBuilder().setResult(if (known) 0 else 1).build()
        E.fire(h, "OnE2EECallStartedResult", id, result.toByteArray())
        return known
    }
}

@Implements(value = IHandoffCallController::class, isInAndroidSdk = false)
class ShadowIHandoffCallController {
    @Implementation fun setListenerImpl(h: Long, listener: Long) = E.attach(h, listener)
    @Implementation fun handOffCallImpl(h: Long, id: String?, number: String?, domain: String?, type: Int): Boolean {
        val call = E.calls[id] ?: return false
        E.fire(h, "OnHandOffCallResult", call.id, 0, 0)
        E.endCall(call, 0)
        return true
    }
}

@Implements(value = ILiveTranscriptionCallController::class, isInAndroidSdk = false)
class ShadowILiveTranscriptionCallController {
    @Implementation fun setListenerImpl(h: Long, listener: Long) = E.attach(h, listener)
    @Implementation fun handleLiveTranscriptionImpl(h: Long, id: String?, operation: Int): Boolean {
        if (!E.calls.containsKey(id)) return false
        val result = PhoneProtos.CmmSIPCallLiveTranscriptionResultProto.newBuilder().setStatus(operation).build()
        E.fire(h, "OnLiveTranscriptionResult", id, result.toByteArray())
        return true
    }
}

@Implements(value = IOneTapJoinMeetingController::class, isInAndroidSdk = false)
class ShadowIOneTapJoinMeetingController {
    /** The digits after the first pause of the dialled one-tap string, such as a meeting id. */
    @Implementation fun getOriginalRemainingDialingPartImpl(h: Long, callId: String): String? =
        E.calls[callId]?.peerUri?.substringAfter(',', "")?.trimStart(',')
}

@Implements(value = IEmergencyService::class, isInAndroidSdk = false)
class ShadowIEmergencyService {
    @Implementation fun getLocationMgrImpl(h: Long) = E.locationMgr
    @Implementation fun setListenerImpl(h: Long, listener: Long) = E.attach(h, listener)
    @Implementation fun removeListenerImpl(h: Long, listener: Long) = E.detach(h, listener)
    @Implementation fun updateMobileEmergencyLocationImpl(h: Long, data: ByteArray?) {
        E.location = PhoneProtos.CmmSIPCallNomadicLocation.parseFrom(data)
    }
    /** The network is known when it is the one the user last gave a location for. */
    @Implementation fun checkNomadic911Impl(h: Long, bssid: String?) {
        val location = E.location?.takeIf { it.bssid == bssid }
        E.fire(h, "OnNotifyCheckNomadic911Result", location != null, (location ?: PhoneProtos.CmmSIPCallNomadicLocation.getDefaultInstance()).toByteArray())
    }
    @Implementation fun bargeEmergencyCallImpl(h: Long, id: String?): Boolean {
        E.calls[id] ?: return false
        E.fire(h, "OnChangeBargeEmergencyCallStatus", id, System.currentTimeMillis(), 1)
        return true
    }
}

@Implements(value = IMeetingIntegrationService::class, isInAndroidSdk = false)
class ShadowIMeetingIntegrationService {
    private fun setState(h: Long, state: Int) {
        E.meetingState = state
        E.fire(h, "OnMeetingStateChanged", state)
    }

    @Implementation fun setListenerImpl(h: Long, listener: Long) = E.attach(h, listener)
    @Implementation fun removeListenerImpl(h: Long, listener: Long) = E.detach(h, listener)
    @Implementation fun getMeetingStateImpl(h: Long) = E.meetingState
    @Implementation fun startMeetingImpl(h: Long, token: String?): Boolean {
        E.calls[token] ?: return false
        E.currentMeetingId = 8_000_000_000L + E.newHandle()
        setState(h, 1)
        E.fire(h, "OnMeetingStartedResult", token, E.currentMeetingId, "", false)
        return true
    }
    @Implementation fun joinMeetingImpl(h: Long, token: String, meetingId: Long, pwd: String, type: Int, flag: Int): Boolean {
        E.currentMeetingId = meetingId
        setState(h, 1)
        E.fire(h, "OnMeetingJoinedResult", token, true)
        return true
    }
    @Implementation fun inviteToMeetingByMeetingIDImpl(h: Long, token: String, meetingId: Long, pwd: String, type: Int): Boolean {
        val call = E.calls[token] ?: return false
        E.fire(h, "OnPeerJoinMeetingResult", token, call.handle, E.STATUS_IN_CALL)
        return true
    }
    @Implementation fun inviteToMeetingByPMILinkNameImpl(h: Long, token: String, name: String, idBuffer: String) =
        inviteToMeetingByMeetingIDImpl(h, token, E.currentMeetingId, "", 0)
    @Implementation fun joinMeetingByPMILinkImpl(h: Long, token: String, name: String, idBuffer: String) =
        joinMeetingImpl(h, token, idBuffer.filter { it.isDigit() }.toLongOrNull() ?: 0L, "", 0, 0)
    @Implementation fun upgradeToMeetingImpl(h: Long, token: String, meetingId: Long, pwd: String): Boolean {
        E.calls[token] ?: return false
        E.currentMeetingId = meetingId
        setState(h, 1)
        E.fire(h, "OnPeerJoinMeetingResult", token, meetingId, E.STATUS_IN_CALL)
        return true
    }
    @Implementation fun isPeerSupportPMILinkNameImpl(h: Long, token: String) = E.calls.containsKey(token)
    /** 0 when the call moved into the running meeting, 3 when there is none to move it to. */
    @Implementation fun transferToMeetingImpl(h: Long, token: String): Int {
        val call = E.calls[token]
        if (call == null || E.currentMeetingId == 0L) return 3
        E.endCall(call, 0)
        return 0
    }
    @Implementation fun notifyMeetingToTurnOnOffAudioImpl(h: Long, micOn: Boolean): Boolean {
        E.fire(h, "OnMeetingAudioSessionStatus", micOn)
        return E.currentMeetingId != 0L
    }
    @Implementation fun isInCurrentMeetingImpl(h: Long, meetingId: Long) = meetingId != 0L && meetingId == E.currentMeetingId
    @Implementation fun isMeetingE2EEEnabledImpl(h: Long) = E.flag("meetingE2EE")
    @Implementation fun stopCurrentMeetImpl(h: Long): Boolean {
        if (E.currentMeetingId == 0L) return false
        E.currentMeetingId = 0L
        setState(h, 0)
        return true
    }
    @Implementation fun sendCancelMeetingResultImpl(h: Long, token: String?, result: Int): Boolean {
        E.fire(h, "OnMeetingCancelResult", token, result)
        return true
    }
}

/** The account data the engine keeps for the PBX user, read from and written to its settings. */
@Implements(value = IDataService::class, isInAndroidSdk = false)
class ShadowIDataService {
    private val feedbackCodes = HashSet<Long>()

    private fun ids(key: String) = E.str(key).split(',').filter { it.isNotEmpty() }
    private fun receives(id: String) = E.str("receive.$id") != "false"
    private fun receiveAll(key: String, flag: Boolean): Int {
        ids(key).forEach { E.set("receive.$it", flag) }
        return 0
    }

    @Implementation fun setListenerImpl(h: Long, listener: Long) = E.attach(h, listener)
    @Implementation fun removeListenerImpl(h: Long, listener: Long) = E.detach(h, listener)
    @Implementation fun getExtensionIdImpl(h: Long) = E.str("extensionId")
    @Implementation fun getExtensionTypeImpl(h: Long) = E.long("extensionType")
    @Implementation fun getPBXCountryImpl(h: Long) = E.str("pbxCountry")
    @Implementation fun getPbxAccountIdImpl(h: Long) = E.str("pbxAccountId")
    @Implementation fun getPbxUserIdImpl(h: Long) = E.str("pbxUserId")
    @Implementation fun getSiteIdImpl(h: Long) = E.str("siteId")
    @Implementation fun getSIPUserStatusImpl(h: Long) = E.long("sipUserStatus").toInt()
    @Implementation fun getPBXFeatureOptions2Impl(h: Long) = E.str("pbxFeatureOptions2")
    @Implementation fun isPBXFeatureOptions2Impl(h: Long, value: Long) = E.long("pbxFeatureOptions2") and value == value
    @Implementation fun getPBXAccessOptionsImpl(h: Long) = E.long("pbxAccessOptions")
    @Implementation fun setPBXAccessOptionsImpl(h: Long, value: Long) = true.also { E.set("pbxAccessOptions", value) }
    @Implementation fun getkSipFeatureOptionProxyUserLocationEnabledImpl() = E.long("featureOptionProxyUserLocation")
    @Implementation fun getkSipFeatureOptionVideomailImpl() = E.long("featureOptionVideomail")
    @Implementation fun isAllowToManageVipContactsImpl(h: Long) = E.flag("allowToManageVipContacts")
    @Implementation fun isPbxSmsRestrictByIPControlImpl(h: Long) = E.flag("smsRestrictByIPControl")
    @Implementation fun isRestrictByIPControlImpl(h: Long) = E.flag("restrictByIPControl")
    @Implementation fun isSharedLineEnabledImpl(h: Long) = E.flag("sharedLineEnabled")
    @Implementation fun loadCloudPBXImpl(h: Long) = E.str("mainCompanyNumber").isNotEmpty()
    @Implementation fun getCloudPBXImpl(h: Long) = if (loadCloudPBXImpl(h)) h + 1 else 0L
    @Implementation fun getCloudPBXInfoImpl(h: Long): ByteArray = PhoneProtos.CloudPBX.newBuilder()
        .setMainCompanyNumber(E.str("mainCompanyNumber")).setExtension(E.str("extensionId")).build().toByteArray()
    @Implementation fun getConfigurationImpl(h: Long) = h + 2
    @Implementation fun getIndiaKYCStatusImpl(h: Long): ByteArray? =
        E.str("kycStatus").toIntOrNull()?.let { PhoneProtos.CmmPBXKYCStatusProto.newBuilder().setStatus(it).build().toByteArray() }

    @Implementation fun getLanguagesForVoicemailImpl(h: Long) = ids("voicemailLanguages")
    @Implementation fun getDefaultTranscriptLangImpl(h: Long) = E.str("defaultTranscriptLang")
    @Implementation fun getDeletionRecoveryRetentionPeriodImpl(h: Long) = E.long("deletionRecoveryRetentionPeriod")
    @Implementation fun getVoicemailEncryptSupportPageLinkImpl(h: Long) = E.str("voicemailEncryptSupportPageLink")
    @Implementation fun getVoicemailTaskSupportPageLinkImpl(h: Long) = E.str("voicemailTaskSupportPageLink")
    @Implementation fun getVoicemailIntentMaximumImpl(h: Long) = E.long("voicemailIntentMaximum").toInt()
    @Implementation fun getVoicemailShareMaximumImpl(h: Long) = E.long("voicemailShareMaximum").toInt()
    @Implementation fun getVoicemailTaskRetryIntervalImpl(h: Long) = E.long("voicemailTaskRetryInterval")
    @Implementation fun queryVoicemailDropListImpl(h: Long, flag: Boolean, start: Int, count: Int) = true
    @Implementation fun getVoicemailDropListImpl(h: Long): ByteArray = PhoneProtos.CmmSIPCallVoicemailDropItemList.newBuilder()
        .addAllVoicemailDropItems(ids("voicemailDrops").map {
            PhoneProtos.CmmSIPCallVoicemailDropItem.newBuilder().setId(it).setName(E.str("name.$it")).build()
        }).build().toByteArray()
    @Implementation fun updateVoicemailPrioritizationImpl(h: Long, flag: Boolean) = 0.also { E.set("voicemailPrioritization", flag) }
    @Implementation fun updateAutoTurnOnLiveTranscriptImpl(h: Long, flag: Boolean) = 0.also { E.set("autoLiveTranscript", flag) }

    @Implementation fun getSLAConfigImpl(h: Long): ByteArray = PhoneProtos.CmmPBXSLAConfigList.newBuilder()
        .addAllSlaConfigs(ids("sla").map { PhoneProtos.CmmPBXSLAConfig.newBuilder().setId(it).setReceiveCalls(receives(it)).build() })
        .build().toByteArray()
    @Implementation fun getSLGConfigImpl(h: Long): ByteArray = PhoneProtos.CmmPBXSLGConfigList.newBuilder()
        .addAllSlgConfigs(ids("slg").map { PhoneProtos.CmmPBXSLGConfig.newBuilder().setId(it).setReceiveCalls(receives(it)).build() })
        .build().toByteArray()
    @Implementation fun getCallQueueConfigImpl(h: Long): ByteArray = PhoneProtos.CmmPBXCallQueueConfigList.newBuilder()
        .addAllCallQueueConfigs(ids("callQueues").map { PhoneProtos.CmmPBXCallQueueConfig.newBuilder().setId(it).setReceiveCalls(receives(it)).build() })
        .build().toByteArray()
    @Implementation fun updateReceiveCallsFromSLAImpl(h: Long, flag: Boolean) = receiveAll("sla", flag)
    @Implementation fun updateReceiveCallsFromSLGImpl(h: Long, flag: Boolean) = receiveAll("slg", flag)
    @Implementation fun updateReceiveCallsFromCallQueuesImpl(h: Long, flag: Boolean, optOutCode: String?): Int {
        if (!flag) E.set("callQueueOptOutCode", optOutCode.orEmpty())
        return receiveAll("callQueues", flag)
    }
    @Implementation fun updateReceiveSLACallReqImpl(h: Long, data: ByteArray) =
        PhoneProtos.CmmPBXSLAConfigList.parseFrom(data).slaConfigsList.all { E.set("receive.${it.id}", it.receiveCalls); true }
    @Implementation fun updateReceiveSLGCallReqImpl(h: Long, data: ByteArray) =
        PhoneProtos.CmmPBXSLGConfigList.parseFrom(data).slgConfigsList.all { E.set("receive.${it.id}", it.receiveCalls); true }
    @Implementation fun updateReceiveCallQueueCallReqImpl(h: Long, data: ByteArray) =
        PhoneProtos.CmmPBXCallQueueConfigList.parseFrom(data).callQueueConfigsList.all { E.set("receive.${it.id}", it.receiveCalls); true }
    @Implementation fun reqQueryOptOutAllCodeListImpl(h: Long) = true
    @Implementation fun getCallQueueOptOutCodeImpl(h: Long) = E.str("callQueueOptOutCode")
    @Implementation fun isMySelfInCQImpl(h: Long, id: String) = id in ids("callQueues") && receives(id)
    @Implementation fun needConfirmCQOptBeforeLogoutImpl(h: Long) = ids("callQueues").any { receives(it) }
    @Implementation fun requestChangeCQOptWhenLoggingImpl(h: Long, flag: Boolean, flag2: Boolean) = receiveAll("callQueues", flag) == 0

    /** Records the code the user entered for an entry; an update of it must carry the same code. */
    @Implementation fun requestVerificationInfoImpl(h: Long, id: String, code: String, type: Int): Int {
        if (E.str("number.$id").isEmpty()) return 2
        E.set("verificationCode.$id", code)
        return 0
    }
    @Implementation fun requestUpdateCallOutInfoImpl(
        h: Long, id: String, number: String, isoCode: String, type: Int, label: String, time: Long,
        verificationCode: String, countryCode: String, flags: Int,
    ): Int {
        val key = id.ifEmpty { "callout" + E.newHandle() }
        val sent = E.str("verificationCode.$key")
        if (sent.isNotEmpty() && sent != verificationCode) return 1
        if (key !in ids("callOut")) E.set("callOut", (ids("callOut") + key).joinToString(","))
        E.set("number.$key", if (countryCode.isEmpty()) number else "+$countryCode $number")
        E.set("iso.$key", isoCode)
        E.set("type.$key", type)
        E.set("name.$key", label)
        return 0
    }
    @Implementation fun requestDeleteCallOutInfoImpl(h: Long, id: String): Int {
        if (id !in ids("callOut")) return 2
        E.set("callOut", (ids("callOut") - id).joinToString(","))
        return 0
    }
    @Implementation fun getCallOutInfoImpl(h: Long): ByteArray = PhoneProtos.PBXCallOutInfoProtoList.newBuilder()
        .addAllCallOutInfo(ids("callOut").map {
            PhoneProtos.PBXCallOutInfoProto.newBuilder().setId(it).setNumber(E.str("number.$it")).setIsoCode(E.str("iso.$it"))
                .setType(E.long("type.$it").toInt()).setLabel(E.str("name.$it")).build()
        }).build().toByteArray()
    @Implementation fun getCallOutPolicyPricyLinkImpl(h: Long) = E.str("callOutPolicyPrivacyLink")
    @Implementation fun getCallOutPolicyTermsLinkImpl(h: Long) = E.str("callOutPolicyTermsLink")
    @Implementation fun requestISOCountryCodeByImpl(h: Long, data: ByteArray) = getISOCountryCodeByImpl(h, data) != 0
    @Implementation fun getISOCountryCodeByImpl(h: Long, data: ByteArray): Int {
        val number = PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto.parseFrom(data).number
        return try {
            com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().parse(number, null).countryCode
        } catch (e: com.google.i18n.phonenumbers.NumberParseException) {
            0
        }
    }

    @Implementation fun commonAreaLoginCheckReqImpl(h: Long, extension: String, pin: String) =
        pin.isNotEmpty() && E.str("commonAreaPin.$extension") == pin
    @Implementation fun nfcLoginHotDeskingReqImpl(h: Long, mac: String) = E.str("hotDesk." + mac.replace(":", "").uppercase())
    @Implementation fun addFeedbackErrorCodeImpl(h: Long, code: Long, flag: Boolean) = if (flag) feedbackCodes.add(code) else feedbackCodes.remove(code)
    @Implementation fun hasFeedbackErrorCodeImpl(h: Long, code: Long) = code in feedbackCodes

    private fun answer(h: Long, name: String): Boolean {
        val response = PhoneProtos.CmmPBXWebResponseProto.newBuilder().setResult(0).build()
        E.fire(h, name, true, response.toByteArray())
        return true
    }
    @Implementation fun queryUserPbxInfoImpl(h: Long, flag: Boolean, start: Int, count: Int): Boolean {
        E.pbxUserInfoLoaded = true
        return answer(h, "OnRequestDoneForQueryPBXUserInfo")
    }
    @Implementation fun queryUserProfileImpl(h: Long, flag: Boolean, start: Int, count: Int) = true
    @Implementation fun queryOptConfigsInfoImpl(h: Long, flag: Boolean, start: Int, count: Int) = true
    @Implementation fun queryIPAccessControlImpl(h: Long, flag: Boolean, start: Int, count: Int) = true
}

/** The fax history, served a page at a time once the user's PBX info is loaded. */
@Implements(value = IPBXFaxService::class, isInAndroidSdk = false)
class ShadowIPBXFaxService {
    private val pageSize = 5

    private fun inFilter(filter: Int) = E.faxes.filter {
        it.status != 3 && when (filter) {
            1 -> it.unread
            2 -> it.sent
            3 -> !it.sent
            4 -> it.failed
            else -> true
        }
    }

    @Implementation fun setListenerImpl(h: Long, listener: Long) = E.attach(h, listener)
    /** The filter's faxes after [fromId] (all of them for ""), newest first. */
    private fun after(filter: Int, fromId: String) = inFilter(filter).map { it.id }.let { it.drop(it.indexOf(fromId) + 1) }

    /** The page after [fromId]: the engine holds the user's whole history. */
    @Implementation fun getFaxIdsImpl(h: Long, filter: Int, fromId: String): Array<String>? =
        if (E.pbxUserInfoLoaded) after(filter, fromId).take(pageSize).toTypedArray() else null
    /** Asks the server for the faxes older than [fromId]; it holds none that the engine does not. */
    @Implementation fun requestFaxHistoryImpl(h: Long, filter: Int, fromId: String): Boolean {
        if (!E.pbxUserInfoLoaded) return false
        E.faxHistoryQueries[filter] = fromId
        E.fire(h, "OnQueryFaxHistoryResult", true, fromId, filter)
        return true
    }
    @Implementation fun hasMorePagesImpl(h: Long, filter: Int) = after(filter, E.faxHistoryQueries[filter] ?: "").isNotEmpty()
    @Implementation fun getFaxImpl(h: Long, id: String): ByteArray? = E.faxes.firstOrNull { it.id == id }?.toByteArray()
    @Implementation fun getSendingFaxIdsImpl(h: Long) = E.faxes.filter { E.pbxUserInfoLoaded && it.status == 3 }.map { it.id }.toTypedArray()
    @Implementation fun deleteFaxesImpl(h: Long, ids: Array<String>): Boolean {
        val deleted = ids.filter { id -> E.faxes.removeIf { it.id == id } }
        E.fire(h, "OnDeleteFaxesResult", deleted.isNotEmpty(), "", deleted)
        return true
    }
    @Implementation fun cancelSendingFaxImpl(h: Long, id: String) = E.faxes.removeIf { it.id == id && it.status == 3 }
    @Implementation fun blockFaxNumbersImpl(h: Long, data: ByteArray): Boolean {
        val numbers = PhoneProtos.PBXFaxBlockNumberParamList.parseFrom(data).paramsList.map { it.faxNumber }
        E.set("blockedFaxNumbers", (E.str("blockedFaxNumbers").split(',').filter { it.isNotEmpty() } + numbers).joinToString(","))
        return numbers.isNotEmpty()
    }
}
