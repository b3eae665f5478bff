package us.zoom.proguard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.belrozo.videobox.SimpleActivity
import us.zoom.bridge.core.PathReplaceRegistry
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.business.tab.ZMTabAction
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.ZMILazyLoadFragment

/** A page's keyboard and tip-layer events, as its host activity passes them on. */
typealias ZMKeyboardListener = SimpleActivity.OnActivityEventListener

/** Where a home tab host is when it passes a tab action on. */
class ZMTabContext

/** A page's answers to a home tab host. */
object ZMTabHelper {
    @JvmStatic fun isTabAllowed(fragment: Fragment): Boolean = fragment.isAdded
    @JvmStatic fun isTabVisible(fragment: Fragment): Boolean = fragment.isVisible
    @JvmStatic fun handleKeyboardClosed(fragment: Fragment) = ZMKeyboardHelper.onKeyboardClosed(fragment)
    @JvmStatic fun handleKeyboardOpen(fragment: Fragment) = ZMKeyboardHelper.onKeyboardOpen(fragment)
    /** A reselected tab goes back as the back key would; other actions are the host's. */
    @JvmStatic fun handleTabAction(fragment: Fragment, action: ZMTabAction?, tabContext: ZMTabContext?): Boolean =
        action == ZMTabAction.TAB_RESELECTED && handleTabBackPressed(fragment)
    /** The page's position in its tab's navigation: 0, the tab's root. */
    @JvmStatic fun getNavigateLocate(fragment: Fragment, str: String?): Int = 0
    @JvmStatic fun handleTabBackPressed(fragment: Fragment): Boolean = (fragment as? ZMILazyLoadFragment)?.onBackPressed() ?: false
}

/** Keyboard events of a page, handed on to the pages inside it that listen for them. */
object ZMKeyboardHelper {
    private fun listeners(fragment: Fragment) = fragment.childFragmentManager.fragments.filterIsInstance<ZMKeyboardListener>()
    @JvmStatic fun onSearchRequested(fragment: Fragment): Boolean = listeners(fragment).any { it.onSearchRequested() }
    @JvmStatic fun onKeyboardClosed(fragment: Fragment) = listeners(fragment).forEach { it.onKeyboardClosed() }
    @JvmStatic fun onKeyboardOpen(fragment: Fragment) = listeners(fragment).forEach { it.onKeyboardOpen() }
    @JvmStatic fun onTipLayerTouched(fragment: Fragment): Boolean = listeners(fragment).any { it.onTipLayerTouched() }
}

object ZMFragmentResultHelper {
    /** When [fragment] closes, its opener listening on [targetId] is told so by an empty result. */
    @JvmStatic
    fun bind(fragment: Fragment, targetId: String?) {
        targetId ?: return
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) fragment.parentFragmentManager.setFragmentResult(targetId, Bundle())
            }
        })
    }
}

/** A router path rewrite: [watch] says whether it takes a path, [replace] gives the path to open instead. */
abstract class PathReplaceInterceptor {
    abstract fun replace(path: String): String
    abstract fun watch(path: String): Boolean
}

object ZMPathReplaceHelper {
    /** Lets [service] register its rewrites with the router. */
    @JvmStatic
    fun initService(service: PathReplaceInterceptorRegisterService, context: Context?) {
        service.registerPathReplaceInterceptor(PathReplaceRegistry.interceptors)
    }
}

object ZMDisplayUtils {
    @JvmStatic
    fun isTabletMode(context: Context?): Boolean = ZmDeviceUtils.isTabletNew(context)
}

/** The buddies a buddy picker returns, by their ids. */
object BuddyPickResultHelper {
    const val EXTRA_SELECTED_BUDDY = "selectedBuddy"
    const val EXTRA_SELECTED_BUDDIES = "selectedBuddies"
    @JvmStatic fun parseConfSelectedBuddy(data: Intent): String? = data.getStringExtra(EXTRA_SELECTED_BUDDY)
    @JvmStatic fun parseSelectedBuddies(data: Intent): List<String>? = data.getStringArrayListExtra(EXTRA_SELECTED_BUDDIES)
}

/** Hears the meeting switching its scene (gallery, speaker...). */
open class IScenesSwitchedListener {
    open fun onScenesSwitched(scene: Int) {}
}

/** A view of the meeting that tells its listeners when the scene switches. */
interface ScenesSwitchedObserver {
    fun addListener(owner: LifecycleOwner, listener: IScenesSwitchedListener)
}

object SceneSwitchedObserverFinder {
    /** The nearest view around [view] that reports scene switches, or null outside a meeting. */
    @JvmStatic
    fun find(view: View): ScenesSwitchedObserver? =
        generateSequence(view.parent) { it.parent }.filterIsInstance<ScenesSwitchedObserver>().firstOrNull()
}
