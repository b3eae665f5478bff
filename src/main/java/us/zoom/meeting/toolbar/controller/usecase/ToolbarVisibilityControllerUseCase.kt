/*
 * Turns toolbar show, hide, toggle and refresh requests into cold flows of ToolbarState, deciding
 * each outcome by querying ToolbarVisibilityRepository. The repository is queried only when a flow
 * is collected, so results reflect repository state at collection time rather than at call time.
 * Every emitted state carries a lock flag, which most paths read from the repository's host lock.
 * Some flows emit an immediate state followed by a hidden state with a delay, so collectors must
 * handle two values in order. Drive-scene checks come before the normal logic and can force the
 * toolbar hidden.
 */
package us.zoom.meeting.toolbar.controller.usecase

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import us.zoom.proguard.AutoHideIntent
import us.zoom.proguard.DelayHideIntent
import us.zoom.proguard.HideToolbarIntent
import us.zoom.proguard.HideToolbarIntent.HideByRequestIntent
import us.zoom.proguard.HideToolbarIntent.HideByUserIntent
import us.zoom.proguard.HideToolbarIntent.NoneIntent
import us.zoom.proguard.SwitchVisibilityIntent
import us.zoom.proguard.ToolbarIntent
import us.zoom.proguard.ToolbarIntent.DriveSceneIntent
import us.zoom.proguard.ToolbarIntent.DriveSceneShowIntent
import us.zoom.proguard.ToolbarIntent.ShowOnBreakoutIntent
import us.zoom.proguard.ToolbarIntent.ShowOnCaptionIntent
import us.zoom.proguard.ToolbarIntent.ShowOnChatIntent
import us.zoom.proguard.ToolbarIntent.ShowOnMeetingIntent
import us.zoom.proguard.ToolbarIntent.ShowOnMenuIntent
import us.zoom.proguard.ToolbarIntent.ShowOnNotifyIntent
import us.zoom.proguard.ToolbarIntent.ShowOnPollIntent
import us.zoom.proguard.ToolbarIntent.ShowOnReactionIntent
import us.zoom.proguard.ToolbarIntent.ShowOnRecordIntent
import us.zoom.proguard.ToolbarIntent.ShowOnSettingIntent
import us.zoom.proguard.ToolbarIntent.ShowOnShareIntent
import us.zoom.proguard.ToolbarIntent.ShowOnSpotlightIntent
import us.zoom.proguard.ToolbarIntent.ShowOnStartIntent
import us.zoom.proguard.ToolbarState
import us.zoom.proguard.ToolbarVisibilityRepository
import us.zoom.proguard.ZmLogger

/**
 * Holds no state of its own; every decision is delegated to the repository.
 */
