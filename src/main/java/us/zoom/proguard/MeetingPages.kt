package us.zoom.proguard

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController

/** Hosts the meeting's pages in its activity; a page asking to close closes the activity. */
class ZmComposePageHost(private val activity: AppCompatActivity) : AttachedPageHost {
    override fun requestClosePage() = activity.finish()

    override fun getAttachedActivity(): AppCompatActivity = activity
}

/** The controllers of the meeting's page layers, each tied to the meeting's event bus. */
internal class ZmMeetingRootPageController(val eventBus: IMeetingEventBus, override val context: Context) : ZmAbsComposePageController()

internal class ZmMeetingControlPageController(val eventBus: IMeetingEventBus, override val context: Context) : ZmAbsComposePageController()

internal class ZmMeetingPopupPageController(val eventBus: IMeetingEventBus, override val context: Context) : ZmAbsComposePageController()

internal class TipPageController(val eventBus: IMeetingEventBus, override val context: Context) : ZmAbsComposePageController()

internal class AlertPageController(val eventBus: IMeetingEventBus, override val context: Context) : ZmAbsComposePageController()

/** Answers whether a meeting runs. */
interface IMeetingStatusQuerier {
    fun isMeetingRunning(): Boolean
}

class MeetingStatusQuerier : IMeetingStatusQuerier {
    override fun isMeetingRunning() = ZmBusinessLineProvider.getMeetingCtrl().isRunning
}

/** The running meeting's instance. */
class MeetingInstInfo

/** The meeting's settings. */
class MeetingSettings

object MeetingBridgeProvider {
    private val settings = MeetingSettings()

    @JvmStatic
    fun getSettings() = settings
}
