/*
 * Each emitted ShareUserInfoViewState is logged, and its content is written into the proxy's
 * shareUserInfoContent. The latest emission replaces the previous value.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel

import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy.ShareInfoLabelProxy
import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.ShareUserInfoViewState
import us.zoom.proguard.ZmLogger

class ShareUserInfoStateCollector(private val proxy: ShareInfoLabelProxy) :
    FlowCollector<ShareUserInfoViewState> {
    override suspend fun emit(value: ShareUserInfoViewState) {
        ZmLogger.e("ShareInfoLabelWrapper", "[shareUserInfoViewState] $value")
        proxy.shareUserInfoContent = value.content
    }
}
