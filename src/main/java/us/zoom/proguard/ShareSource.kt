package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belrozo.videobox.conference.jni.share.SimpleZoomShareUIListener
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper
import us.zoom.meeting.sharesource.datasource.ShareSourceDataSource
import us.zoom.meeting.sharesource.viewmodel.ShareSourceViewModel.Companion.obtain

/** One share the meeting's viewer can show: whose, in which conference instance, of which kind. */
sealed class ShareSourceItem {
    data class NormalShareItem(val instType: Int, val userId: Long) : ShareSourceItem()
    data class ShareItemCategoryTwo(val instType: Int, val userId: Long) : ShareSourceItem()
    data class ShareItemCategoryThree(val instType: Int, val userId: Long) : ShareSourceItem()
}

data class ShareSourceInfo(val item: ShareSourceItem)

/** The shares that can be shown, highest priority first. */
data class ShareSourceList(val sources: List<ShareSourceInfo>) {
    val highestPrioritySource: ShareSourceInfo?
        get() = sources.firstOrNull()
}

interface ShareSourceChangedListener {
    fun onShareSourceRequiredAutoChanged(info: ShareSourceInfo?) {}
    fun onShareSourceListChanged(list: ShareSourceList?) {}
    fun onHighestPriorityShareSourceChanged(info: ShareSourceInfo?) {}
}

/**
 * The share-source calls the subscription handler, the data source passing on to it and the use case share;
 * each overrides its own part.
 */
interface ShareSourceHandler {
    fun reset() {}
    fun getCurrentShareSource(): ShareSourceInfo? = null
    fun setCurrentShareSource(info: ShareSourceInfo?) {}
    fun notifyShareSourceRequiredAutoChanged(info: ShareSourceInfo?) {}
    fun isShareSubscriptionInfoValid(info: ShareSourceInfo): Boolean = false
    fun registerShareSourceChangedListener(listener: ShareSourceChangedListener) {}
    fun unregisterShareSourceChangedListener(listener: ShareSourceChangedListener) {}
    fun refreshShareSourceList(reason: RefreshReason) {}
    fun synchronizeSpecificShareSource(info: ShareSourceInfo) {}
    fun addListener(listener: ShareSourceChangedListener) {}
    fun removeListener(listener: ShareSourceChangedListener) {}
    fun notifyChangeReason(reason: RefreshReason) {}
    fun onStart() {}
    fun setRecommendedShareSource(info: ShareSourceInfo?) {}
    fun updateShareSource(info: ShareSourceInfo) {}
    fun isValidShareSource(info: ShareSourceInfo): Boolean = false
}

interface ShareSourceIntentSender {
    fun addListener(listener: ShareSourceChangedListener)
    fun removeListener(listener: ShareSourceChangedListener)
}

sealed interface ShareSourceIntent

/** What happened to the shares: the recommended one changed, or a share's state. */
sealed class ShareSourceStatusIntent : ShareSourceIntent {
    data class ShareSourceInfoChanged(val info: ShareSourceInfo?) : ShareSourceStatusIntent()
    object Cleared : ShareSourceStatusIntent()
    data class Error(val info: ShareSourceInfo?) : ShareSourceStatusIntent()
    data class Locked(val enabled: Boolean) : ShareSourceStatusIntent()
    data class Muted(val enabled: Boolean) : ShareSourceStatusIntent()
    data class Paused(val enabled: Boolean) : ShareSourceStatusIntent()
    object Sharing : ShareSourceStatusIntent()
    object Stopped : ShareSourceStatusIntent()
}

/** What the user does with the shares. */
sealed class ShareSourceControlIntent : ShareSourceIntent {
    data class Switch(val info: ShareSourceInfo) : ShareSourceControlIntent()
    object Stop : ShareSourceControlIntent()
    class Pause : ShareSourceControlIntent()
}

/** Why the displayed share is worked out again; the recommended source and the list changing are refreshes. */
sealed class RefreshDisplayShareSourceIntent : ShareSourceIntent {
    object Clear : RefreshDisplayShareSourceIntent()
    open class Refresh : RefreshDisplayShareSourceIntent()
    object ShareSourceChanged : Refresh()
    object ShareSourceListChanged : Refresh()
    data class Select(val info: ShareSourceInfo?) : RefreshDisplayShareSourceIntent()
    object Update : RefreshDisplayShareSourceIntent()
}

enum class RefreshReason {
    Unknown, LockOn, LockOff, MuteOn, MuteOff, PauseOn, PauseOff, ShareStarted, ShareStopped, SynchronizeSpecificShareSource,
}

/** Marks a block that runs with notifications held back. */
class SynchronizeLocker {
    private var locked = false

    fun isLocked() = locked

    fun runLocked(block: () -> Unit) {
        locked = true
        try {
            block()
        } finally {
            locked = false
        }
    }
}

/** A channel to another part showing the shares (picture-in-picture), released with the view model. */
interface ShareSourceCommunicatorService {
    fun release()
}

/** The shares' sound: the sound of the displayed share plays. */
class NormalShareSoundDataSource

/** The render side of the shares, over the same repository. */
class ShareSinkUseCase(private val repository: ShareSourceRepository)

/**
 * The shares of the meeting as the share-source use case sees them: the list, the current and recommended
 * source (the data source, which passes them to its subscription handler), the source the user pinned and
 * the one displayed. It refreshes the list when a share starts or stops while its activity is started, and
 * recommends the share of the highest priority while none is current.
 */
class ShareSourceRepository(private val dataSource: ShareSourceDataSource, private val soundDataSource: NormalShareSoundDataSource) {
    private var pinnedShareSource: ShareSourceInfo? = null
    private var displayShareSource: ShareSourceInfo? = null

