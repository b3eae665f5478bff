/*
 * Ties a controller's lifecycle to a Compose page and links pages into a tree. Each page registers
 * itself in the page it was created from. Screen-fold and window-size state is pushed down from
 * parent to child, and activity and permission results are passed up to the parent. MainPage only
 * loads the controller for a preloaded page; otherwise it activates the controller while the page
 * is in composition and deactivates it on disposal. release clears the whole subtree's
 * controllers.
 */
package us.zoom.component.clientbase.uicore.compose

import android.content.Intent
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.ScreenFoldMode
import us.zoom.proguard.AttachedPageHost
import us.zoom.proguard.ZmLogger

internal abstract class ZmAbsComposePage(
    private val controller: ZmAbsComposePageController,
    private val host: AttachedPageHost,
    private val sourcePage: ZmAbsComposePage?
) {

    companion object {
        private const val TAG = "ZmAbsComposePage"
        /**
         * Defaults to false; when a page composes with this set to true, MainPage only loads data
         * and never activates or adds the page to the screen.
         */
        val LocalIsPreloadPage: ProvidableCompositionLocal<Boolean> =
            compositionLocalOf { false }
    }

    protected var parentPage: ZmAbsComposePage? = null

    protected var childPages: MutableMap<String, ZmAbsComposePage>? = null

    val screenFoldMode = mutableStateOf<ScreenFoldMode?>(null)
    val windowSizeClass = mutableStateOf<WindowSizeClass?>(null)

    init {
        // Inherit the current screen state from the page this one is created from
        screenFoldMode.value = sourcePage?.screenFoldMode?.value
        windowSizeClass.value = sourcePage?.windowSizeClass?.value
        // The page it is created from is its parent: state flows down to it, results up.
        parentPage = sourcePage
        // Children are keyed by class name and the map is created on first use, so a second page
        // of the same class created from the same source replaces the first entry.
        sourcePage?.let { (it.childPages ?: mutableMapOf<String, ZmAbsComposePage>().also { map -> it.childPages = map })[javaClass.name] = this }
    }

    @Composable
    open fun MainPage() {
        if (LocalIsPreloadPage.current) {
            // Preloaded pages only load their data, they are not shown yet
            LaunchedEffect(true) {
                // The true key makes this run once each time the page enters composition; it is
                // not repeated on recomposition.
                controller.load()
            }
        } else {
            // The constant key ties this to the page's time in composition. The controller is
            // activated before onAddToScreen, and onRemoveFromScreen runs before the controller is
            // deactivated.
            DisposableEffect(true) {
                controller.activate()
                onAddToScreen()
                onDispose {
                    onRemoveFromScreen()
                    controller.deactivate()
                }
            }
        }

    }

    private fun log(msg: String) {
        ZmLogger.i(TAG, "(${this::class.java.simpleName})->$msg")
    }

    protected fun runWhenStarted(block: () -> Unit) {
        val activity = host.attachedActivity
        activity.lifecycleScope.launch {
            try {
                // Suspends until the activity is at least STARTED, then runs the block; if it is
                // already started, the block runs without waiting.
                activity.withStarted {
                    block.invoke()
                }
            } catch (e: CancellationException) {
                // The activity was destroyed before it reached STARTED; nothing to run
            }
        }
    }

    open fun onScreenFoldModeChanged(mode: ScreenFoldMode) {
        log("onScreenFoldModeChanged, mode=$mode")
        screenFoldMode.value = mode
        // The child stores the mode and forwards it to its own children, so the whole subtree
        // under this page gets the new mode.
        childPages?.values?.forEach {
            it.onScreenFoldModeChanged(mode)
        }
    }

    open fun onWindowSizeChanged(size: WindowSizeClass) {
        log("onWindowSizeChanged, with=${size.widthSizeClass}, height=${size.heightSizeClass}")
        windowSizeClass.value = size
        childPages?.values?.forEach {
            it.onWindowSizeChanged(size)
        }
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        log("onActivityResult, requestCode=$requestCode, resultCode=$resultCode")
        // Each level logs and forwards the result, so it reaches the root unless an override stops
        // it.
        parentPage?.onActivityResult(requestCode, resultCode, data)
    }

    open fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        log("onRequestPermissionsResult, requestCode=$requestCode")
        parentPage?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    protected open fun onAddToScreen() {
        log("onAddToScreen")
    }

    protected open fun onRemoveFromScreen() {
        log("onRemoveFromScreen")
    }

    fun release() {
        // Children's controllers are cleared before this page's controller; the child entries stay
        // in the map.
        childPages?.values?.forEach { it.release() }
        controller.clear()
    }

}
