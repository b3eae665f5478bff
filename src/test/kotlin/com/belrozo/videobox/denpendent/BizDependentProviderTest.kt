/*
 * Robolectric tests that drive the application's bizDependentProvider through its sub-APIs and
 * check each effect on platform state: AudioManager mode and communication device, toasts, logs,
 * started intents, requested permissions and tip fragments. The provider and its audio API are
 * read from the VideoBoxApplication when the test instance is built. Several checks depend on
 * order inside a test. A call must exist before isInPhoneCall turns true, and a meeting must start
 * on that call before phone audio counts as connected. The meeting screen must exist before a
 * holding tip can show.
 */
package com.belrozo.videobox.denpendent

import android.Manifest
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.Screens
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.confapp.TipMessageType
import com.belrozo.videobox.mainboard.module.ZmMainBoardModule
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation
import us.zoom.proguard.CallPeerDataBean
import com.belrozo.videobox.sip.server.CmmSIPCallManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import us.zoom.core.model.ZmMainboardType
import us.zoom.proguard.AudioSourceTypeDispatcher
import us.zoom.proguard.CaptionHelper
import us.zoom.proguard.MainBoardSceneImpl
import us.zoom.proguard.ZmMeetingSdk
import us.zoom.uicommon.fragment.ZMTipFragment

@RunWith(RobolectricTestRunner::class)
class BizDependentProviderTest {
    private val app = ApplicationProvider.getApplicationContext<VideoBoxApplication>()
    private val provider = app.bizDependentProvider
    private val audio = provider.getAudioDependentApi()
    private val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Builds an AudioDeviceInfo of the given platform type for the shadow AudioManager's device
     * lists.
     */
    private fun device(type: Int) = AudioDeviceInfoBuilder.newBuilder().setType(type).build()

    @Test
    fun mainBoardApiBuildsModulesAnswersTheSdkAuthAndHandsOnCrashInfo() {
        // The cast means a CONF request must return a ZmMainBoardModule that wraps the same
        // mainboard ZmMeetingSdk exposes.
        val module = provider.getMainBoardDependentApi().createMainBoard(ZmMainboardType.CONF, app.bizMgrContainer.mainboard) as ZmMainBoardModule
        assertEquals(ZmMainboardType.CONF, module.type)
        assertSame(ZmMeetingSdk.getMainboard(), module.mainBoard)
        assertEquals(0, provider.getMainBoardDependentApi().getSdkAuthResult())
        // A crash report is written under filesDir/stability before the notify call. The call is
        // expected to log the report's text under the VideoBoxApplication tag and then delete the
        // file.
        val report = File(app.filesDir, "stability/crash-1").apply { parentFile!!.mkdirs(); writeText("SIGSEGV in audio") }
        provider.getMainBoardDependentApi().notifyStabilityServiceCrashInfo()
        assertFalse(report.exists())
        assertTrue(ShadowLog.getLogsForTag("VideoBoxApplication").any { "SIGSEGV in audio" in it.msg })
    }

    @Test
    fun giftUpgradeUrlAndManualCaption() {
        assertEquals("https://videobox.example/upgrade?gift=meeting", provider.getShareDependentApi().getGiftUpgradeUrl())
        // Manual caption state is kept in CaptionHelper, so toggling through the close-caption API
        // is checked there in both directions.
        provider.getCloseCaptionDependentApi().enableMeetingManualCaption(true)
        assertTrue(CaptionHelper.isMeetingManualCaptionEnabled)
        provider.getCloseCaptionDependentApi().enableMeetingManualCaption(false)
        assertFalse(CaptionHelper.isMeetingManualCaptionEnabled)
    }

    @Test
    fun audioAndPhoneState() {
        // The mode is forced to in-communication first so that disconnectAudio has something to
        // reset; it must bring the manager back to MODE_NORMAL.
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audio.disconnectAudio()
        assertEquals(AudioManager.MODE_NORMAL, audioManager.mode)
        // The source type is handed to AudioSourceTypeDispatcher unchanged, so passing 2 reads
        // back as 2.
        audio.onAudioSourceTypeChanged(2)
        assertEquals(2, AudioSourceTypeDispatcher.getInstance().audioSourceType)
        audio.onAudioStoppedByCallOffhook()
        assertEquals("Meeting audio stopped because of a phone call", ShadowToast.getTextOfLatestToast())

        assertFalse(audio.isInPhoneCall())
        // Placing a call through the SIP call service is what turns isInPhoneCall true; the check
        // just before proves the starting state has no call.
        val calls = CmmSIPCallManager.getInstance().callService
        assertTrue(calls.callPeerWithData(CallPeerDataBean(peerUri = "+15550180", peerName = "Ann")))
        Screens.idle()
        assertTrue(audio.isInPhoneCall())
        // callPeerWithData returns no id, so ids of the form call-1 up to call-1000 are probed
        // until the manager knows one; first throws if none matches.
        val callId = (1..1000).map { "call-$it" }.first { CmmSIPCallManager.getInstance().getCallItemByCallID(it) != null }
        assertFalse(audio.isPhoneAudioConnected())
        // Phone audio counts as connected only after a meeting starts on that call and
        // Screens.idle lets the start finish.
        assertTrue(CmmSIPCallManager.getInstance().meetingIntegrationService.startMeeting(callId))
        Screens.idle()
        assertTrue(audio.isPhoneAudioConnected())
        // disablePhoneAudio is observed through the PTAwareMessenger log, which must record a
        // sendMessage result of 0.
        audio.disablePhoneAudio()
        assertTrue(ShadowLog.getLogsForTag("PTAwareMessenger").any { it.msg == "sendMessage: 0" })

        // Car mode is switched on at the UiModeManager, and updateCarConnectState copies that
        // state into PTAppDelegation.isCarConnected.
        app.getSystemService(UiModeManager::class.java).enableCarMode(0)
        audio.updateCarConnectState()
        assertTrue(PTAppDelegation.getInstance().isCarConnected)
    }

