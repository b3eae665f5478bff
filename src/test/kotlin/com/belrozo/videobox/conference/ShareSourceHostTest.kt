/*
 * Robolectric tests for two services: the IShareSourceHost registered with ModuleServiceLocator,
 * and a ZmLttUniversalUIMgr built directly. The first test shows a share tip twice, once in a
 * plain FragmentActivity and once in the screen returned by Screens.meetingScreen. It finds out
 * where the tip landed by looking up the fragment tag MeetingStatusContainer.TIP_NAME. The second
 * test queries speaker name, screen name, avatar path and identity for fixed ids under the same
 * first argument.
 */
package com.belrozo.videobox.conference

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.Screens
import com.belrozo.videobox.conference.service.ShareSourceHostImpl
import com.belrozo.videobox.conference.jni.universalui.mgrs.ZmLttUniversalUIMgr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import us.zoom.module.api.meeting.IShareSourceHost
import us.zoom.proguard.MeetingStatusContainer
import us.zoom.proguard.ModuleServiceLocator

@RunWith(RobolectricTestRunner::class)
class ShareSourceHostTest {
    @Test
    fun theRoutedHostShowsShareTipsInTheMeetingScreenOnly() {
        val host = ModuleServiceLocator.getInstance().getService(IShareSourceHost::class.java)!!
        assertTrue(host is ShareSourceHostImpl)
        assertFalse(host.isInAnnotationMode())

        // A plain activity that is not the meeting screen. The tip must be dropped here, so no
        // fragment with the tip tag appears even after Screens.idle lets posted work run.
        val other = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.showNewNoramalShareTip(other, "Ann is sharing")
        Screens.idle()
        assertNull(other.supportFragmentManager.findFragmentByTag(MeetingStatusContainer.TIP_NAME))

        val meeting = Screens.meetingScreen() as FragmentActivity
        assertFalse(host.isPip(meeting))
        // isPip accepts a nullable activity and answers false for null as well as for the meeting
        // screen.
        assertFalse(host.isPip(null))
        host.showNewNoramalShareTip(meeting, "Ann is sharing")
        Screens.idle()
        val tip = meeting.supportFragmentManager.findFragmentByTag(MeetingStatusContainer.TIP_NAME)!!
        assertTrue((tip.requireView() as TextView).text == "Ann is sharing")
    }

    @Test
    fun liveTranscriptionNamesTheRoomsSmartSpeakers() {
        val ltt = ZmLttUniversalUIMgr()
        // Under first argument 1, "spk-1" has a name, a screen name with a room suffix and an
        // avatar. "spk-2" shows no avatar but is a different user from "spk-1", while "spk-3"
        // counts as the same one. An unknown id such as "spk-9" yields null.
        assertEquals("Carol (Room A)", ltt.getZRMsgScreenName(1, "spk-1"))
        assertEquals("Carol", ltt.getZRSpeakerName(1, "spk-1"))
        assertEquals("avatars/carol.png", ltt.getZRSpeakerAvataPath(1, "spk-1"))
        assertTrue(ltt.shouldShowZRSpeakerAvatar(1, "spk-1") && !ltt.shouldShowZRSpeakerAvatar(1, "spk-2"))
        assertTrue(ltt.isSameZRSmartSpeakerUser(1, "spk-1", "spk-3") && !ltt.isSameZRSmartSpeakerUser(1, "spk-1", "spk-2"))
        assertNull(ltt.getZRSpeakerName(1, "spk-9"))
    }
}
