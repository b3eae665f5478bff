/*
 * Holds the chosen label type and custom label text as LiveData, each value wrapped in a new Event
 * on every update. The update methods use setValue and so must run on the main thread.
 */
package com.belrozo.videobox.viewmodel.phone

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.proguard.Event

/** The call-out label being chosen: its type (0 none, 1 mobile, 2 home, 3 office, 4 custom) and custom text. */
class PhoneSelectLabelCallOutViewModel : ViewModel(), DefaultLifecycleObserver {
    private val labelType = MutableLiveData<Event<Int?>>()
    private val label = MutableLiveData<Event<String?>>()

    fun getLabelTypeLiveData(): LiveData<Event<Int?>> = labelType

    fun getLabelLiveData(): LiveData<Event<String?>> = label

    fun updateLabelType(type: Int) {
        labelType.value = Event(type)
    }

    fun updateLabel(text: String) {
        label.value = Event(text)
    }
}
