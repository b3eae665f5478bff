/*
 * Resets the fragment's viewers on every share source emission, including null; the emitted value
 * is never read.
 */
package com.belrozo.videobox.conference.ui.fragment.selector

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.ShareSourceInfo

class ViewerStateCollector(
    private val fragment: ShareViewerSelectorFragment
): FlowCollector<ShareSourceInfo?> {
    override suspend fun emit(value: ShareSourceInfo?) {
        fragment.viewModel?.resetViewers()
    }
}
