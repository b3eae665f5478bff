/*
 * Keeps one process-wide list of share listeners without duplicates and forwards each share event
 * from the conference engine to all of them.
 */
package us.zoom.proguard

import com.belrozo.videobox.conference.jni.share.SimpleZoomShareUIListener

/** Hands the conference engine's share events to the app's listeners. */
class ShareUiManager private constructor() {
    private val listeners = ArrayList<SimpleZoomShareUIListener>()

    fun addListener(listener: SimpleZoomShareUIListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: SimpleZoomShareUIListener) {
        listeners.remove(listener)
    }

    /**
     * Iterates over a copy so a listener can add or remove listeners during dispatch without
     * breaking the loop.
     */
    fun onStartReceivingShareContent(status: Int, shareId: Long) = listeners.toList().forEach { it.OnStartReceivingShareContent(status, shareId) }

    fun onShareSourceChanged(started: Boolean) = listeners.toList().forEach { it.OnShareSourceChanged(started) }

    companion object {
        private val instance = ShareUiManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
