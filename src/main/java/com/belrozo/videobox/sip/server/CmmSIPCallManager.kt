/*
 * Keeps one process-wide record of calls and PBX state, fed by the engine's event sinks through
 * the handle and On methods. Calls live in a map keyed by call id: handleNewCallGenerated adds one
 * as ringing, and status, transfer and meeting events update it. OnCallTerminate marks it ended,
 * and afterCallTerminate removes it. The other events overwrite the last known handoff,
 * registration, encryption, emergency and meeting state for the UI to read. Services are wrapped
 * lazily around native handles, and initialize registers the sinks with them.
 */
package com.belrozo.videobox.sip.server

import android.widget.Toast
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.sip.efax.IPBXFaxService
import us.zoom.proguard.E2EECallResult
import us.zoom.proguard.RegisterResult
import us.zoom.proguard.ToastHelper
import us.zoom.proguard.ZmLogger
import us.zoom.videomeetings.R

/**
 * The app-side state of the phone system: the services the PBX engine hands out and what its
 * events have told about calls, handoff, encryption, emergency calling and meetings. The listener
 * sinks update it before their UI listeners run.
 */
class CmmSIPCallManager private constructor() {

    companion object {
        private const val TAG = "CmmSIPCallManager"
        /**
         * Created on the first getInstance under a lock, so concurrent first callers share one
         * instance.
         */
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CmmSIPCallManager() }

