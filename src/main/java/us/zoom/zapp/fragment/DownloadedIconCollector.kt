/*
 * Turns the component's downloaded-icon callback into a flow collector that hands on each string
 * pair unchanged.
 */
package us.zoom.zapp.fragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each collected downloaded icon to the component.
 */
internal class DownloadedIconCollector(
    private val component: ZappAppComponent
) : FlowCollector<Pair<String, String>> {

    override suspend fun emit(value: Pair<String, String>) = handle(value)

    private fun handle(value: Pair<String, String>) {
        // The pair goes through as it is; its two strings are not split or checked here.
        component.onDownloadedIconReceived(value)
    }
}
