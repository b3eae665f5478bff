package us.zoom.uicommon.activity

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The app's base activity: keeps the in-process stack of its activities. */
open class ZMActivity : AppCompatActivity() {
    private var active = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stack.add(this)
    }

    override fun onResume() {
        super.onResume()
        active = true
    }

    override fun onPause() {
        active = false
        super.onPause()
    }

    override fun onDestroy() {
        stack.remove(this)
        super.onDestroy()
    }

    /** Whether a swipe gesture may close this activity; screens drawn on with swipes turn it off. */
    var isFinishByGestureDisabled = false
        private set

    fun disableFinishActivityByGesture(disable: Boolean) {
        isFinishByGestureDisabled = disable
    }

    /** True between onResume and onPause. */
    fun isActive(): Boolean = active

    companion object {
        private val stack = ArrayList<ZMActivity>()

        /** The newest live activity of the class named [className] or a subclass of it, or null. */
        @JvmStatic
        fun getActivity(className: String): ZMActivity? =
            stack.lastOrNull { activity -> generateSequence<Class<*>>(activity.javaClass) { it.superclass }.any { it.name == className } }

        @JvmStatic
        fun getInProcessActivityCountInStack(): Int = stack.size

        @JvmStatic
        fun getInProcessActivityInStackAt(index: Int): Activity? = stack.getOrNull(index)

        @JvmStatic
        fun getFrontActivity(): Activity? = stack.lastOrNull()
    }
}