        @JvmStatic
        fun getInstance(): CmmSIPCallManager = sInstance
    }

    /**
     * Each service asks the engine for its handle only on first access, and the wrapper is then
     * kept, so a handle of 0 obtained then stays 0 for the manager's life.
     */
    val callService: IPBXCallService by lazy { IPBXCallService(getPBXCallServiceImpl()) }
    val dataService: IDataService by lazy { IDataService(getDataServiceImpl()) }
    val emergencyService: IEmergencyService by lazy { IEmergencyService(getEmergencyServiceImpl()) }
    val meetingIntegrationService: IMeetingIntegrationService by lazy {
        IMeetingIntegrationService(getMeetingIntegrationServiceImpl())
    }
    val faxService: IPBXFaxService by lazy { IPBXFaxService(getFaxServiceImpl()) }

    /**
     * Insertion-ordered map of the calls the engine has announced; every read and write locks the
     * map itself.
     */
    private val calls = LinkedHashMap<String, ICallItemBase>()
    /**
     * First is the call id being handed off, second its target; afterCallTerminate clears it when
     * that call ends.
     */
    var handoffCall: Pair<String?, String?>? = null
        private set
    val e2eeResults = HashMap<String, E2EECallResult?>()
    var registerResult: RegisterResult? = null
        private set
    var emergencyInfo: PhoneProtos.CmmSIPCallEmergencyInfo? = null
        private set
    var emergencyAddress: PhoneProtos.CmmSIPCallAddressDetailProto? = null
        private set
    var nomadicLocation: PhoneProtos.CmmSIPCallNomadicLocation? = null
        private set
    var meetingState = 0
        private set

    /** Registers the listener sinks with the engine's services; the app's start calls it. */
    fun initialize() {
        callService.setListener()
        callService.setPBXCallServiceListener()
        // Controllers the call service does not provide come back null and are skipped.
        callService.getRecordingController()?.registerListener()
        callService.getE2EECallController()?.registerListener()
        callService.getHandoffCallController()?.registerListener()
        callService.getLiveTranscriptionCallController()?.registerListener()
        dataService.setListener()
        emergencyService.registerListener()
        meetingIntegrationService.setListener()
    }

    fun getCallItemByCallID(callId: String): ICallItemBase? = synchronized(calls) { calls[callId] }

    /**
     * A held call counts, since isInCall accepts STATUS_IN_CALL and STATUS_ON_HOLD; ringing and
     * ended calls do not.
     */
    fun hasActiveCall(): Boolean = synchronized(calls) { calls.values.any { it.isInCall() } }

    fun hasPendingCall(): Boolean = synchronized(calls) { calls.values.any { it.getCallStatus() == ICallItemBase.STATUS_RINGING } }

    fun handleNewCallGenerated(callId: String, type: Int) {
        // A repeated id replaces the old item, so its status starts over at ringing and its
        // meeting id at 0.
        synchronized(calls) { calls[callId] = ICallItemBase(callId, type) }
    }

    fun OnCallStatusUpdate(callId: String, status: Int) {
        getCallItemByCallID(callId)?.setCallStatus(status)
    }

    fun OnCallTerminate(callId: String, reason: Int) {
        // The item stays in the map as ended until afterCallTerminate removes it, so it is still
        // found by id but counts for neither hasActiveCall nor hasPendingCall.
        getCallItemByCallID(callId)?.setCallStatus(ICallItemBase.STATUS_ENDED)
    }

    fun afterCallTerminate(callId: String) {
        synchronized(calls) { calls.remove(callId) }
        if (handoffCall?.first == callId) handoffCall = null
    }

    fun handleCallActionResult(callId: String, action: Int, commandResult: Boolean, reason: Int) {
        ZmLogger.i(TAG, "call action %d on %s: %b (%d)", action, callId, commandResult, reason)
    }

    fun handleCallTransferResult(callId: String, commandResult: Int) {
        // Only a result of 0 ends the call; any other result leaves its status as it was.
        if (commandResult == 0) getCallItemByCallID(callId)?.setCallStatus(ICallItemBase.STATUS_ENDED)
    }

    fun handleRegisterResult(result: RegisterResult) {
        registerResult = result
    }

    fun handleCallRemoteOperationFail(callId: String, reasonCode: Int, codeDetail: String) {
        ZmLogger.w(TAG, "remote operation failed on %s: %d %s", callId, reasonCode, codeDetail)
    }

    /** A remote operation failed while no call screen shows: the user learns it from a toast. */
    fun onRemoteOperationFailed() {
        ToastHelper.showToast(R.string.zm_sip_remote_operation_failed, Toast.LENGTH_LONG)
    }

    fun setHandoffCall(callId: String?, target: String?) {
        // Both null clears the handoff; otherwise a pair is kept even with one side null, e.g.
        // ("c1", null).
        handoffCall = if (callId == null && target == null) null else callId to target
    }

    fun autoE2EEStart(callId: String) {
        callService.getE2EECallController()?.startE2EE(callId)
    }

    fun onE2EECallStarted(callId: String, result: E2EECallResult) {
        e2eeResults[callId] = result
    }

    fun onUpdateEmergencyInfoByWeb(info: PhoneProtos.CmmSIPCallEmergencyInfo?, address: PhoneProtos.CmmSIPCallAddressDetailProto?) {
        emergencyInfo = info
        emergencyAddress = address
    }

    fun onRefreshEmergencyByWeb(loc: Int, userLoc: Int) {
        ZmLogger.i(TAG, "emergency location refreshed: %d %d", loc, userLoc)
    }

    fun onNotifyCheckNomadic911Result(result: Boolean, location: PhoneProtos.CmmSIPCallNomadicLocation?) {
        // A failed check drops any earlier location, so no stale location is read after a failure.
        nomadicLocation = if (result) location else null
    }

    fun onChangeBargeEmergencyCallStatus(callId: String?, callTime: Long, bargedType: Int) {
        if (callId != null) getCallItemByCallID(callId)?.setBargedType(bargedType)
    }

    fun handleMeetingStartedResult(callId: String?, meetingId: Long, pwd: String?, bWebinar: Boolean) {
        if (callId != null) getCallItemByCallID(callId)?.setMeetingId(meetingId)
    }

    fun handleReceivedJoinMeetingRequest(callId: String?, meetingNumber: Long, displayedMeetingNumber: String?, pwd: String?, rosterMeetingNumber: Int) {
        if (callId != null) getCallItemByCallID(callId)?.setMeetingId(meetingNumber)
    }

    fun handlePeerJoinMeetingResult(callId: String?, peerCallId: Long, callStatus: Int) {
        if (callId != null) getCallItemByCallID(callId)?.setCallStatus(callStatus)
    }

    fun handleMeetingJoinedResult(callId: String?, bJoined: Boolean) {
        // A call that joined a meeting is marked ended, though it stays in the map until
        // afterCallTerminate.
        if (bJoined && callId != null) getCallItemByCallID(callId)?.setCallStatus(ICallItemBase.STATUS_ENDED)
    }

    fun handleMeetingCancelResult(callId: String?, errorCode: Int) {
        // Resets the meeting id to 0, the value a new call item starts with.
        if (callId != null) getCallItemByCallID(callId)?.setMeetingId(0)
    }

    fun handleMeetingStateChanged(state: Int) {
        meetingState = state
    }

    private external fun getPBXCallServiceImpl(): Long
    private external fun getDataServiceImpl(): Long
    private external fun getEmergencyServiceImpl(): Long
    private external fun getMeetingIntegrationServiceImpl(): Long
    private external fun getFaxServiceImpl(): Long
}
