/*
 * Opens a detail page on the launcher component for each Zapp context a collected flow emits.
 */
package us.zoom.zapp.fragment

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.zapp.protos.ZappProtos

internal class DetailPageCollector(private val component: ZappLauncherComponent) : FlowCollector<ZappProtos.ZappContext> {
    override suspend fun emit(value: ZappProtos.ZappContext) {
        component.showDetailPageByZappContext(value)
    }
}
