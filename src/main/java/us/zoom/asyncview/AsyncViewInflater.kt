package us.zoom.asyncview

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.Executors

/** Inflates layouts on a background thread and hands each view to its callback on the main thread. */
class AsyncViewInflater(context: Context) {
    var layoutInflater: LayoutInflater? = LayoutInflater.from(context)
        private set

    private val handler = Handler(Looper.getMainLooper())

    fun inflate(resId: Int, parent: ViewGroup?, callback: (View, Int, ViewGroup?) -> Unit) {
        val inflater = layoutInflater ?: return
        executor.execute {
            currentResId.set(resId)
            val view = try {
                inflater.inflate(resId, parent, false)
            } finally {
                currentResId.remove()
            }
            handler.post { callback(view, resId, parent) }
        }
    }

    /** Later inflations use [activity] as their views' context. */
    fun attachMainActivity(activity: Activity) {
        layoutInflater = layoutInflater?.cloneInContext(activity)
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
        private val currentResId = ThreadLocal<Int>()

        /** The layout the calling thread is inflating, while it inflates one. */
        fun currentResId(): ThreadLocal<Int> = currentResId
    }
}
