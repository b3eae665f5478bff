package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.datasource.ShareInfoLabelDataSource
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent.IShareInfoLabelIntent
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType

/** The share's events for the share info label. */
sealed class ShareEvent : IShareInfoLabelIntent {
    object StartReceiving : ShareEvent()
    class Changed(val info: ShareSourceInfo?) : ShareEvent()
    object Refresh : ShareEvent()
}

/** The toolbar's events for the share info label. */
sealed class ToolbarEvent : IShareInfoLabelIntent {
    object Refresh : ToolbarEvent()
    open class StateChanged(private val hide: Boolean) : ToolbarEvent() {
        fun shouldHide() = hide
    }
    /** The toolbar showed or hid: a shown toolbar hides the label. */
    class VisibilityChanged(val visible: Boolean) : StateChanged(visible)
    object HideShareUserInfo : ToolbarEvent()
}

data class InfoViewState(val content: String?)

data class ShareUserInfoViewState(val content: String?)

interface ShareInfoLabelListener {
    fun onWaitingInfoChanged(waitingInfo: String?)
    fun onShareUserInfoChanged(userInfo: String?)
}

interface ToolbarVisibilityListener {
    fun onToolbarVisibilityChanged(visible: Boolean)
}

/** A view part's hold on the meeting's live states: observing them while [register]ed. */
interface ConfCommandHost {
    fun register(owner: LifecycleOwner)
    fun unregister()
}

/** The meeting's live states by type, and the observers views put on them. */
class AddOrRemoveConfLiveData {
    fun add(owner: LifecycleOwner, observers: Map<ZmConfLiveDataType, Observer<*>>) {
        @Suppress("UNCHECKED_CAST")
        observers.forEach { (type, observer) -> get(type).observe(owner, observer as Observer<Any?>) }
    }

    fun remove(observers: Map<ZmConfLiveDataType, Observer<*>>) {
        @Suppress("UNCHECKED_CAST")
        observers.forEach { (type, observer) -> get(type).removeObserver(observer as Observer<Any?>) }
    }

    companion object {
        private val liveData = HashMap<ZmConfLiveDataType, MutableLiveData<Any?>>()

        @JvmStatic
        fun get(type: ZmConfLiveDataType): MutableLiveData<Any?> = liveData.getOrPut(type) { MutableLiveData() }
    }
}

/**
 * The share info label's texts: who shares, shown when the label may show, and the waiting text while the
 * share's content has not come in.
 */
class ShareInfoLabelRepository(private val dataSource: ShareInfoLabelDataSource) {
    fun getShareUserInfo(): String? {
        val user = dataSource.getCurrentNormalShareUser() ?: return null
        return if (dataSource.canShowShareUserInfoLabel() && dataSource.isReceivingShare(user)) dataSource.getShareUserInfoContent(user) else null
    }

    fun getWaitingInfo(): String? {
        val user = dataSource.getCurrentNormalShareUser() ?: return null
        return if (dataSource.isReceivingShare(user)) null else dataSource.getWaitingInfoContent(user)
    }

    fun attach(activity: FragmentActivity) = activity.lifecycle.addObserver(dataSource)
}
