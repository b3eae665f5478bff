/*
 * Defines a Compose page on the shared page base that paints its whole area cyan and centres one
 * labelled button, composed after the base page's own content.
 */
package us.zoom.component.businessline.meeting.business.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.prism.compose.widgets.button.ZMBasicButtonSize
import us.zoom.prism.compose.widgets.button.ZmBasicButton
import us.zoom.proguard.ZmComposePageHost
import us.zoom.proguard.ZmMeetingRootPageController

internal class ZmMeetingRootPage(
    private val controller: ZmMeetingRootPageController,
    private val host: ZmComposePageHost,
    parentPage: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parentPage) {

    @Composable
    override fun MainPage() {
        super.MainPage()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Cyan),
        ) {
            // Center alignment keeps the button in the middle of the box whatever the layout
            // direction.
            ZmBasicButton(
                text = "Main Content",
                modifier = Modifier.align(Alignment.Center),
                size = ZMBasicButtonSize.Default,
                onClick = {
                },
            )
        }
    }

    companion object {
        private const val TAG = "ZmMeetingRootPage"
    }
}
