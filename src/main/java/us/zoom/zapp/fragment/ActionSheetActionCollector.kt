/*
 * Turns the component's suspending action sheet handler into a flow collector, so it can be passed
 * straight to collect.
 */
package us.zoom.zapp.fragment

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.IActionSheetAction

/**
 * Passes each collected action sheet action to the component.
 */
internal class ActionSheetActionCollector(
    private val component: ZappAppComponent
) : FlowCollector<IActionSheetAction> {

    override suspend fun emit(value: IActionSheetAction) = handle(value)

    /**
     * This method suspends, so the flow's emitter waits until the component has finished with each
     * action.
     */
    private suspend fun handle(value: IActionSheetAction) {
        component.onHandleActionSheetAction(value)
    }
}
