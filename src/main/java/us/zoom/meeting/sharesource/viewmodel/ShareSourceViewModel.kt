/*
 * Keeps the share-source state for an activity and runs a loop between the use case and the UI.
 * Listener callbacks from the use case write a recommended source and a subscription list into
 * state flows. Collectors started in init turn each new value into status and refresh intents and
 * send them back to the use case. The flows it returns are collected into the current-source flow,
 * which the UI reads as a StateFlow or as LiveData. Control intents take the same loop through the
 * recommended flow, and onCleared undoes the listener and the service binding.
 */
package us.zoom.meeting.sharesource.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import us.zoom.meeting.sharesource.usecase.ShareSourceUseCase
import us.zoom.proguard.ZmLogger
import us.zoom.proguard.RefreshDisplayShareSourceIntent
import us.zoom.proguard.ShareSinkUseCase
import us.zoom.proguard.ShareSourceChangedListener
import us.zoom.proguard.ShareSourceCommunicatorService
import us.zoom.proguard.ShareSourceControlIntent
import us.zoom.proguard.ShareSourceInfo
import us.zoom.proguard.ShareSourceIntent
import us.zoom.proguard.ShareSourceIntentSender
import us.zoom.proguard.ShareSourceList
import us.zoom.proguard.ShareSourceStatusIntent

