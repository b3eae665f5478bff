/*
 * Forwards toolbar visibility updates from conference live data to the listener given at
 * construction. Only the ON_TOOLBAR_VISIBILITY observer is registered; the base delegate's other
 * three hooks are left empty.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.delegate

import android.util.SparseArray
import androidx.lifecycle.Observer
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.delegate.BaseConfCommandDelegate
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import us.zoom.proguard.AddOrRemoveConfLiveData
import us.zoom.proguard.ToolbarVisibilityListener

class ShareInfoLabelPanelConfCommandDelegate(
    private val listener: ToolbarVisibilityListener,
    private val addOrRemoveConfLiveDataImpl: AddOrRemoveConfLiveData = AddOrRemoveConfLiveData()
) : BaseConfCommandDelegate(addOrRemoveConfLiveDataImpl) {

    /**
     * Adds the toolbar visibility observer to the map supplied by the base delegate, and passes
     * each emitted value to listener unchanged.
     */
    override fun initConfObservers(map: HashMap<ZmConfLiveDataType, Observer<*>>) {
        addConfLiveDataObserver(map, ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY) {
            listener.onToolbarVisibilityChanged(it)
        }
    }

    override fun removeConfCommandLiveData(map: HashMap<ZmConfUICmdType, Observer<*>>) {
        // nothing to remove
    }

    override fun addSparseLiveData(sparseArray: SparseArray<Observer<*>>) {
        // nothing to add
    }

    override fun removeSparseLiveData(sparseArray: SparseArray<Observer<*>>) {
        // nothing to remove
    }
}
