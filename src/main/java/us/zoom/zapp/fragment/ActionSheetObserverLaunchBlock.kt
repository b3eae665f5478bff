package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects action sheet actions while the fragment's view lifecycle is at least in the given state.
 */
internal class ActionSheetObserverLaunchBlock(
    private val fragment: Fragment,
    private val mainActiveState: Lifecycle.State,
    private val component: ZappAppComponent
) {

    suspend fun observe() {
        // Cancels collection below the state, restarts it on return, and suspends until the view
        // is destroyed.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
            ActionSheetObserverCollectBlock(component).collect()
        }
    }
}
