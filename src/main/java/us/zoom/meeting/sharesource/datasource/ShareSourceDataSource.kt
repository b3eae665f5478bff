/*
 * Connects an activity-bound share source screen to the meeting. Share source list, current source
 * and listener calls go to a private ShareSourceSubscriptionHandler. This class also keeps its own
 * selected source, writes proctoring and normal-share state into the shared multi-instance
 * storage, and reads meeting flags with logging. A recommended source is held in a companion
 * field, so every instance shares it. It is written only outside PiP and replayed by
 * synchronizeRecommendedShareSource only inside PiP. onCleared calls reset, which clears the
 * handler's list, highest priority source, current source and cached inst types.
 */
package us.zoom.meeting.sharesource.datasource

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManager
import com.belrozo.videobox.confapp.meeting.share.ZmShareMultiInstHelper
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType
import us.zoom.meeting.sharesource.helper.ShareSourceSubscriptionHandler
import us.zoom.module.api.meeting.IShareSourceHost
import us.zoom.proguard.ConfContextHolder
import us.zoom.proguard.EventBusManager
import us.zoom.proguard.EventKey
import us.zoom.proguard.EventMessage
import us.zoom.proguard.ImmersiveHelper
import us.zoom.proguard.ModuleServiceLocator
import us.zoom.proguard.RefreshReason
import us.zoom.proguard.ShareSessionHelper
import us.zoom.proguard.ShareSourceChangedListener
import us.zoom.proguard.ShareSourceHandler
import us.zoom.proguard.ShareSourceInfo
import us.zoom.proguard.ShareSourceItem
import us.zoom.proguard.ZmLogger
import us.zoom.uicommon.datasource.BaseLifecycleDataSource

