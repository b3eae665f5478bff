/*
 * Sends close requests from the callback view model to CloseZappCollector, which closes each named
 * zapp.
 */
package us.zoom.zapp.fragment

internal class CallBackObserverCollectBlock(
    private val component: ZappAppComponent
) {

    suspend fun collect() {
        // A null view model or flow ends this call at once, with no error.
        val requests = component.callBackViewModel?.closeZappRequests ?: return
        requests.collect(CloseZappCollector(component))
    }
}
