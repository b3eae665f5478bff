/*
 * Robolectric tests of the phone call layer as application start leaves it: CmmSIPCallManager with
 * its call, emergency, meeting and data services, the listener UI singletons, and PbxEngine for
 * firing engine-side events. Calls are placed through dial, which recovers the new call's id by
 * matching handles. Most checks run Screens.idle before reading manager state, because events
 * reach the manager and listeners through posted work. The last test feeds Firebase pushes into
 * ZMFirebaseMessagingService and checks which ones become notifications.
 */
package com.belrozo.videobox.sip

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.Screens.idle
import com.belrozo.videobox.WelcomeActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.push.ZMFirebaseMessagingService
import com.belrozo.videobox.sip.server.CmmSIPCallManager
import com.belrozo.videobox.sip.server.ICallItemBase
import com.belrozo.videobox.sip.server.ICallRecordingListenerUI
import com.belrozo.videobox.sip.server.ICallServiceListenerUI
import com.belrozo.videobox.sip.server.IHandoffCallListenerUI
import com.belrozo.videobox.sip.server.IMeetingIntegrationServiceListenerUI
import com.belrozo.videobox.sip.server.IOneTapJoinMeetingController
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import pbxengine.PbxEngine
import us.zoom.proguard.CallPeerDataBean

/** The phone system as the app's start sets it up: services from the engine stand-in, sinks registered. */
@RunWith(RobolectricTestRunner::class)
class PhoneSystemTest {
    private val manager = CmmSIPCallManager.getInstance()
    private val service = manager.callService

    /**
     * Counts the nonzero handles in the first 20 index slots, and the new call is expected at that
     * index. For example, with one call already live, before is 1 and the new handle is read at
     * index 1. The handle is then matched against ids call-1 to call-1000 to recover the id, and
     * first throws if nothing matches.
     */
    private fun dial(peer: String): String {
        val before = (0 until 20).map { service.getCallItemByIndex(it) }.count { it != 0L }
        assertTrue(service.callPeerWithData(CallPeerDataBean(peerUri = peer, peerName = "Ann")))
        idle()
        val handle = service.getCallItemByIndex(before)
        return (1..1000).map { "call-$it" }.first { service.getCallItemByCallId(it) == handle }
    }

