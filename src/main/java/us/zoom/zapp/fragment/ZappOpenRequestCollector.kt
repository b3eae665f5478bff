/*
 * Turns the component's open-request callback into a flow collector that passes on each
 * ZappOpenAppResult unchanged.
 */
package us.zoom.zapp.fragment

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.ZappOpenAppResult

/**
 * Passes each collected open request to the component.
 */
internal class ZappOpenRequestCollector(
    private val component: ZappAppComponent
) : FlowCollector<ZappOpenAppResult> {

    override suspend fun emit(value: ZappOpenAppResult) = handle(value)

    /**
     * This runs inside emit, so the next result is not delivered until this call returns.
     */
    private fun handle(value: ZappOpenAppResult) {
        component.onZappOpenRequestReceived(value)
    }
}
