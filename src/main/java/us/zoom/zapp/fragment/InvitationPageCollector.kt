package us.zoom.zapp.fragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each collected invitation page request to the component.
 */
internal class InvitationPageCollector(
    private val component: ZappAppComponent
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) = handle(value)

    /**
     * Null is forwarded as is; the component decides what null means.
     */
    private fun handle(value: String?) {
        component.onInvitationPageShouldShow(value)
    }
}
