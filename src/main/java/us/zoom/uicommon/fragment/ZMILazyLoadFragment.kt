package us.zoom.uicommon.fragment

import android.content.ComponentCallbacks2
import android.os.Bundle
import us.zoom.business.tab.ZMTabAction
import us.zoom.proguard.ZMTabContext

/**
 * A page that loads its data the first time it is shown (resumed), not when it is created. It takes
 * the system's memory-trim calls while it lives, and the hooks of a home tab host.
 */
abstract class ZMILazyLoadFragment : ZMFragment(), ComponentCallbacks2 {
    private var loaded = false

    /** The result key the opener of this page listens on, from the arguments; null for none. */
    val fragmentResultTargetId: String?
        get() = arguments?.getString(ARG_RESULT_TARGET_ID)

    protected abstract fun lazyLoadData()

    open fun onBackPressed(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().applicationContext.registerComponentCallbacks(this)
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
    }

    override fun onDestroy() {
        context?.applicationContext?.unregisterComponentCallbacks(this)
        super.onDestroy()
    }

    override fun onTrimMemory(level: Int) {}

    abstract fun isTabAllowed(): Boolean
    abstract fun isTabVisible(): Boolean
    abstract fun onZMTabKeyboardClosed()
    abstract fun onZMTabKeyboardOpen()
    abstract fun onZMTabHandleTabAction(action: ZMTabAction?, tabContext: ZMTabContext?): Boolean
    abstract fun onZMTabGetPAAPNavigateLocate(str: String?): Int
    abstract fun onZMTabBackPressed(): Boolean

    companion object {
        const val ARG_RESULT_TARGET_ID = "fragmentResultTargetId"
    }
}
