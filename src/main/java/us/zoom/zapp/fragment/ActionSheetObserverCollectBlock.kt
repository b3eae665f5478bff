/*
 * Feeds action sheet actions into an ActionSheetActionCollector, and returns at once if the view
 * model or its flow is null.
 */
package us.zoom.zapp.fragment

internal class ActionSheetObserverCollectBlock(
    private val component: ZappAppComponent
) {

    suspend fun collect() {
        component.actionSheetViewModel?.actionSheetActions?.collect(ActionSheetActionCollector(component))
    }
}