    /**
     * Reads every notification posted through the shadow NotificationManager; a live call is found
     * by its id in the android.text extra.
     */
    private fun notifications() = shadowOf(
        ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java),
    ).allNotifications

    @Test
    fun callServiceDialsLocksAndPicksUpPushedCalls() {
        idle()
        // The registration result is read only after the initial idle has let start-up work
        // finish.
        assertEquals("Registered", manager.registerResult?.getMessage())
        val callId = dial("+15550142")
        assertEquals(ICallItemBase.STATUS_IN_CALL, manager.getCallItemByCallID(callId)?.getCallStatus())
        assertTrue(manager.hasActiveCall())
        assertTrue(notifications().any { it.extras.getString("android.text") == callId })
        // Locking and switching to carrier succeed for the live call; an empty carrier number or
        // an unknown call id returns false.
        assertTrue(service.lockCall(callId, true))
        assertTrue(service.switchCallToCarrier(callId, "+15550143"))
        assertFalse(service.switchCallToCarrier(callId, ""))
        assertFalse(service.lockCall("nope", true))
        assertTrue(service.aiCallSummary(callId, 7))

        val peer = CallPeerDataBean(peerUri = "+15550150", peerName = "Bo")
        // A pushed inbound call is picked up once per session id. While the duplicate check
        // reports that id a second pickup is refused, and release clears it so the check turns
        // false again.
        assertTrue(service.inboundCallPushPickup(peer, null, "sid-1", null, null, null, null, "line", 1, 0, 0L, null))
        assertTrue(service.inboundCallPushDuplicateCheck("sid-1"))
        assertFalse(service.inboundCallPushPickup(peer, null, "sid-1", null, null, null, null, "line", 1, 0, 0L, null))
        idle()
        assertTrue(service.inboundCallPushRelease(2, "sid-1", null, null, null, null, null))
        assertFalse(service.inboundCallPushDuplicateCheck("sid-1"))
        // Dropping a voicemail ends the call: after idle the manager no longer knows it and its
        // notification is gone.
        assertTrue(service.dropVoicemail(callId, "vm1"))
        idle()
        assertNull(manager.getCallItemByCallID(callId))
        assertFalse(notifications().any { it.extras.getString("android.text") == callId })
    }

    @Test
    fun callLifecycleEventsReachManagerAndListeners() {
        val seen = ArrayList<String>()
        // Only the two overridden callbacks record anything, so the list shows which fired events
        // got through to listeners.
        ICallServiceListenerUI.instance.addListener(object : ICallServiceListenerUI.ICallServiceListenerDefault() {
            override fun OnCallRemoteOperationFail(callId: String, reasonCode: Int, codeDetail: String?) {
                seen += "fail $reasonCode"
            }

            override fun OnCallTransferResult(callId: String, commandResult: Int) {
                seen += "transfer $commandResult"
            }
        })
        val screen = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val callId = dial("+15550170")
        // The test expects only the 486 failure and the transfer result to reach the listener. It
        // also expects an alert dialog to show over the open screen and the call to be marked
        // ended but still known to the manager.
        PbxEngine.fire(PbxEngine.callService, "OnCallRemoteOperationFail", callId, 807, "declined")
        PbxEngine.fire(PbxEngine.callService, "OnCallRemoteOperationFail", callId, 486, "busy")
        PbxEngine.fire(PbxEngine.callService, "OnCallTransferResult", callId, 0)
        idle()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertEquals(listOf("fail 486", "transfer 0"), seen)
        assertEquals(ICallItemBase.STATUS_ENDED, manager.getCallItemByCallID(callId)?.getCallStatus())
        // Only the terminate callback removes the ended call from the manager.
        ICallServiceListenerUI.instance.handleOnCallTerminate(callId, 0)
        assertNull(manager.getCallItemByCallID(callId))
        screen.finish()
    }

    @Test
    fun controllersAnswerAndPassEventsToListeners() {
        // The dialed string carries a comma-separated suffix, which the one-tap controller later
        // returns as the remaining dialing part.
        val callId = dial("+18885550100,,,93412345#")
        val events = ArrayList<String>()
        ICallRecordingListenerUI.instance.addListener(object : ICallRecordingListenerUI.ICallRecordingListenerAdapter() {
            override fun onCallRecordingResult(callId: String?, startOrStop: Int, errorCode: Int) {
                events += "recording $callId $startOrStop $errorCode"
            }
        })
        IHandoffCallListenerUI.instance.addListener(object : IHandoffCallListenerUI.HandoffCallListenerAdapter() {
            override fun onHandOffCallResult(callId: String?, stauts: Int, code: Int) {
                events += "handoff $callId"
            }
        })
        // Recording and live transcription return true for the live call, and recording refuses an
        // empty id. The E2EE result appears in manager.e2eeResults only after idle.
        assertTrue(service.getRecordingController()!!.handleRecording(callId, 1))
        assertFalse(service.getRecordingController()!!.handleRecording("", 1))
        assertTrue(service.getE2EECallController()!!.startE2EE(callId))
        assertTrue(service.getLiveTranscriptionCallController()!!.handleLiveTranscription(callId, 1))
        assertEquals("93412345#", IOneTapJoinMeetingController(service.getNativeHandle()).getRemainingDialingPart(callId))
        idle()
        assertEquals(true, manager.e2eeResults[callId]?.isSuccess())
        // The manager is told which call is being handed off before handoffCall runs. Once the
        // result arrives, the handoff call is cleared and the call is removed.
        manager.setHandoffCall(callId, "2001")
        assertTrue(service.getHandoffCallController()!!.handoffCall(callId, "2001", null, 1))
        idle()
        assertEquals(listOf("recording $callId 1 0", "handoff $callId"), events)
        assertNull(manager.handoffCall)
        assertNull(manager.getCallItemByCallID(callId))
    }

    @Test
    fun emergencyAndMeetingServicesReachManagerAndListeners() {
        val emergency = manager.emergencyService
        // A location is stored for one BSSID. Checking that BSSID sets manager.nomadicLocation
        // after idle, and checking any other one clears it.
        emergency.updateMobileEmergencyLocation(PhoneProtos.CmmSIPCallNomadicLocation.newBuilder().setBssid("aa:bb").setAddress("1 Main St").build())
        emergency.checkNomadic911("aa:bb")
        idle()
        assertEquals("1 Main St", manager.nomadicLocation?.address)
        emergency.checkNomadic911("cc:dd")
        idle()
        assertNull(manager.nomadicLocation)

        val meetings = manager.meetingIntegrationService
        val started = ArrayList<Long>()
        IMeetingIntegrationServiceListenerUI.instance.addListener(object : IMeetingIntegrationServiceListenerUI.IMeetingIntegrationServiceListenerAdapter() {
            override fun onMeetingStarted(callId: String?, meetingId: Long, pwd: String?, bWebinar: Boolean) {
                started += meetingId
            }
        })
        val callId = dial("+15550160")
        // Starting a meeting reports one meeting id to listeners, and the same id is stored on the
        // call item. transferToMeeting answers 0 for that call, stopping resets meetingState to 0,
        // and an empty id then answers 3.
        assertTrue(meetings.startMeeting(callId))
        idle()
        assertEquals(1, started.size)
        assertEquals(started[0], manager.getCallItemByCallID(callId)?.getMeetingId())
        assertTrue(meetings.isInCurrentMeeting(started[0]))
        assertEquals(0, meetings.transferToMeeting(callId))
        assertTrue(meetings.stopCurrentMeet())
        idle()
        assertEquals(0, manager.meetingState)
        assertEquals(3, meetings.transferToMeeting(""))
    }

    @Test
    fun dataServiceKeepsAccountAndSettings() {
        val data = manager.dataService
        // Values come from the account data set up at start. Opting out of call queues stores the
        // given opt-out code, and the queue membership check then answers false.
        assertEquals("1001", data.getExtensionId())
        assertEquals(listOf("en-US", "es-ES", "fr-FR"), data.getLanguagesForVoicemail())
        assertEquals("Out of office", data.getVoicemailDropList()!![0].name)
        assertEquals(0, data.updateReceiveCallsFromCallQueues(false, "away"))
        assertFalse(data.isMySelfInCQ("cq-support"))
        assertEquals("away", data.getCallQueueOptOutCode())
        // The saved call-out number is formatted with the country prefix for the given region.
        // Deleting by id returns 0 and deleting by null returns -1.
        assertEquals(0, data.requestUpdateCallOutInfo("", "555 0177", "gb", 1, "Office", 0L, "", 0))
        assertTrue(data.getCallOutInfo()!!.any { it.number == "+44 555 0177" && it.label == "Office" })
        assertEquals(0, data.requestDeleteCallOutInfo("co1"))
        assertEquals(-1, data.requestDeleteCallOutInfo(null))
        // The common area login check accepts only the matching PIN for the extension.
        assertTrue(data.commonAreaLoginCheckReq("2001", "4321"))
        assertFalse(data.commonAreaLoginCheckReq("2001", "0000"))
        assertTrue(data.addFeedbackErrorCode(603, true))
        assertTrue(data.hasFeedbackErrorCode(603))
    }

    @Test
    fun chatPushBecomesNotification() {
        // A push carrying chat_message becomes exactly one notification titled by its sender. A
        // push with only a message id posts nothing, so the count stays the same.
        val service = Robolectric.buildService(ZMFirebaseMessagingService::class.java).create().get()
        val push = Bundle().apply {
            putString("google.message_id", "m1")
            putString("chat_message", "Lunch at noon?")
            putString("sender", "Ann")
        }
        service.onMessageReceived(RemoteMessage(push))
        val shown = notifications().single { it.extras.getString("android.text") == "Lunch at noon?" }
        assertEquals("Ann", shown.extras.getString("android.title"))
        val before = notifications().size
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("google.message_id", "m2") }))
        assertEquals(before, notifications().size)
    }
}
