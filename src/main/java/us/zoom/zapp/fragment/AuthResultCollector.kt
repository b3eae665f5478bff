/*
 * Forwards every authorization result a flow emits to the launcher component's
 * onAuthResultReceived handler, in emission order.
 */
package us.zoom.zapp.fragment

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.zapp.protos.ZappProtos

internal class AuthResultCollector(private val component: ZappLauncherComponent) :
    FlowCollector<ZappProtos.ZappAuthorizeResult> {
    override suspend fun emit(value: ZappProtos.ZappAuthorizeResult) {
        component.onAuthResultReceived(value)
    }
}
