package us.zoom.libtools.core

import android.os.Handler
import android.os.Looper

/** The main thread's handler: runs a block there later. */
object ZmMainHandler {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(block: () -> Unit) {
        handler.post(block)
    }
}
