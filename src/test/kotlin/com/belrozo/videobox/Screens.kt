package com.belrozo.videobox

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.inspector.WindowInspector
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
    /**
     * Runs the main looper's tasks for [millis], one by one: a shown popup asks for a frame at each
     * frame for good (Compose polls its position), which would keep idleFor from ever ending.
     */
    fun idle(millis: Long = 100) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + millis
        while (looper.nextScheduledTaskTime.toMillis() in 1..end) looper.runOneTask()
        SystemClock.uptimeMillis().let { if (it < end) looper.idleFor(Duration.ofMillis(end - it)) }
    }

    /** The activity's window and the windows shown over it (dialogs, popups), bottom to top. */
    fun windows(activity: Activity): List<View> = (listOf(activity.window.decorView) + WindowInspector.getGlobalWindowViews()
        .filter { generateSequence(it.context) { c -> (c as? ContextWrapper)?.baseContext }.any { c -> c === activity } }).distinct()

    fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    fun nodes(activity: Activity): List<SemanticsNode> = windows(activity).flatMap { views(it) }
        .filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun SemanticsNode.texts() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }

    fun texts(activity: Activity): List<String> {
        idle()
        val viewTexts = windows(activity).flatMap { views(it) }.filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }
        return (viewTexts + nodes(activity).flatMap { it.texts() }).filter { it.isNotBlank() }
    }

    fun click(activity: Activity, text: String) {
        idle()
        val view = windows(activity).reversed().flatMap { views(it) }.filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }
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
