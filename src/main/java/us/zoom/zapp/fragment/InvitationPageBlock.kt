/*
 * Feeds the view model's invitation-page visibility flow into a collector bound to the component.
 */
package us.zoom.zapp.fragment

import kotlinx.coroutines.CoroutineScope

internal class InvitationPageBlock(
    private val component: ZappAppComponent,
) {
    suspend fun run(@Suppress("unused") coroutineScope: CoroutineScope) {
        // Returns at once, collecting nothing, when the view model is null.
        component.callBackViewModel?.getInvitationPageShouldShow()?.collect(
            collector = InvitationPageCollector(component)
        )
    }
}
