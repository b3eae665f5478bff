package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * a suspend function to observe external view model block
 */
suspend fun ZappLauncherComponent.observeExternalViewModel(
    fragment: Fragment,
    mainActiveState: Lifecycle.State
) {
    // observe the view model
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
        // Collection restarts on each return to mainActiveState; a null externalViewModel returns
        // at once.
        collectExternalEvents()
    }
}