    @Test
    fun audioRouteFollowsTheMaskAndTheSession() {
        // Three communication devices are offered: earpiece, built-in speaker and Bluetooth SCO.
        shadowOf(audioManager).setAvailableCommunicationDevices(listOf(
            device(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE), device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER), device(AudioDeviceInfo.TYPE_BLUETOOTH_SCO)))
        // The test expects route 8 to pick the speaker, 3 to keep the speaker and 2 to pick
        // Bluetooth SCO.
        audio.switchAudioRoute(8)
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, audioManager.communicationDevice!!.type)
        audio.switchAudioRoute(3)
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, audioManager.communicationDevice!!.type)
        audio.switchAudioRoute(2)
        assertEquals(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, audioManager.communicationDevice!!.type)
        // Disabling the session clears the communication device. Enabling it again restores the
        // last chosen route, here Bluetooth SCO, rather than a default.
        audio.setAudioSessionEnabled(false)
        assertNull(audioManager.communicationDevice)
        audio.setAudioSessionEnabled(true)
        assertEquals(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, audioManager.communicationDevice!!.type)
    }

    @Test
    fun holdingTipAndPhoneCallGoThroughTheMeetingScreen() {
        // Before any meeting screen exists the holding tip request is dropped. Only the request
        // after Screens.meetingScreen and an idle shows the tip, and its text is read through
        // getNormalMessageButtonTipNew.
        audio.updateHoldingAudioTip(true)
        assertFalse(ZMTipFragment.isTipShown(TipMessageType.TIP_HOLDING_AUDIO.name))
        val meeting = Screens.meetingScreen()
        audio.updateHoldingAudioTip(true)
        Screens.idle()
        assertTrue(ZMTipFragment.isTipShown(TipMessageType.TIP_HOLDING_AUDIO.name))
        assertEquals("Your meeting audio is on hold", (provider.getNormalMessageButtonTipNew().requireView() as TextView).text.toString())
        // Passing false removes the tip again, found by its TipMessageType name.
        audio.updateHoldingAudioTip(false)
        Screens.idle()
        assertFalse(ZMTipFragment.isTipShown(TipMessageType.TIP_HOLDING_AUDIO.name))

        // The dial intent is started from the meeting screen with the number URI-encoded, so the
        // leading plus becomes %2B.
        audio.callPhoneNumber("+15550100")
        val dial = shadowOf(meeting).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:%2B15550100", dial.data.toString())
    }

    @Test
    fun bluetoothPermissionIsExplainedOrAsked() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // With no Bluetooth output device the check does nothing and shows no toast. Once a
        // Bluetooth SCO output exists it shows a settings toast, and once the rationale flag is
        // set it asks for the permission instead.
        audio.checkBluetoothPermission(activity)
        assertNull(ShadowToast.getLatestToast())
        shadowOf(audioManager).setOutputDevices(listOf(device(AudioDeviceInfo.TYPE_BLUETOOTH_SCO)))
        audio.checkBluetoothPermission(activity)
        assertEquals("Unable to reach your Bluetooth headset, allow Nearby devices in the app settings", ShadowToast.getTextOfLatestToast())
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT, true)
        audio.checkBluetoothPermission(activity)
        // The request asks for BLUETOOTH_CONNECT alone, with request code 1030.
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        assertEquals(1030, shadowOf(activity).lastRequestedPermission.requestCode)
    }

    @Test
    fun containerBuildsEachManagerOnce() {
        val container = app.bizMgrContainer
        // Each getter is read twice and must return the same object, so the container builds each
        // manager once and keeps it; mainboard is the one ZmMeetingSdk returns.
        assertTrue(container.mainBoardScene is MainBoardSceneImpl)
        assertSame(container.closedCaptionScene, container.closedCaptionScene)
        assertSame(container.meetingInstHelper, container.meetingInstHelper)
        assertSame(ZmMeetingSdk.getMainboard(), container.mainboard)
    }
}