    init {
        // With nothing shown yet, the share of the highest priority is recommended.
        dataSource.registerShareSourceChangedListener(object : ShareSourceChangedListener {
            override fun onHighestPriorityShareSourceChanged(info: ShareSourceInfo?) {
                if (getCurrentShareSource() == null && info != null) notifyRecommendedShareSource(info)
            }
        })
    }

    private val shareListener = object : SimpleZoomShareUIListener() {
        override fun OnShareSourceChanged(started: Boolean) =
            notifyChangeReason(if (started) RefreshReason.ShareStarted else RefreshReason.ShareStopped)
    }

    fun observeLifecycle(owner: FragmentActivity) {
        owner.lifecycle.addObserver(dataSource)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                ShareUiManager.getInstance().addListener(shareListener)
                onStart()
            }

            override fun onStop(owner: LifecycleOwner) = ShareUiManager.getInstance().removeListener(shareListener)
        })
    }

    fun getCurrentShareSource() = dataSource.getCurrentShareSource()

    fun setDisplayShareSourceInfo(info: ShareSourceInfo?) {
        pinnedShareSource = info
    }

    /** The source the user pinned, which wins over the current one; null when none is. */
    fun getDisplayShareSource() = pinnedShareSource

    /** Records [info] as displayed: the selection, and the normal share kept for the views. */
    fun setDisplayShareSource(info: ShareSourceInfo?) {
        displayShareSource = info
        dataSource.updateCurrentShareSource(info)
        dataSource.updateNormalShareSourceInStorage(info?.item as? ShareSourceItem.NormalShareItem)
    }

    /** A new normal share shows: its sharer's name is tipped. */
    fun onDisplayShareSourceChanged(old: ShareSourceInfo?, new: ShareSourceInfo?) {
        val item = new?.item as? ShareSourceItem.NormalShareItem ?: return
        ZmVideoMultiInstHelper.getConfInst(item.instType).getUserById(item.userId)?.screenName?.let { dataSource.showNewNormalShareTip(it) }
    }

    fun changeRecommendedShareSource(info: ShareSourceInfo?) {
        setRecommendedShareSource(info)
        notifyRecommendedShareSource(info)
    }

    fun notifyRecommendedShareSource(info: ShareSourceInfo?) = dataSource.notifyShareSourceRequiredAutoChanged(info)

    fun clear() = dataSource.onCleared()

    fun synchronize() = dataSource.synchronizeRecommendedShareSource()

    fun addListener(listener: ShareSourceChangedListener) = dataSource.registerShareSourceChangedListener(listener)

    fun removeListener(listener: ShareSourceChangedListener) = dataSource.unregisterShareSourceChangedListener(listener)

    fun notifyChangeReason(reason: RefreshReason) = dataSource.refreshShareSourceList(reason)

    fun onStart() = notifyChangeReason(RefreshReason.Unknown)

    fun setCurrentShareSource(info: ShareSourceInfo?) = dataSource.setCurrentShareSource(info)

    fun setRecommendedShareSource(info: ShareSourceInfo?) {
        setCurrentShareSource(info)
        dataSource.updateRecommendedShareSourceInStorage(info)
    }

    fun updateShareSource(info: ShareSourceInfo) = dataSource.synchronizeSpecificShareSource(info)

    fun isValidShareSource(info: ShareSourceInfo) = dataSource.isShareSubscriptionInfoValid(info)
}

object ShareSessionHelper {
    @JvmStatic
    fun getConfInstType() = ZmConfMultiInstHelper.getInstance().currentSetting.geCurrentConfInstType()

    private val conf get() = ZmVideoMultiInstHelper.getConfInst(getConfInstType())

    @JvmStatic
    fun isInRemoteControlMode(userId: Long) = conf.isInRemoteControlMode(userId)

    @JvmStatic
    fun isSharingOut() = conf.isSharingOut()

    @JvmStatic
    fun getShareSourceBriefInfoList(instType: Int) = ZmVideoMultiInstHelper.getConfInst(instType).getShareSourceBriefInfoList()
}

/** The conference instance the shares come from. */
object ShareInstTypeHelper {
    @JvmStatic
    fun getInstType() = ShareSessionHelper.getConfInstType()
}

object ConfHelper {
    /** Whether the second conference instance (2) is the one to show shares from. */
    @JvmStatic
    fun isInstTypeTwoPreferred() = ShareSessionHelper.getConfInstType() == 2
}

/** Whether choosing among the shares is on: always, in this app. */
object ShareSourceStateHelper {
    @JvmStatic
    fun isEnabled() = true
}

/** Immersive mode (everyone placed in one scene) is not offered here. */
object ImmersiveHelper {
    @JvmStatic
    fun isEnabled() = false
}

data class VideoSubscribeInfo(val instType: Int, val userId: Long)

/** The share an activity's viewer shows. */
object ShareSourceHelper {
    @JvmStatic
    fun getCurrentShareSource(activity: FragmentActivity?): ShareSourceItem.NormalShareItem? =
        activity?.obtain()?.getCurrentShareSource()?.item as? ShareSourceItem.NormalShareItem
}

object ShareSourceSelectionManager {
    class SelectionInfo(private val source: ShareSourceInfo?) {
        fun getSelectedSource() = source?.item
    }

    @JvmStatic
    fun getSelectionInfo(activity: FragmentActivity?): SelectionInfo? = activity?.let { SelectionInfo(it.obtain().getCurrentShareSource()) }
}

data class EventKey(val instType: Int, val type: ZmConfNativeMsgType)

data class EventMessage(val key: EventKey, val payload: Any)
