package us.zoom.zmsg.dataflow

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

/** A part of a fragment's screen with its own logic; it posts its work through [viewOwner] while attached. */
abstract class MMFragmentModule {
    /** Posts work to the main thread for the attached fragment; [schedule] keeps only the latest of a runnable. */
    class ViewOwner {
        private val handler = Handler(Looper.getMainLooper())

        fun post(runnable: Runnable) = handler.post(runnable)

        fun postDelayed(runnable: Runnable, delayMillis: Long) = handler.postDelayed(runnable, delayMillis)

        fun schedule(runnable: Runnable, delayMillis: Long) {
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, delayMillis)
        }

        fun clear() = handler.removeCallbacksAndMessages(null)
    }

    @JvmField
    protected var viewOwner: ViewOwner? = null
    private var fragment: Fragment? = null

    fun attach(fragment: Fragment) {
        this.fragment = fragment
        viewOwner = ViewOwner()
        requestInitialFocus()
    }

    fun detach() {
        viewOwner?.clear()
        viewOwner = null
        fragment = null
    }

    fun getContext(): Context? = fragment?.context

    protected open fun requestInitialFocus() {
    }
}
