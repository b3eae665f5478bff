package us.zoom.zapp.fragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Closes the zapp named by each collected value.
 */
internal class CloseZappCollector(
    private val component: ZappAppComponent
) : FlowCollector<String> {

    /**
     * Every emitted string reaches closeZapp, including repeats and empty strings.
     */
    override suspend fun emit(instanceId: String) = handle(instanceId)

    private fun handle(instanceId: String) {
        component.closeZapp(instanceId)
    }
}
