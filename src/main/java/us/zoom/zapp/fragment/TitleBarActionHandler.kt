package us.zoom.zapp.fragment

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.ZappTitleBarAction

private class TitleBarActionHandler(private val component: ZappLauncherComponent) : FlowCollector<ZappTitleBarAction> {
    /**
     * Title bar actions reach the component one at a time, in emission order.
     */
    override suspend fun emit(value: ZappTitleBarAction) {
        component.onHandleTitleBarAction(value)
    }
}
