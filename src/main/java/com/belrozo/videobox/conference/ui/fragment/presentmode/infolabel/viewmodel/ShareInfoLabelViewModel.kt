/*
 * Holds two pieces of present-mode label state, waiting info and share user info, as StateFlows
 * the UI can observe. Events enter through sendIntent and are routed by type: share events and
 * toolbar events each go to their own handler. Each handler asks the use case for a Flow and
 * collects it into the matching state. Whenever share user info gets non-null content, one shared
 * timer job is started that later sends a hide intent back through sendIntent.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent.IShareInfoLabelIntent
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.usecase.ShareInfoLabelUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import us.zoom.proguard.InfoViewState
import us.zoom.proguard.ShareEvent
import us.zoom.proguard.ShareUserInfoViewState
import us.zoom.proguard.ToolbarEvent
import us.zoom.proguard.ZmLogger

class ShareInfoLabelViewModel(
    private val useCase: ShareInfoLabelUseCase,
) : ViewModel() {

    companion object {
        private const val TAG = "ShareInfoLabelViewModel"

        /**
         * 5 * 1000L = 5000 ms is how long share user info stays visible after its latest non-null
         * value.
         */
        private const val HIDE_DELAY_MS = 5 * 1000L

        /**
         * Scopes the ViewModel to the host activity, so all fragments of that activity share one
         * instance; returns null when the fragment is not attached.
         */
        fun Fragment.fromFragmentShareInfoLabelViewModel(): ShareInfoLabelViewModel? {
            return activity?.run {
                ViewModelProvider(
                    this,
                    ShareInfoLabelViewModelFactory(this)
                ).get(ShareInfoLabelViewModel::class.java)
            }
        }
    }

    private val _waitingInfo = MutableStateFlow<InfoViewState>(InfoViewState(null))
    val waitingInfo: StateFlow<InfoViewState> = _waitingInfo.asStateFlow()

    private val _shareUserInfo = MutableStateFlow<ShareUserInfoViewState>(ShareUserInfoViewState(null))
    val shareUserInfo: StateFlow<ShareUserInfoViewState> = _shareUserInfo.asStateFlow()

    private var job: Job? = null

    init {
        // Schedules hiding of the share user info each time it is shown.
        viewModelScope.launch {
            // StateFlow emits only distinct values, so an equal value does not restart the timer,
            // while new non-null content cancels the old timer and starts a fresh 5000 ms one.
            _shareUserInfo.collect {
                if (it.content != null) {
                    delayToHideShareUserInfo()
                }
            }
        }
    }

    fun bindActivity(activity: FragmentActivity) {
        useCase.attach(activity)
    }

    fun sendIntent(intent: IShareInfoLabelIntent) {
        ZmLogger.e(TAG, "[sendIntent] intent:$intent")
        if (intent is ShareEvent) {
            handleWaitingAction(intent)
        } else if (intent is ToolbarEvent) {
            handleShareAction(intent)
        }
    }

    private fun resetState() {
        // Cancelling the pending timer first keeps a stale timer from firing a second hide later.
        job?.cancel()
        job = null
        processShareUserInfoData(useCase.hideShareUserInfo())
    }

    private fun refreshShareUserInfo() {
        processShareUserInfoData(useCase.refreshShareUserInfo())
    }

    private fun refreshWaitingInfo() {
        processWaitingInfoData(useCase.refreshWaitingInfo())
    }

    private suspend fun delayToHideShareUserInfo() {
        job?.cancel()
        job = viewModelScope.launch {
            delay(HIDE_DELAY_MS)
            // Routing through sendIntent makes the timeout follow the same HideShareUserInfo path
            // as any other toolbar event.
            sendIntent(ToolbarEvent.HideShareUserInfo)
        }
    }

    private fun processWaitingInfoData(flow: Flow<InfoViewState>) {
        // Each call starts its own collector, which runs until the flow completes or the ViewModel
        // is cleared.
        viewModelScope.launch {
            flow.collect { info ->
                _waitingInfo.update { info }
            }
        }
    }

    private fun processShareUserInfoData(flow: Flow<ShareUserInfoViewState>) {
        viewModelScope.launch {
            flow.collect { info ->
                // Nothing left to hide, so drop the pending hide job.
                if (info.content == null) {
                    // Nothing is left to hide, so the pending timer is no longer needed.
                    job?.cancel()
                    job = null
                }
                _shareUserInfo.update { info }
            }
        }
    }

    private fun handleShareAction(intent: ToolbarEvent) {
        when(intent) {
            is ToolbarEvent.Refresh -> {
                refreshWaitingInfo()
                refreshShareUserInfo()
            }

            is ToolbarEvent.StateChanged -> {
                // A hide request clears the info at once and skips the refresh.
                if (intent.shouldHide()) {
                    resetState()
                    return
                }
                refreshShareUserInfo()
            }

            is ToolbarEvent.HideShareUserInfo -> {
                // Clearing the field first means resetState does not cancel the timer job that
                // sent this intent.
                job = null
                resetState()
            }

            else -> {}
        }
    }

    private fun handleWaitingAction(intent: ShareEvent) {
        when(intent) {
            is ShareEvent.Changed,
            ShareEvent.Refresh,
            ShareEvent.StartReceiving -> {
                refreshWaitingInfo()
                refreshShareUserInfo()
            }
            else -> {}
        }
    }
}
