/*
 * Starts context collection each time the fragment's view lifecycle reaches the given state and
 * cancels it when the lifecycle drops below that state.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun ZappLauncherComponent.repeatCallBackContexts(
    fragment: Fragment,
    state: Lifecycle.State
) {
    // repeatOnLifecycle keeps this call suspended until the view lifecycle is destroyed, so launch
    // it in its own coroutine.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) { collectCallBackContexts() }
}
