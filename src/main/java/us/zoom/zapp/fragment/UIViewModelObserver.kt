/*
 * Collects page states into a PageStateCollector while the view lifecycle is at or above
 * mainActiveState. Collection is cancelled whenever the lifecycle drops below that state.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun Fragment.observeUIViewModel(
    mainActiveState: Lifecycle.State,
    component: ZappAppComponent
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
        collectUIActions(component)
    }
}

private suspend fun collectUIActions(
    component: ZappAppComponent
) {
    // A null view model or flow makes this return immediately.
    component.uiViewModel()?.pageStates()?.collect(PageStateCollector(component))
}