class ToolbarVisibilityControllerUseCase(
    private val toolbarVisibilityRepository: ToolbarVisibilityRepository
) {

    /**
     * A collector sees a visible state first and then, only if auto-hide is allowed, a hidden
     * state whose delayMillis comes from the intent.
     */
    fun showToolbarWithAutoHide(intent: AutoHideIntent): Flow<ToolbarState> {
        ZmLogger.i(TAG, "[showToolbarWithAutoHide] intent:$intent")
        return flow {
            emit(ToolbarState(show = true, isVisibilityLocked))
            // Follow up with a delayed hide when auto-hide is allowed
            if (toolbarVisibilityRepository.canAutoHide()) {
                emit(
                    ToolbarState(
                        show = false,
                        isVisibilityLocked,
                        delayMillis = intent.delayMillis()
                    )
                )
            }
        }
    }

    /**
     * An active drive scene forces a hidden state and ends the flow. Otherwise a show is emitted
     * only when the drive scene wants it and the host lock is off. If neither holds, the flow
     * completes without emitting and leaves the toolbar as it is.
     */
    fun refreshToolbar(): Flow<ToolbarState> {
        ZmLogger.i(TAG, "[refreshToolbar]")
        return flow {
            if (toolbarVisibilityRepository.isDriveSceneActive()) {
                emit(ToolbarState(false, isVisibilityLocked))
                return@flow
            }
            if (toolbarVisibilityRepository.shouldShowInDriveScene() && !isVisibilityLocked) {
                ZmLogger.w(TAG, "[refreshToolbar] should show tool bar when refrsh")
                // The condition above guarantees the host lock is off here, so the literal false
                // matches it.
                emit(ToolbarState(true, isVisibilityLocked = false))
            }
        }
    }

    fun hideToolbar(intent: HideToolbarIntent): Flow<ToolbarState> {
        return flow {
            // Starts skipped when hiding is forbidden or the intent is NoneIntent; the when below
            // can only add skips. Example: canHide true, HideByUserIntent and canAutoHide false
            // gives skip true, and nothing is emitted.
            var skip = !toolbarVisibilityRepository.canHide() || intent == NoneIntent
            var userHide = false
            when (intent) {
                is HideByUserIntent -> {
                    // Flags user-initiated hides in the emitted state, although the skip rule is
                    // the same as for HideByRequestIntent.
                    userHide = true
                    if (!toolbarVisibilityRepository.canAutoHide()) skip = true
                }
                is HideByRequestIntent -> {
                    if (!toolbarVisibilityRepository.canAutoHide()) skip = true
                }
                else -> Unit
            }

            ZmLogger.i(TAG, "[hideToolbar] intent:$intent, skip:$skip")
            if (!skip) {
                emit(
                    ToolbarState(
                        show = false,
                        isVisibilityLocked,
                        userHide = userHide
                    )
                )
            }
        }

    }

    fun showToolbar(intent: ToolbarIntent): Flow<ToolbarState> {
        return flow {
            var skip = false
            // Meeting-related intents are gated by isMeetingToolbarEnabled and drive-scene intents
            // by shouldShowInDriveScene; any other intent emits a visible state unconditionally.
            when (intent) {
                is ShowOnMeetingIntent,
                is ShowOnChatIntent,
                is ShowOnPollIntent,
                is ShowOnCaptionIntent,
                is ShowOnRecordIntent,
                is ShowOnStartIntent,
                -> {
                    skip = !toolbarVisibilityRepository.isMeetingToolbarEnabled()
                }
                is DriveSceneShowIntent,
                is DriveSceneIntent,
                -> {
                    skip = !toolbarVisibilityRepository.shouldShowInDriveScene()
                }
                else -> Unit
            }
            ZmLogger.i(TAG, "[showToolbar] intent:$intent, skip:$skip")

            if (!skip) {
                emit(ToolbarState(true, isVisibilityLocked))
            }
        }

    }

    fun delayHideToolbar(intent: DelayHideIntent): Flow<ToolbarState> {
        return flow {
            // When the repository reports that delayed hides are skipped, the flow completes with
            // no emission.
            val skip = toolbarVisibilityRepository.isDelayHideSkipped()
            ZmLogger.i(TAG, "[delayHideToolbar] intent:$intent, skip:$skip")
            if (!skip) {
                emit(
                    ToolbarState(
                        show = false,
                        isVisibilityLocked,
                        delayMillis = intent.delayMillis()
                    )
                )
            }
        }
    }


    fun switchToolbarVisibility(intent: SwitchVisibilityIntent): Flow<ToolbarState> {
        return flow {
            // Any one of the three drive-scene checks forces a hidden state and ends the flow
            // before the toggle.
            if (toolbarVisibilityRepository.isInDriveScene() || toolbarVisibilityRepository.isDriveSceneShowing() || toolbarVisibilityRepository.isDriveSceneActive()) {
                ZmLogger.i(TAG, "[switchToolbarVisibility] in drive scene")
                emit(ToolbarState(show = false, isVisibilityLocked))
                return@flow
            }
            // The toggle keys off the host lock, not the current visibility. Unlocked gives show
            // true, lock false and isTransitioning true; locked gives show false, lock true and
            // isTransitioning false.
            val show = isVisibilityLocked
            emit(ToolbarState(show = !show, isVisibilityLocked = show, isTransitioning = !show))
            // Follow up with a delayed hide when the toolbar was just shown and auto-hide is allowed
            if (!show && toolbarVisibilityRepository.canAutoHide()) {
                // This follow-up sets the lock flag to the literal true, not the repository value.
                emit(
                    ToolbarState(
                        show = false,
                        isVisibilityLocked = true,
                        delayMillis = intent.delayMillis()
                    )
                )
            }
        }

    }

    /**
     * Only forwards the activity; the binding itself is done by the repository.
     */
    fun bindToActivity(fragmentActivity: FragmentActivity) {
        toolbarVisibilityRepository.bind(fragmentActivity)
    }

    /**
     * Read again on every access, so two states emitted by one flow can carry different lock
     * values if the host lock changes between them.
     */
    private val isVisibilityLocked: Boolean
        get() = toolbarVisibilityRepository.isLockedByHost()

    fun isVisibleIntent(intent: ToolbarIntent): Boolean {
        // A plain type check with no repository access. It is true only for these seven intent
        // types and false for every other intent, including those gated in showToolbar.
        return intent is ShowOnSpotlightIntent
                || intent is ShowOnShareIntent
                || intent is ShowOnBreakoutIntent
                || intent is ShowOnReactionIntent
                || intent is ShowOnSettingIntent
                || intent is ShowOnMenuIntent
                || intent is ShowOnNotifyIntent
    }

    companion object {
        private const val TAG = "ToolbarVisibilityControllerUseCase"
    }
}
