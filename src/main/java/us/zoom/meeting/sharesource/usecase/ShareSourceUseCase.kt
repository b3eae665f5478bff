/*
 * Routes share-source intents to a ShareSourceRepository and keeps it told about display,
 * recommended and refresh changes. The instance registers itself with the repository as a change
 * listener when built and unregisters in onCleared, so onCleared must run once the owner is done.
 * The display-refresh and control handlers return cold flows that do nothing until collected, and
 * each emits at most one ShareSourceInfo. Status intents are handled at once: they either update
 * the recommended source or become a RefreshReason forwarded to the repository.
 */
package us.zoom.meeting.sharesource.usecase

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import us.zoom.proguard.RefreshDisplayShareSourceIntent
import us.zoom.proguard.RefreshReason
import us.zoom.proguard.ShareSourceChangedListener
import us.zoom.proguard.ShareSourceControlIntent
import us.zoom.proguard.ShareSourceHandler
import us.zoom.proguard.ShareSourceInfo
import us.zoom.proguard.ShareSourceRepository
import us.zoom.proguard.ShareSourceStatusIntent
import us.zoom.proguard.ZmLogger

class ShareSourceUseCase(shareSourceRepository: ShareSourceRepository) :
    ShareSourceHandler, ShareSourceChangedListener {

    private val repository: ShareSourceRepository = shareSourceRepository

    companion object {
        private const val TAG = "ShareSourceUseCase"
    }

    init {
        // Passes this instance to the repository during construction; the registration stays until
        // onCleared removes it.
        addListener(this)
    }

    fun observeLifecycle(owner: FragmentActivity) {
        repository.observeLifecycle(owner)
    }

    override fun getCurrentShareSource(): ShareSourceInfo? {
        return repository.getCurrentShareSource()
    }

    fun handleRefreshDisplayShareSourceIntent(
        oldDisPlayShareSource: ShareSourceInfo?,
        intent: RefreshDisplayShareSourceIntent
    ): Flow<ShareSourceInfo?> = flow {
        ZmLogger.i(
            TAG,
            "[handleRefreshDisplayShareSourceIntent] oldDisPlayShareSource:${oldDisPlayShareSource}, intent:$intent"
        )
        // Every branch ends in one updateDisplayShareSubscriptionInfo call. Clear first sets the
        // repository's display info to null. Select stores the chosen info and passes it as the
        // latest candidate. Refresh and Update pass the current share source.
        when (intent) {
            is RefreshDisplayShareSourceIntent.Clear -> {
                repository.setDisplayShareSourceInfo(null)
                updateDisplayShareSubscriptionInfo(
                    oldDisPlayShareSource,
                    getCurrentShareSource()
                )
            }

            is RefreshDisplayShareSourceIntent.Refresh -> {
                updateDisplayShareSubscriptionInfo(
                    oldDisPlayShareSource,
                    getCurrentShareSource()
                )
            }

            is RefreshDisplayShareSourceIntent.Select -> {
                repository.setDisplayShareSourceInfo(intent.info)
                updateDisplayShareSubscriptionInfo(oldDisPlayShareSource, intent.info)
            }

            is RefreshDisplayShareSourceIntent.Update -> {
                updateDisplayShareSubscriptionInfo(
                    oldDisPlayShareSource,
                    getCurrentShareSource()
                )
            }
        }
    }

    fun handleShareSourceControlIntent(intent: ShareSourceControlIntent): Flow<ShareSourceInfo?> =
        flow {
            ZmLogger.i(TAG, "[handleShareSourceControlIntent] intent:$intent")
            when (intent) {
                is ShareSourceControlIntent.Switch -> {
                    switchShareSource(intent.info)
                }

                // Stop and Pause emit nothing, so a collector sees an empty flow; only a
                // RefreshReason.Unknown notification reaches the repository.
                ShareSourceControlIntent.Stop, is ShareSourceControlIntent.Pause -> {
                    notifyChangeReason(RefreshReason.Unknown)
                }
            }
        }

    fun handleShareSourceStatusChangedIntent(
        displayShareSource: ShareSourceInfo?,
        intent: ShareSourceStatusIntent
    ) {
        ZmLogger.i(
            TAG,
            "[handleShareSourceStatusChangedIntent] display share source:$displayShareSource, intent:$intent"
        )
        // The first three branches return early, so no RefreshReason is sent for them. Cleared
        // hands the given display source to the repository as the new recommendation. Error both
        // stores and announces intent.info. Any intent type not listed is ignored. For example,
        // Locked with enabled true yields LockOn, which reaches notifyChangeReason.
        val reason = when (intent) {
            is ShareSourceStatusIntent.ShareSourceInfoChanged -> {
                return setRecommendedShareSource(intent.info)
            }

            is ShareSourceStatusIntent.Cleared -> {
                return repository.changeRecommendedShareSource(displayShareSource)
            }

            is ShareSourceStatusIntent.Error -> {
                return changeRecommendedShareSource(intent.info)
            }

            is ShareSourceStatusIntent.Locked -> {
                if (intent.enabled) RefreshReason.LockOn else RefreshReason.LockOff
            }

            is ShareSourceStatusIntent.Muted -> {
                if (intent.enabled) RefreshReason.MuteOn else RefreshReason.MuteOff
            }

            is ShareSourceStatusIntent.Paused -> {
                if (intent.enabled) RefreshReason.PauseOn else RefreshReason.PauseOff
            }

            is ShareSourceStatusIntent.Sharing -> {
                RefreshReason.ShareStarted
            }

            is ShareSourceStatusIntent.Stopped -> {
                RefreshReason.ShareStopped
            }

            else -> return
        }
        notifyChangeReason(reason)
    }

    /**
     * Stores the info through setRecommendedShareSource before asking the repository to notify
     * about it.
     */
    private fun changeRecommendedShareSource(info: ShareSourceInfo?) {
        ZmLogger.i(TAG, "[changeRecommendedShareSource] info:${info}")
        setRecommendedShareSource(info)
        repository.notifyRecommendedShareSource(info)
    }

    /**
     * Unregisters the listener before clearing the repository.
     */
    fun onCleared() {
        ZmLogger.i(TAG, "[onCleard]")
        removeListener(this)
        repository.clear()
    }

    fun synchronizeRecommendedShareSource() {
        ZmLogger.i(TAG, "[synchronizeRecommendedShareSource]")
        repository.synchronize()
    }

    // A display share source held by the repository takes precedence over the latest one.
    private suspend fun FlowCollector<ShareSourceInfo?>.updateDisplayShareSubscriptionInfo(
        oldDisplayShareSource: ShareSourceInfo?,
        latestDisplayShareSource: ShareSourceInfo?
    ) {
        // The repository's held display source wins over the latest candidate. If the repository
        // holds A, the latest is B and old is A, then the resolved value is A, it equals old, and
        // nothing is emitted. If the repository holds null, the latest is B and old is A, then B
        // is stored, reported through onDisplayShareSourceChanged and emitted.
        val realDisplayShareSource = repository.getDisplayShareSource() ?: latestDisplayShareSource
        // Comparison uses equals, so an equal but distinct ShareSourceInfo also counts as no
        // change.
        if (oldDisplayShareSource == realDisplayShareSource) {
            ZmLogger.d(TAG, "[updateDisplayShareSubscriptionInfo] no changes")
            return
        }
        repository.setDisplayShareSource(realDisplayShareSource)
        repository.onDisplayShareSourceChanged(oldDisplayShareSource, realDisplayShareSource)
        emit(realDisplayShareSource)
    }

    /**
     * Does not call setCurrentShareSource; it only emits the target. For example, with current
     * null and a valid target X, X is emitted.
     */
    private suspend fun FlowCollector<ShareSourceInfo?>.switchShareSource(target: ShareSourceInfo) {
        ZmLogger.i(TAG, "[switchShareSource] switch share source from ${getCurrentShareSource()} to $target")
        if (getCurrentShareSource() == target) {
            ZmLogger.w(TAG, "[switchShareSource] same share source")
            return
        }

        // An invalid target leaves the flow empty.
        if (isValidShareSource(target)) {
            emit(target)
        } else {
            ZmLogger.w(TAG, "[switchShareSource] target info is invalid")
        }
    }

    /**
     * The overrides from here on forward each call unchanged to the repository.
     */
    override fun addListener(listener: ShareSourceChangedListener) {
        repository.addListener(listener)
    }

    override fun notifyChangeReason(reason: RefreshReason) {
        repository.notifyChangeReason(reason)
    }

    override fun onStart() {
        repository.onStart()
    }

    override fun removeListener(listener: ShareSourceChangedListener) {
        repository.removeListener(listener)
    }

    override fun setCurrentShareSource(info: ShareSourceInfo?) {
        repository.setCurrentShareSource(info)
    }

    override fun setRecommendedShareSource(info: ShareSourceInfo?) {
        repository.setRecommendedShareSource(info)
    }

    override fun updateShareSource(info: ShareSourceInfo) {
        repository.updateShareSource(info)
    }

    override fun isValidShareSource(info: ShareSourceInfo): Boolean {
        return repository.isValidShareSource(info)
    }
}
