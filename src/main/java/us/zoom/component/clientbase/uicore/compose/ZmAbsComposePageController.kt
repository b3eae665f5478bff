/*
 * A lifecycle state machine for a page controller whose states run Unprepared, Prepared, Loaded,
 * Activated, Deactivated, Unloaded and Cleared. The ensure methods fill in any missing earlier
 * steps, so calling activate on a new controller runs onPrepare, onLoad and onActivate in that
 * order. loadScope lasts from prepare until clear, and activeScope lasts from activate until
 * deactivate. Each scope is recreated if it was cancelled earlier. A clear requested while the
 * controller is active waits until deactivate.
 */
package us.zoom.component.clientbase.uicore.compose

import android.content.Context
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import us.zoom.proguard.ZmLogger

internal abstract class ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmAbsComposePageController"
    }

    private fun log(msg: String) {
        ZmLogger.i(TAG, "(${this::class.java.simpleName})->$msg")
    }

    abstract val context: Context
    protected var activeScope = MainScope()
        private set
    protected var loadScope = MainScope()
        private set

    private var state = State.Unprepared

    // Set when clear() is requested while active; the clear runs on deactivation
    private var clearPending = false

    private enum class State {
        Unprepared,
        Prepared,
        Loaded,
        Activated,
        Deactivated,
        Unloaded,
        Cleared,
    }

    private fun ensureActivated() {
        ensurePrepared()
        ensureLoaded()
        // After a deactivate the state is Unloaded, so a later activate runs onLoad and onActivate
        // again but not onPrepare. If the state is already Activated, nothing runs.
        if (state != State.Loaded) return
        // A cancelled scope can no longer launch coroutines, so it is replaced with a fresh one
        // before onActivate.
        if (!activeScope.isActive) activeScope = MainScope()
        onActivate()
        state = State.Activated
    }

    private fun ensureLoaded() {
        ensurePrepared()
        if (state == State.Prepared || state == State.Unloaded) {
            onLoad()
            state = State.Loaded
        }
    }

    private fun ensurePrepared() {
        if (state == State.Unprepared || state == State.Cleared) {
            if (!loadScope.isActive) loadScope = MainScope()
            onPrepare()
            state = State.Prepared
        }
    }

    private fun unloadState() {
        if (state == State.Loaded || state == State.Deactivated) {
            onUnload()
            state = State.Unloaded
        }
    }

    private fun clearState() {
        unloadState()
        // Only a loaded or deactivated controller reaches Unloaded here. A controller that is only
        // Prepared, or already Cleared, is left as it is.
        if (state != State.Unloaded) return

        onClear()
        loadScope.coroutineContext.cancel()
        state = State.Cleared
    }

    private fun deactivateState() {
        // Loaded is accepted as well as Activated, so a controller that was preloaded but never
        // shown still gets onDeactivate and is unloaded.
        if (state == State.Loaded || state == State.Activated) {
            onDeactivate()
            activeScope.coroutineContext.cancel()
            state = State.Deactivated
            unloadState()
            // Runs a clear that was deferred while the controller was active; it now passes
            // because unloadState has just moved the state to Unloaded.
            if (clearPending) {
                clearState()
                clearPending = false
            }
        }
    }

    fun activate() {
        ensureActivated()
    }

    fun load() {
        ensureLoaded()
    }

    fun deactivate() {
        deactivateState()
    }

    fun clear() {
        // Clearing during activation is deferred so that onClear and the cancelling of loadScope
        // happen only after onDeactivate.
        if (state == State.Activated) {
            clearPending = true
        } else {
            clearState()
        }
    }

    protected open fun onPrepare() {
        log("onPrepare")
    }

    protected open fun onLoad() {
        log("onLoad")
    }

    protected open fun onActivate() {
        log("onActivate")
    }

    protected open fun onDeactivate() {
        log("onDeactivate")
    }

    protected open fun onUnload() {
        log("onUnload")
    }

    protected open fun onClear() {
        log("onClear")
    }

}
