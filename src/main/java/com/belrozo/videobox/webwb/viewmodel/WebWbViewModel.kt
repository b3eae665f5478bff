/*
 * Keeps a small event bus for whiteboard events, and a LiveData holding the latest exported file's
 * name and bytes.
 */
package com.belrozo.videobox.webwb.viewmodel

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import us.zoom.proguard.EventSubscription
import us.zoom.proguard.WbEventData

/** What the whiteboard page sends: its events, to the subscribed observers, and the images it exports. */
class WebWbViewModel : ViewModel() {
    class EventBus<T> {
        private val subscriptions = ArrayList<EventSubscription<T>>()

        /**
         * The returned subscription is the handle to pass to unsubscribe.
         */
        fun subscribe(observer: Observer<T>): EventSubscription<T> = EventSubscription(observer).also { subscriptions += it }

        fun unsubscribe(subscription: EventSubscription<T>) {
            subscriptions.remove(subscription)
        }

        /**
         * Observers run in subscription order over a copy of the list, so one may subscribe or
         * unsubscribe during post without changing this delivery.
         */
        fun post(event: T) = subscriptions.toList().forEach { it.observer.onChanged(event) }
    }

    private val eventBus = EventBus<Pair<Int, WbEventData>>()
    private val exportFile = MutableLiveData<Pair<String, ByteArray>>()

    fun getEventBus() = eventBus

    fun getExportFile(): LiveData<Pair<String, ByteArray>> = exportFile

    fun setExportFile(name: String, data: ByteArray) {
        exportFile.value = Pair(name, data)
    }
}
