package us.zoom.zapp.fragment

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.zapp.protos.ZappProtos

/**
 * Same forwarding as DetailPageCollector: each context opens its detail page.
 */
private class ContextCollector(private val component: ZappLauncherComponent) : FlowCollector<ZappProtos.ZappContext> {
    override suspend fun emit(value: ZappProtos.ZappContext) {
        component.showDetailPageByZappContext(value)
    }
}
