/*
 * Applies each emitted silent-mode flag to the launcher component first, then to its UI view model
 * if one exists.
 */
package us.zoom.zapp.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class SilentModeCollector(private val component: ZappLauncherComponent) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        component.setSilentMode(value)
        component.uiViewModel?.setSilentMode(value)
    }
}
