/*
 * Keeps the observer tables a subclass fills in and attaches or detaches them as a group through
 * AddOrRemoveConfLiveData. register lets the subclass fill the conf-state map and the sparse
 * array, then binds the conf-state map to the owner's lifecycle. unregister detaches that map and
 * hands the command map and the sparse array back to the subclass to remove. The conf-state map is
 * filled only in register, so register must run before unregister has anything to detach.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.delegate

import android.util.SparseArray
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import us.zoom.proguard.AddOrRemoveConfLiveData
import us.zoom.proguard.ConfCommandHost

/** Observes the meeting's live states a view needs while its owner lives; subclasses name them. */
abstract class BaseConfCommandDelegate(private val addOrRemoveConfLiveData: AddOrRemoveConfLiveData) : ConfCommandHost {
    private val confObservers = HashMap<ZmConfLiveDataType, Observer<*>>()
    private val commandObservers = HashMap<ZmConfUICmdType, Observer<*>>()
    private val sparseObservers = SparseArray<Observer<*>>()

    abstract fun initConfObservers(map: HashMap<ZmConfLiveDataType, Observer<*>>)
    abstract fun removeConfCommandLiveData(map: HashMap<ZmConfUICmdType, Observer<*>>)
    abstract fun addSparseLiveData(sparseArray: SparseArray<Observer<*>>)
    abstract fun removeSparseLiveData(sparseArray: SparseArray<Observer<*>>)

    /**
     * Wraps the Boolean block as an Observer stored under its type; a second call with the same
     * type replaces the first observer, as the map keeps one entry per key.
     */
    fun addConfLiveDataObserver(map: HashMap<ZmConfLiveDataType, Observer<*>>, type: ZmConfLiveDataType, block: (Boolean) -> Unit) {
        map[type] = Observer<Boolean> { block(it) }
    }

    /**
     * The subclass fills the map first, so the add that follows sees every observer it put in.
     */
    override fun register(owner: LifecycleOwner) {
        initConfObservers(confObservers)
        addSparseLiveData(sparseObservers)
        addOrRemoveConfLiveData.add(owner, confObservers)
    }

    override fun unregister() {
        addOrRemoveConfLiveData.remove(confObservers)
        removeConfCommandLiveData(commandObservers)
        removeSparseLiveData(sparseObservers)
    }
}