class ShareSourceDataSource(fragment: FragmentActivity) : BaseLifecycleDataSource<FragmentActivity>(fragment),
    ShareSourceHandler {

    private val subscriptionHandler: ShareSourceSubscriptionHandler =ShareSourceSubscriptionHandler()
    /**
     * Kept apart from the handler's current source. Only updateCurrentShareSource changes it, and
     * getSelectedShareSource returns it.
     */
    private var currentShareSource: ShareSourceInfo? = null

    private fun getShareSourceHost(): IShareSourceHost? =
        ModuleServiceLocator.getInstance().getService(IShareSourceHost::class.java)

    override fun reset() {
        subscriptionHandler?.reset()
    }

    override fun getCurrentShareSource() = subscriptionHandler?.getCurrentShareSource()

    fun getSelectedShareSource() = currentShareSource

    override fun setCurrentShareSource(info: ShareSourceInfo?) {
        subscriptionHandler?.setCurrentShareSource(info)
    }

    /**
     * Only a real change triggers the proctoring side effects, so a repeated equal info neither
     * rewrites storage nor posts a second event. Passing null switches proctoring full share off.
     */
    fun updateCurrentShareSource(info: ShareSourceInfo?) {
        if (currentShareSource != info) {
            currentShareSource = info
            onProctoringShareSourceChanged(currentShareSource)
        }
    }

    /**
     * Skipped while in PiP, so the value recorded outside PiP stays in place for
     * synchronizeRecommendedShareSource to replay from the PiP window.
     */
    fun updateRecommendedShareSourceInStorage(info: ShareSourceInfo?) {
        val isInPip = isInPip()
        ZmLogger.i(TAG, "[updateRecommendedShareSourceInStorage] is in pip:$isInPip, info:$info")
        if (!isInPip) {
            recommendedShareSource = info
        }
    }

    /**
     * The proctoring state is just whether info is non-null. The same boolean is written to shared
     * storage and posted on the event bus, keyed by the current conf inst type.
     */
    private fun onProctoringShareSourceChanged(info: ShareSourceInfo?) {
        val isOn = info != null
        ZmLogger.i(TAG, "[onPrescribedShareSourceInProctoringModeChanged] isOn:$isOn, info:$info")
        ConfMultiInstStorageManager.instance().sharedStorage.isProctoringEnterFullShareScreen =
            isOn
        EventBusManager.getInstance().post(
            EventMessage(
                EventKey(
                    ZmConfMultiInstHelper.getInstance().currentSetting.geCurrentConfInstType(),
                    ZmConfNativeMsgType.ON_PROCTORING_MODE_SHARE_STATUS_CHANGED
                ),
                isOn
            )
        )
    }

    fun showNewNormalShareTip(screenName: String) {
        ZmLogger.i(TAG, "[showNewNoramalShareTip] screen name:$screenName")
        getShareSourceHost()?.showNewNoramalShareTip(getAttachedActivity(), screenName)
    }

    override fun notifyShareSourceRequiredAutoChanged(info: ShareSourceInfo?) {
        subscriptionHandler?.notifyShareSourceRequiredAutoChanged(info)
    }

    override fun isShareSubscriptionInfoValid(info: ShareSourceInfo) =
        subscriptionHandler?.isShareSubscriptionInfoValid(info) ?: false

    fun isAutoSwitchEnabled(): Boolean {
        val ret =
            ConfContextHolder.getInstance().getConfContext()?.isAutoSwitchToNewestShareEnabled ?: false
        ZmLogger.i(TAG, "[isAutoSwitchEnabled] result:$ret")
        return ret
    }

    fun isImmersiveEnabled(): Boolean {
        val ret = ImmersiveHelper.isEnabled()
        ZmLogger.i(TAG, "[isImmersiveEnabled] result:$ret")
        return ret
    }

    /**
     * A missing host gives false.
     */
    fun isInAnnotationMode(): Boolean {
        val ret = getShareSourceHost()?.isInAnnotationMode()
        ZmLogger.i(TAG, "[isInAnnotationMode] result:$ret")
        return ret ?: false
    }

    /**
     * The conf-side copy is written only outside PiP, while the PiP-side copy is written on every
     * call. Each copy is an (instType, userId) pair. Passing null clears both copies, or only the
     * PiP copy when in PiP.
     */
    fun updateNormalShareSourceInStorage(info: ShareSourceItem.NormalShareItem?) {
        val isInPip = isInPip()
        ZmLogger.i(TAG, "[updateNormalShareSoureInStorage] info: $info, isInPip:$isInPip")
        if (!isInPip) {
            ConfMultiInstStorageManager.instance().sharedStorage.normalShareSourceInConf =
                if (info != null) Pair(
                    info.instType,
                    info.userId
                ) else null
        }
        ConfMultiInstStorageManager.instance().sharedStorage.normalShareSourceInPip =
            if (info != null) Pair(
                info.instType,
                info.userId
            ) else null
    }

    override fun registerShareSourceChangedListener(listener: ShareSourceChangedListener) {
        subscriptionHandler?.registerShareSourceChangedListener(listener)
    }

    override fun refreshShareSourceList(reason: RefreshReason) {
        subscriptionHandler?.refreshShareSourceList(reason)
    }

    override fun unregisterShareSourceChangedListener(listener: ShareSourceChangedListener) {
        subscriptionHandler?.unregisterShareSourceChangedListener(listener)
    }

    /**
     * Only normal share items are checked, by user id, against ShareSessionHelper. Null info or
     * any other item type gives false.
     */
    fun isInRemoteControlMode(info: ShareSourceInfo?): Boolean {
        val result = when (val item = info?.item) {
            is ShareSourceItem.NormalShareItem -> ShareSessionHelper.isInRemoteControlMode(item.userId)
            else -> null
        }
        ZmLogger.i(TAG, "[isInRemoteControlMode] result:$result")
        return result ?: false
    }

    /**
     * A missing host counts as not in PiP.
     */
    private fun isInPip() =  getShareSourceHost()?.isPip(getAttachedActivity()) ?: false

    override fun synchronizeSpecificShareSource(info: ShareSourceInfo) {
        subscriptionHandler?.synchronizeSpecificShareSource(info)
    }

    fun  isProctoringModeStarted2()  = ZmConfMultiInstHelper.getInstance()
        .isProctoringModeStarted.also { ZmLogger.i(TAG, "[isProctoringModeStarted] result:$it") }


    fun  isSharingOut()  = ShareSessionHelper.isSharingOut().also { ZmLogger.i(TAG, "[isSharingOut] result:$it") }

    fun isViewingPureComputerAudio2() = ZmShareMultiInstHelper.getInstance()
        .getSettingsByInstType().isViewingPureComputerAudio.also { ZmLogger.i(TAG, "[isViewingPureComputerAudio] result:$it") }

    fun onCleared() {
        ZmLogger.i(TAG, "[onCleard]")
        reset()
    }

    /**
     * Acts only when in PiP and a recommendation is stored. The handler then returns at once if
     * that source already equals its current one.
     */
    fun synchronizeRecommendedShareSource() {
        val isInPip = isInPip()
        ZmLogger.i(TAG, "[synchronizeRecommendedShareSource] is in pip:$isInPip")
        recommendedShareSource?.takeIf { isInPip }?.let {
            synchronizeSpecificShareSource(it)
        }
    }

    companion object {

        private const val TAG = "ShareSourceDataSource"

        /**
         * Lives in the companion, so one value spans every instance and stays until it is
         * overwritten.
         */
        private var recommendedShareSource: ShareSourceInfo? = null

    }
}
