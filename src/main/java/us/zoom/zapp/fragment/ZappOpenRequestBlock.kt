/*
 * Feeds the view model's open requests into a collector bound to the component.
 */
package us.zoom.zapp.fragment

import kotlinx.coroutines.CoroutineScope

internal class ZappOpenRequestBlock(
    private val component: ZappAppComponent,
) {
    suspend fun run(@Suppress("unused") coroutineScope: CoroutineScope) {
        // Returns at once, collecting nothing, when the view model is null.
        component.callBackViewModel?.getZappOpenRequests()?.collect(
            collector = ZappOpenRequestCollector(component)
        )
    }
}