class ShareSourceViewModel(
    private val shareSinkUseCase: ShareSinkUseCase,
    private val shareSourceUseCase: ShareSourceUseCase
) : ViewModel(), ShareSourceChangedListener, ShareSourceIntentSender {

    companion object {

        private const val TAG = "ShareSourceViewModel"

        /**
         * Scopes the view model to the activity, so all callers on one activity share one
         * instance. A new factory is built on every call, but ViewModelProvider uses it only when
         * no instance is stored yet.
         */
        fun FragmentActivity.obtain(): ShareSourceViewModel {
            return ViewModelProvider(this, ShareSourceViewModelFactor(this)).get(ShareSourceViewModel::class.java)
        }

    }

    /**
     * Stays null until bindShareSourceCommunicatorService is called. onCleared releases it and
     * sets it back to null.
     */
    private var communicatorService: ShareSourceCommunicatorService? = null

    /**
     * Written by onShareSourceRequiredAutoChanged and by the results of control intents. A
     * StateFlow skips a value equal to the one it holds, so setting the same info again starts no
     * status or refresh round.
     */
    private val recommendedShareSourceFlow = MutableStateFlow<ShareSourceInfo?>(null)

    private val shareSubscriptionListFlow = MutableStateFlow<ShareSourceList?>(null)

    val shareSubscriptionListState: StateFlow<ShareSourceList?> = shareSubscriptionListFlow.asStateFlow()

    private val currentShareSourceFlow = MutableStateFlow<ShareSourceInfo?>(null)

    val currentShareSourceState: StateFlow<ShareSourceInfo?> = currentShareSourceFlow.asStateFlow()

    /**
     * Built once from the current-source flow. It collects only while the LiveData has active
     * observers.
     */
    private val shareSourceLiveData: LiveData<ShareSourceInfo?> =
        currentShareSourceFlow.asLiveData()

    init {

        addListener(this)

        // A StateFlow emits its held value as soon as it is collected. So this first sends
        // ShareSourceInfoChanged(null) and a refresh before any callback arrives. The status
        // intent goes first, so the use case has it before the refresh is worked out.
        viewModelScope.launch {
            recommendedShareSourceFlow.collect {
                handleShareSourceStatusChangedIntent(ShareSourceStatusIntent.ShareSourceInfoChanged(it))
                handleRefreshDisplayShareSourceIntent(RefreshDisplayShareSourceIntent.ShareSourceChanged)
            }
        }

        viewModelScope.launch {
            shareSubscriptionListFlow.collect {
                handleRefreshDisplayShareSourceIntent(RefreshDisplayShareSourceIntent.ShareSourceListChanged)
            }
        }

        // Runs after the listener is registered and both collectors are launched. Any
        // recommendation it reports through onShareSourceRequiredAutoChanged therefore lands in a
        // flow that is already being collected.
        shareSourceUseCase.synchronizeRecommendedShareSource()

    }

    fun getCurrentShareSubscriptionList(): ShareSourceList? {
        val list = shareSubscriptionListFlow.value
        ZmLogger.e(TAG, "[getCurrentShareSubscriptionList] list:$list")
        return list
    }

    fun getShareSourceLiveData() = shareSourceLiveData

    fun getCurrentShareSource() = currentShareSourceFlow.value

    override fun onShareSourceRequiredAutoChanged(info: ShareSourceInfo?) {
        ZmLogger.e(TAG, "[onShareSourceRequiredAutoChanged] before:${recommendedShareSourceFlow.value} -> new:$info")
        recommendedShareSourceFlow.update { info }
    }

    /**
     * Each call launches its own coroutine, and earlier ones are not cancelled. Several returned
     * flows can therefore write into currentShareSourceFlow, and the latest emission is what the
     * UI sees.
     */
    private fun processDisplayShareSubscriptionInfo(flow: Flow<ShareSourceInfo?>) {
        viewModelScope.launch {
            flow.collect { info ->
                currentShareSourceFlow.update { info }
            }
        }
    }

    override fun addListener(listener: ShareSourceChangedListener) {
        shareSourceUseCase.addListener(listener)
    }

    /**
     * Passes the displayed source as it is at call time, together with the intent. Nothing is
     * returned, so any effect must come back through other paths.
     */
    private fun handleShareSourceStatusChangedIntent(intent: ShareSourceStatusIntent) {
        ZmLogger.e(TAG, "[handleShareSourceStatusChangedIntent] intent:$intent")
        shareSourceUseCase.handleShareSourceStatusChangedIntent(
            currentShareSourceFlow.value,
            intent
        )
    }

    override fun onShareSourceListChanged(list: ShareSourceList?) {
        ZmLogger.e(TAG, "[onShareSourceListChanged] before:${shareSubscriptionListFlow.value} -> new:$list")
        shareSubscriptionListFlow.update { list }
    }

    /**
     * Asks the use case for a new display source, based on the current one, and feeds the flow it
     * returns into currentShareSourceFlow.
     */
    private fun handleRefreshDisplayShareSourceIntent(intent: RefreshDisplayShareSourceIntent) {
        ZmLogger.e(TAG, "[handleRefreshDisplayShareSourceIntent] intent:$intent")
        processDisplayShareSubscriptionInfo(
            shareSourceUseCase.handleRefreshDisplayShareSourceIntent(
                currentShareSourceFlow.value,
                intent
            )
        )
    }

    override fun removeListener(listener: ShareSourceChangedListener) {
        shareSourceUseCase.removeListener(listener)
    }

    fun bindShareSourceCommunicatorService(shareSourceCommunicatorService: ShareSourceCommunicatorService) {
        ZmLogger.e(TAG, "[bindShareSourceCommunicatorService]")
        this.communicatorService = shareSourceCommunicatorService
    }

    /**
     * The when has no else branch, so an intent that matches none of the three types is logged and
     * nothing else happens.
     */
    fun sendIntent(intent: ShareSourceIntent) {
        ZmLogger.e(TAG, "[sendIntent] intent:$intent")
        when (intent) {
            is ShareSourceStatusIntent -> {
                handleShareSourceStatusChangedIntent(intent)
            }
            is ShareSourceControlIntent -> {
                handleShareSourceControlIntent(intent)
            }
            is RefreshDisplayShareSourceIntent -> {
                handleRefreshDisplayShareSourceIntent(intent)
            }
        }
    }

    /**
     * Control results go into the recommended flow rather than the current one. Each new value
     * then causes a status intent and a refresh through the collector started in init.
     */
    private fun handleShareSourceControlIntent(intent: ShareSourceControlIntent) {
        ZmLogger.e(TAG, "[handleShareSourceControlIntent] intent:$intent")
        processRecommendedShareSubscriptionInfo(
            shareSourceUseCase.handleShareSourceControlIntent(
                intent
            )
        )
    }

    private fun processRecommendedShareSubscriptionInfo(flow: Flow<ShareSourceInfo?>) {
        viewModelScope.launch {
            flow.collect { info ->
                recommendedShareSourceFlow.update { info }
            }
        }
    }

    /**
     * Hands the activity to the use case so it can follow that activity's lifecycle.
     */
    fun register(owner: FragmentActivity) {
        shareSourceUseCase.observeLifecycle(owner)
    }

    /**
     * The listener is removed first, so no callback writes into the flows while the use case tears
     * down. The communicator service is released only if one was bound.
     */
    override fun onCleared() {
        removeListener(this)
        shareSourceUseCase.onCleared()
        communicatorService?.release()
        communicatorService = null
        super.onCleared()
    }

}
