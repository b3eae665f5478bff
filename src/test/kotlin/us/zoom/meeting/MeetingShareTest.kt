package us.zoom.meeting

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.Screens
import com.belrozo.videobox.conference.ui.fragment.presentmode.fragment.PresentModeFragment
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.ShareInfoLabelViewModel.Companion.fromFragmentShareInfoLabelViewModel
import com.belrozo.videobox.conference.ui.fragment.selector.ShareViewerSelectorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.meeting.toolbar.controller.viewmodel.ToolbarVisibilityViewModel
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.proguard.ConfContextHolder
import us.zoom.proguard.HideToolbarIntent
import us.zoom.proguard.MeetingStatusContainer
import us.zoom.proguard.ModuleServiceLocator
import us.zoom.proguard.NormalShareFragment
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class MeetingShareTest {
    private val screen = Screens.meetingScreen() as FragmentActivity

    private fun viewer() = screen.supportFragmentManager.fragments.filterIsInstance<ShareViewerSelectorFragment>().single()
        .childFragmentManager.findFragmentById(R.id.chosenViewContainer)

    private fun texts() = Screens.texts(screen)

    @Test
    fun sharesShowTheHighestFirstSwitchAndFollowTheirSourceGoingAway() {
        assertTrue(viewer() is NormalShareFragment)
        assertTrue(texts().containsAll(listOf("Bob's screen", "View Bob's screen", "View Ann's screen", "Share screen")))
        Screens.click(screen, "Share screen")
        Screens.click(screen, "View Me's screen")
        assertTrue(texts().containsAll(listOf("Me's screen", "Stop sharing")))
        // A new normal share shown is tipped by its sharer's name.
        assertEquals("Me", (screen.supportFragmentManager.findFragmentByTag(MeetingStatusContainer.TIP_NAME)!!.requireView() as TextView).text)
        // The share shown goes away: the viewer switches to the share of the highest priority.
        Screens.click(screen, "Stop sharing")
        assertTrue("Bob's screen" in texts() && "View Me's screen" !in texts())
    }

    @Test
    fun viewerShowsAPresenterInPresentModeAndAPlainShareNormally() {
        Screens.click(screen, "View Ann's screen")
        assertTrue(viewer() is PresentModeFragment && "Ann is presenting" in texts())
        val label = viewer()!!.fromFragmentShareInfoLabelViewModel()
        Screens.click(screen, "View Bob's screen")
        assertTrue(viewer() is NormalShareFragment && "Bob's screen" in texts())
        // Present mode again, in a new fragment: the info label's view model is the activity's.
        Screens.click(screen, "View Ann's screen")
        assertSame(label, viewer()!!.fromFragmentShareInfoLabelViewModel())
    }

    @Test
    fun presentersVideoSitsAtTheShareBottomRightOnceItsContentComesIn() {
        Screens.click(screen, "View Ann's screen")
        Screens.idle(1000)
        val extension = Screens.views(viewer()!!.requireView()).filterIsInstance<TextView>().single { it.text == "Ann" }
        val area = extension.parent as View
        assertTrue(extension.left >= area.width / 2 && extension.top >= area.height / 2 && extension.width in 1..area.width / 4)
    }

    @Test
    fun presenterShowsInPresentModeWithTheInfoLabel() {
        Screens.click(screen, "View Ann's screen")
        assertTrue(texts().containsAll(listOf("Ann is presenting", "Waiting for Ann to start sharing")))
        // The content comes in while the toolbar shows: no label until the toolbar hides, then for 5 seconds.
        Screens.idle(1000)
        assertFalse(texts().any { "Waiting" in it || "is sharing" in it })
        Screens.idle(4500)
        assertTrue("Ann is sharing" in texts())
        // A tap shows the toolbar, which hides the label; it shows again when the toolbar hides, for 5 seconds.
        (Screens.views(screen.window.decorView).single { (it as? TextView)?.text == "Ann is presenting" }.parent as View).performClick()
        assertFalse("Ann is sharing" in texts())
        Screens.idle(5000)
        assertTrue("Ann is sharing" in texts())
        Screens.idle(5000)
        assertFalse("Ann is sharing" in texts())
    }

    @Test
    fun toolbarShowsHidesTogglesAndKeepsTheHostLock() {
        val toolbar = ModuleServiceLocator.getInstance().getService(IZmMeetingService::class.java)!!
            .getMainConfViewModel(screen) as ToolbarVisibilityViewModel
        assertTrue("Leave meeting" in texts())
        Screens.idle(5000)
        assertFalse("Leave meeting" in texts())
        // A tap on the normal share shows it again.
        Screens.click(screen, "Bob's screen")
        assertTrue("Leave meeting" in texts())
        toolbar.hide(HideToolbarIntent.HideByUserIntent)
        assertFalse("Leave meeting" in texts())
        assertTrue(toolbar.toolbarState.value.userHide)
        // Locked by the host, a tap hides the shown toolbar where it would show it again.
        toolbar.switchVisibility()
        assertTrue("Leave meeting" in texts())
        ConfContextHolder.getInstance().getConfContext()!!.isToolbarLockedByHost = true
        toolbar.switchVisibility()
        val hidden = "Leave meeting" !in texts()
        ConfContextHolder.getInstance().getConfContext()!!.isToolbarLockedByHost = false
        assertTrue(hidden)
    }
}
