/*
 * Each emitted InfoViewState is logged, and its content is written into the proxy's
 * waitingInfoContent. A newer emission overwrites the earlier one.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel

import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy.ShareInfoLabelProxy
import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.InfoViewState
import us.zoom.proguard.ZmLogger

class WaitingInfoStateCollector(private val proxy: ShareInfoLabelProxy) :
    FlowCollector<InfoViewState> {
    override suspend fun emit(value: InfoViewState) {
        ZmLogger.e("ShareInfoLabelWrapper", "[waitingInfoViewState] $value")
        proxy.waitingInfoContent = value.content
    }
}
