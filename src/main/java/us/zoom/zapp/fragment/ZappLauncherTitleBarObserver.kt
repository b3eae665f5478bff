package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * a suspend function to observe title bar view model block
 */
suspend fun ZappLauncherComponent.observeTitleBarViewModel(
    fragment: Fragment,
    mainActiveState: Lifecycle.State
) {
    // observe the view model
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
        // Collection stops below mainActiveState; a null titleBarViewModel makes each run return
        // at once.
        collectTitleBarActions()
    }
}
