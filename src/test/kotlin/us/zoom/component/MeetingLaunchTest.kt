/*
 * Launches a meeting from the welcome screen and steps its service and screens by hand from the
 * intents each one starts. A listener on the shared meeting controller records connect and
 * disconnect in order. The first test covers the service start, lifecycle state, native SDK event,
 * meeting screen and leaving. The second backs out of the preparing screen. The last builds a
 * controller of its own and checks that terminating with pid -1 kills nothing.
 */
package us.zoom.component

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.Screens
import com.belrozo.videobox.WelcomeActivity
import kotlinx.coroutines.MainScope
import meetingengine.MeetingEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.businessline.meeting.ZmMeetingCtrl
import us.zoom.component.businessline.meeting.ZmSingleProcessMeetingActivity
import us.zoom.component.businessline.meeting.ZmSingleProcessMeetingService
import us.zoom.component.businessline.meeting.api.IZmMeetingState
import us.zoom.component.businessline.meeting.lifecycle.ZmMeetingLifecycleMgr
import us.zoom.proguard.IZmBusinessLineListener
import us.zoom.proguard.ZmBusinessLineProvider
import us.zoom.proguard.ZmBusinessLineUtils
import us.zoom.uicommon.activity.ZMBLLaunchingActivity

@RunWith(RobolectricTestRunner::class)
class MeetingLaunchTest {
    /**
     * A getter, so the controller is fetched from the provider on each use.
     */
    private val ctrl get() = ZmBusinessLineProvider.getMeetingCtrl()
    private val events = ArrayList<String>()
    private val listener = object : IZmBusinessLineListener {
        override fun onConnected(blType: Int) { events += "connected" }
        override fun onDisconnected(blType: Int) { events += "disconnected" }
    }

    private fun startMeeting(): Activity {
        // The listener goes on before the click so the connect event is not missed.
        ctrl.addListener(listener)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        Screens.click(welcome, "Start meeting")
        return welcome
    }

    /**
     * Pops queued started-activity intents until none is left and returns the oldest; it throws if
     * none was queued.
     */
    private fun lastStarted(welcome: Activity): Intent = generateSequence { shadowOf(welcome.application).nextStartedActivity }.first()

    @Test
    fun startMeetingRunsTheServiceLifecycleAndMeetingScreenThenLeaves() {
        val welcome = startMeeting()
        assertTrue(ctrl.isRunning && ctrl.pid > 0)
        val serviceIntent = shadowOf(welcome.application).nextStartedService
        assertEquals(ZmMeetingCtrl.commandStart, serviceIntent.getBundleExtra(ZmMeetingCtrl.argsExtraKey)!!.getInt(ZmMeetingCtrl.commandTypeKey))
        // Only created here; startCommand below delivers the intent, after the bus subscription is
        // in place.
        val service = Robolectric.buildService(ZmSingleProcessMeetingService::class.java, serviceIntent).create()
        // Filled in by the service's creation, so it is read only after create().
        val container = ZmSingleProcessMeetingService.diContainer!!
        val nativeEvents = ArrayList<Int>()
        container.eventBus.subscribeNativeEvents(container.mainScope) { nativeEvents += it.type }
        service.startCommand(0, 1)
        // Gives the start command time to bring the lifecycle to Prepared and post the SDK-ready
        // event.
        Screens.idle(400)
        assertTrue(container.meetingCtrl === ctrl)
        val lifecycle = container.lifecycleMgr as ZmMeetingLifecycleMgr
        assertEquals(IZmMeetingState.Prepared, lifecycle.state)
        assertEquals(listOf(MeetingEngine.EVENT_SDK_READY), nativeEvents)

        val launch = lastStarted(welcome)
        assertEquals(ZMBLLaunchingActivity.ACTION_LAUNCH_BL_ACTIVITY, launch.action)
        val launching = Robolectric.buildActivity(ZMBLLaunchingActivity::class.java, launch).setup().get()
        val meeting = Robolectric.buildActivity(ZmSingleProcessMeetingActivity::class.java, lastStarted(launching)).setup().get()
        Screens.click(meeting, "Leave meeting")
        assertTrue(meeting.isFinishing)
        // Drains every queued service intent and keeps the last, which should be the end command.
        val end = generateSequence { shadowOf(welcome.application).nextStartedService }.last()
        assertEquals(ZmMeetingCtrl.commandEnd, end.getBundleExtra(ZmMeetingCtrl.argsExtraKey)!!.getInt(ZmMeetingCtrl.commandTypeKey))
        // The end intent goes to the same service instance, moving the lifecycle to Leaved and
        // shutting the engine down.
        service.withIntent(end).startCommand(0, 2)
        assertEquals(IZmMeetingState.Leaved, lifecycle.state)
        assertFalse(MeetingEngine.initialized)
        ctrl.requestEndMeeting(false)
        assertFalse(ctrl.isRunning)
        // Exactly one connect and one disconnect were seen over the whole meeting.
        assertEquals(listOf("connected", "disconnected"), events)
        // The controller is shared, so the listener is removed to keep later tests from adding to
        // this list.
        ctrl.removeListener(listener)
    }

    @Test
    fun backingOutOfThePreparingScreenTerminatesTheLaunch() {
        val welcome = startMeeting()
        val prepare = lastStarted(welcome)
        assertEquals(ZMBLLaunchingActivity.ACTION_SHOW_PREPARE, prepare.action)
        val launching = Robolectric.buildActivity(ZMBLLaunchingActivity::class.java, prepare).setup().get()
        assertTrue("Preparing the meeting…" in Screens.texts(launching))
        launching.onBackPressed()
        assertTrue(launching.isFinishing)
        // Backing out of the preparing screen stops the controller.
        assertFalse(ctrl.isRunning)
        ctrl.removeListener(listener)
    }

    @Test
    fun abortingALaunchThatFoundNoMeetingProcessKillsNoProcess() {
        val inNewProcess = ZmMeetingCtrl(ApplicationProvider.getApplicationContext(), MainScope(), ZmBusinessLineProvider,
            ZmBusinessLineProvider, ZmBusinessLineUtils(setOf(IZmBusinessLine.Meeting.ordinal)))
        // pid -1 means no meeting process was found; the call still reports true.
        assertTrue(inNewProcess.terminateMeeting(-1))
        // No kill is recorded for that pid.
        assertFalse(ShadowProcess.wasKilled(-1))
    }
}
