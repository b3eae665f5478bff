/*
 * Feeds the view model's downloaded icons into a collector bound to the component.
 */
package us.zoom.zapp.fragment

import kotlinx.coroutines.CoroutineScope

internal class DownloadedIconBlock(
    private val component: ZappAppComponent,
) {
    suspend fun run(@Suppress("unused") coroutineScope: CoroutineScope) {
        // Returns at once, collecting nothing, when the view model is null.
        component.callBackViewModel?.getDownloadedIcons()?.collect(
            collector = DownloadedIconCollector(component)
        )
    }
}
