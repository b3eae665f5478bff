package com.belrozo.videobox

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.robolectric.Robolectric
import us.zoom.component.businessline.meeting.ZmSingleProcessMeetingActivity
import us.zoom.component.businessline.meeting.ZmSingleProcessMeetingService
import us.zoom.uicommon.activity.ZMBLLaunchingActivity
import org.robolectric.Shadows.shadowOf

/** What a screen shows, and clicks on it by text, across views and Compose content. */
object Screens {
    fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun nodes(activity: Activity): List<SemanticsNode> = views(activity.window.decorView)
        .filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun SemanticsNode.texts() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }

    fun texts(activity: Activity): List<String> {
        idle()
        val viewTexts = views(activity.window.decorView).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }
        return (viewTexts + nodes(activity).flatMap { it.texts() }).filter { it.isNotBlank() }
    }

    fun click(activity: Activity, text: String) {
        idle()
        val view = views(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }
        if (view != null) view.performClick()
        else nodes(activity).first { text in it.texts() && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The meeting screen, opened from the welcome screen's "Start meeting" through the meeting's service. */
    fun meetingScreen(): Activity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        click(welcome, "Start meeting")
        Robolectric.buildService(ZmSingleProcessMeetingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        idle(400)
        val launch = generateSequence { shadowOf(app).nextStartedActivity }.first()
        val launching = Robolectric.buildActivity(ZMBLLaunchingActivity::class.java, launch).setup().get()
        return Robolectric.buildActivity(ZmSingleProcessMeetingActivity::class.java, shadowOf(launching).nextStartedActivity).setup().get()
    }
}
