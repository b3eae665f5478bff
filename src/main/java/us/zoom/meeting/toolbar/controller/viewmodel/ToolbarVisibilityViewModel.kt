/*
 * Each public action asks the use case for a flow of toolbar states and hands that flow to apply.
 * apply replaces whatever collection is still running, so only the latest action's states reach
 * toolbarState and the ON_TOOLBAR_VISIBILITY live data. The toolbar starts hidden and unlocked.
 * Collection runs in viewModelScope, so clearing the view model stops any pending delayed state.
 */
package us.zoom.meeting.toolbar.controller.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.meeting.toolbar.controller.usecase.ToolbarVisibilityControllerUseCase
import us.zoom.proguard.AddOrRemoveConfLiveData
import us.zoom.proguard.AutoHideIntent
import us.zoom.proguard.HideToolbarIntent
import us.zoom.proguard.SwitchVisibilityIntent
import us.zoom.proguard.ToolbarIntent
import us.zoom.proguard.ToolbarState
import us.zoom.proguard.ToolbarVisibilityRepository

/**
 * The meeting toolbar's visibility: applies the states the use case decides, a delayed one after its delay
 * (a newer decision cancels it), and tells the meeting's live state ON_TOOLBAR_VISIBILITY.
 */
class ToolbarVisibilityViewModel : ViewModel() {
    private val useCase = ToolbarVisibilityControllerUseCase(ToolbarVisibilityRepository())
    /**
     * The starting value, which observers of toolbarState see before any action runs.
     */
    private val state = MutableStateFlow(ToolbarState(show = false, isVisibilityLocked = false))
    /**
     * The collection of the latest flow. It is kept so that the next action can cancel it.
     */
    private var pending: Job? = null

    val toolbarState: StateFlow<ToolbarState> = state

    fun bind(activity: FragmentActivity) = useCase.bindToActivity(activity)

    fun showWithAutoHide() = apply(useCase.showToolbarWithAutoHide(AutoHideIntent()))
    fun show(intent: ToolbarIntent) = apply(useCase.showToolbar(intent))
    fun hide(intent: HideToolbarIntent) = apply(useCase.hideToolbar(intent))
    fun switchVisibility() = apply(useCase.switchToolbarVisibility(SwitchVisibilityIntent()))

    private fun apply(states: Flow<ToolbarState>) {
        // Cancelling first drops a delayed state still waiting. For example, after a state with a
        // 3000 ms delay, a hide call 1000 ms later cancels it, and the delayed state is never
        // applied.
        pending?.cancel()
        pending = viewModelScope.launch {
            states.collect {
                // A state with a null delay is applied at once. Otherwise it waits here, and
                // cancellation can cut the wait short.
                it.delayMillis?.let { millis -> delay(millis) }
                state.value = it
                // The live data gets only the show flag, and it is set after the state flow, on
                // every state the flow emits.
                AddOrRemoveConfLiveData.get(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY).value = it.show
            }
        }
    }
}
