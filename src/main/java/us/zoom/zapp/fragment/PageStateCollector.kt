/*
 * Turns the component's page state callback into a flow collector that passes on each state in the
 * order it arrives.
 */
package us.zoom.zapp.fragment

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.ZappPageState

/**
 * Passes each collected page state to the component.
 */
internal class PageStateCollector(
    private val component: ZappAppComponent
) : FlowCollector<ZappPageState> {

    override suspend fun emit(value: ZappPageState) = handle(value)

    private fun handle(value: ZappPageState) {
        // This call does not suspend, so each state is handled right away, before the flow goes
        // on.
        component.onZappPageStateChanged(value)
    }
}
