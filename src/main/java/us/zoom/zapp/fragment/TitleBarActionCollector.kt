/*
 * Turns the component's suspending title bar action handler into a flow collector.
 */
package us.zoom.zapp.fragment

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.ZappTitleBarAction

/**
 * Passes each collected title bar action to the component.
 */
internal class TitleBarActionCollector(
    private val component: ZappAppComponent
) : FlowCollector<ZappTitleBarAction> {

    override suspend fun emit(value: ZappTitleBarAction) = handle(value)

    /**
     * This method suspends because onHandleTitleBarAction suspends, and the flow's emitter waits
     * until each action is handled.
     */
    private suspend fun handle(value: ZappTitleBarAction) {
        component.onHandleTitleBarAction(value)
    }
}
