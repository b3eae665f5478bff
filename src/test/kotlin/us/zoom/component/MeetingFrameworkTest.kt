/*
 * Exercises the business-line thread runners, the meeting event bus, and a chain of compose pages.
 * StepsController records each lifecycle callback by name, so the test can assert the exact order.
 * ParentPage records the request codes of results that reach it. The page test links parent, root
 * and tip pages through one host. It composes them in and out and checks that fold mode flows down
 * the chain and activity results flow up it.
 */
package us.zoom.component

import android.content.Context
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.belrozo.videobox.Screens
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.component.blbase.blcore.utils.runInThreadModeBlocked
import us.zoom.component.blbase.blcore.utils.runInThreadModeNonBlocked
import us.zoom.component.businessline.meeting.business.page.ZmMeetingRootPage
import us.zoom.component.businessline.meeting.business.page.ZmMeetingTipPage
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.clientbase.uicore.ScreenFoldMode
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.MeetingCustomEvent
import us.zoom.proguard.TipPageController
import us.zoom.proguard.ZmComposePageHost
import us.zoom.proguard.ZmMeetingRootPageController

@RunWith(RobolectricTestRunner::class)
class MeetingFrameworkTest {
    /**
     * Appends one entry per lifecycle callback, so steps holds the exact call order.
     */
    private class StepsController(override val context: Context, val steps: MutableList<String>) : ZmAbsComposePageController() {
        override fun onPrepare() { steps += "prepare" }
        override fun onLoad() { steps += "load" }
        /**
         * "active" is added from a coroutine in activeScope, so it appears after "activate" once
         * that scope runs.
         */
        override fun onActivate() { steps += "activate"; activeScope.launch { steps += "active" } }
        override fun onDeactivate() { steps += "deactivate" }
        override fun onUnload() { steps += "unload" }
        override fun onClear() { steps += "clear" }
    }

    private class ParentPage(controller: ZmAbsComposePageController, host: ZmComposePageHost) : ZmAbsComposePage(controller, host, null) {
        val results = ArrayList<Int>()
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            results += requestCode
        }
    }

    @Test
    fun threadModeRunnersRunWhereAskedAndTimeOut() {
        val caller = Thread.currentThread()
        // Unspecified mode runs the block on the calling thread.
        assertEquals(caller, runInThreadModeBlocked(IZmBusinessLineThreadMode.Unspecified.ordinal) { Thread.currentThread() })
        assertNotEquals(caller, runInThreadModeBlocked(IZmBusinessLineThreadMode.Worker.ordinal) { Thread.currentThread() })
        // A block slower than the runner's wait gives null instead of its result.
        assertNull(runInThreadModeBlocked(IZmBusinessLineThreadMode.Worker.ordinal) { Thread.sleep(1000); 1 })
        // In Robolectric the test thread is the main thread, so Main mode also runs on the caller.
        assertEquals(caller, runInThreadModeBlocked(IZmBusinessLineThreadMode.Main.ordinal) { Thread.currentThread() })
        val ran = CountDownLatch(1)
        // The non-blocking runner returns at once; the latch shows the block still ran on a worker
        // within 2 seconds.
        runInThreadModeNonBlocked(IZmBusinessLineThreadMode.Worker.ordinal) { ran.countDown() }
        assertTrue(ran.await(2, TimeUnit.SECONDS))
    }

    @Test
    fun eventBusReachesSubscribers() {
        val bus = ZmMeetingEventBus()
        // Unconfined runs the subscriber during the emit, so the event is already recorded when
        // the assertion runs.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val seen = ArrayList<String>()
        bus.subscribeCustomEvents(scope) { seen += it.name }
        bus.emitCustomEventInScope(scope, MeetingCustomEvent("leave"))
        assertEquals(listOf("leave"), seen)
    }

    @Test
    fun pagesRunTheirControllersAndPassStateDownAndResultsUp() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = ZmComposePageHost(activity)
        val steps = ArrayList<String>()
        val parent = ParentPage(StepsController(activity, steps), host)
        // Each page takes its parent as the last argument: tip under root under parent.
        val root = ZmMeetingRootPage(ZmMeetingRootPageController(ZmMeetingEventBus(), activity), host, parent)
        val tip = ZmMeetingTipPage(TipPageController(ZmMeetingEventBus(), activity), host, root)
        activity.setContent { parent.MainPage(); root.MainPage() }
        Screens.idle()
        assertTrue("Main Content" in Screens.texts(activity))
        // Composing the parent runs its controller once through prepare, load and activate, then
        // the launched coroutine.
        assertEquals(listOf("prepare", "load", "activate", "active"), steps)
        parent.onScreenFoldModeChanged(ScreenFoldMode.Book)
        // A fold mode change on the parent reaches the tip two levels down.
        assertEquals(ScreenFoldMode.Book, tip.screenFoldMode.value)
        tip.onActivityResult(7, 0, null)
        // A result given to the tip travels up to the parent with its request code 7.
        assertEquals(listOf(7), parent.results)
        // Leaving composition deactivates and unloads the controller without clearing it.
        activity.setContent { }
        Screens.idle()
        // The page comes back: its controller's work runs again.
        activity.setContent { parent.MainPage() }
        Screens.idle()
        activity.setContent { }
        Screens.idle()
        // Release adds "clear" once, after the second unload; the list asserted below shows the
        // full order.
        parent.release()
        assertEquals(listOf("prepare", "load", "activate", "active", "deactivate", "unload", "load", "activate", "active",
            "deactivate", "unload", "clear"), steps)
    }
}
