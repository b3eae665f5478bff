package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import us.zoom.meeting.toolbar.controller.viewmodel.ToolbarVisibilityViewModel

/** The meeting toolbar's visibility: shown or not, the lock, when it applies (after [delayMillis]) and why. */
data class ToolbarState(
    val show: Boolean,
    val isVisibilityLocked: Boolean,
    val delayMillis: Long? = null,
    val userHide: Boolean = false,
    val isTransitioning: Boolean = false,
)

/** Why the toolbar is to show. */
sealed class ToolbarIntent {
    object ShowOnMeetingIntent : ToolbarIntent()
    object ShowOnChatIntent : ToolbarIntent()
    object ShowOnPollIntent : ToolbarIntent()
    object ShowOnCaptionIntent : ToolbarIntent()
    object ShowOnRecordIntent : ToolbarIntent()
    object ShowOnStartIntent : ToolbarIntent()
    object DriveSceneShowIntent : ToolbarIntent()
    object DriveSceneIntent : ToolbarIntent()
    object ShowOnSpotlightIntent : ToolbarIntent()
    object ShowOnShareIntent : ToolbarIntent()
    object ShowOnBreakoutIntent : ToolbarIntent()
    object ShowOnReactionIntent : ToolbarIntent()
    object ShowOnSettingIntent : ToolbarIntent()
    object ShowOnMenuIntent : ToolbarIntent()
    object ShowOnNotifyIntent : ToolbarIntent()
}

/** Why the toolbar is to hide. */
sealed class HideToolbarIntent {
    object HideByUserIntent : HideToolbarIntent()
    object HideByRequestIntent : HideToolbarIntent()
    object NoneIntent : HideToolbarIntent()
}

/** Show, then hide after a while. */
class AutoHideIntent(private val delay: Long = DEFAULT_DELAY) {
    fun delayMillis() = delay
}

class DelayHideIntent(private val delay: Long = DEFAULT_DELAY) {
    fun delayMillis() = delay
}

/** A tap on the meeting: the toolbar shows or hides. */
class SwitchVisibilityIntent(private val delay: Long = DEFAULT_DELAY) {
    fun delayMillis() = delay
}

private const val DEFAULT_DELAY = 5000L

/**
 * The meeting's state the toolbar follows: no drive scene here, auto-hide unless a screen reader is on (its
 * user must find the toolbar), the host's lock from the conference context.
 */
class ToolbarVisibilityRepository {
    private var activity: FragmentActivity? = null

    fun bind(activity: FragmentActivity) {
        this.activity = activity
    }

    fun canAutoHide() = !AccessibilityHelper.isScreenReaderOn(activity)
    fun canHide() = true
    fun isMeetingToolbarEnabled() = true
    fun isDelayHideSkipped() = !canAutoHide()
    fun isDriveSceneActive() = false
    fun shouldShowInDriveScene() = false
    fun isInDriveScene() = false
    fun isDriveSceneShowing() = false
    fun isLockedByHost() = ConfContextHolder.getInstance().getConfContext()?.isToolbarLockedByHost ?: false
}

/** The meeting's toolbar as other parts ask it: the toolbar view model of a meeting screen. */
object ToolbarVisibilityHelper {
    @JvmStatic
    fun getViewModel(activity: FragmentActivity?): ToolbarVisibilityViewModel? =
        activity?.let { ViewModelProvider(it)[ToolbarVisibilityViewModel::class.java] }
}
