/*
 * Collects title bar actions into a TitleBarActionCollector only while the fragment's view
 * lifecycle is at least mainActiveState. Collection restarts on each re-entry into that state.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun Fragment.observeTitleBarViewModel(
    mainActiveState: Lifecycle.State,
    component: ZappAppComponent
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
        collectTitleBarActions(component)
    }
}

private suspend fun collectTitleBarActions(
    component: ZappAppComponent
) {
    // With no view model or no flow, this returns at once.
    component.titleBarViewModel()?.actionFlow?.collect(
        TitleBarActionCollector(component)
    )
}
