package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * a suspend function to observe callback view model block
 */
suspend fun ZappLauncherComponent.observeCallBackViewModel(
    fragment: Fragment,
    mainActiveState: Lifecycle.State
) {
    // observe the view model
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
        // Cancelled when the view falls below mainActiveState, and restarted when it reaches that
        // state again.
        callBackObserverBlock()
    }
}
