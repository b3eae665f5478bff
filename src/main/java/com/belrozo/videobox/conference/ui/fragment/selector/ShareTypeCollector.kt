/*
 * Forwards each non-null share type emitted by a flow to the fragment's switchNormalShareType;
 * null emissions are ignored.
 */
package com.belrozo.videobox.conference.ui.fragment.selector

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.ShareType

class ShareTypeCollector(
    private val fragment: ShareViewerSelectorFragment
) : FlowCollector<ShareType?> {
    override suspend fun emit(value: ShareType?) {
        value?.run {
            fragment.switchNormalShareType(this)
        }
    }

}
