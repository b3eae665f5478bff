/*
 * Defines a Compose page, built from a tip controller, a host and an optional parent page, that
 * draws the base page content and then a large button labeled "Tip Top" centered across the full
 * width.
 */
package us.zoom.component.businessline.meeting.business.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.prism.compose.widgets.button.ZMBasicButtonSize
import us.zoom.prism.compose.widgets.button.ZmBasicButton
import us.zoom.proguard.ZmComposePageHost
import us.zoom.proguard.TipPageController

internal class ZmMeetingTipPage(
    controller: TipPageController,
    host: ZmComposePageHost,
    parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parentPage) {

    companion object {
        private const val TAG = "ZmMeetingTipPage"
    }

    @Composable
    override fun MainPage() {
        // Composes the base page's content first, so the button box comes after it.
        super.MainPage()
        // The box fills the width, so centering puts the button in the horizontal middle.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            ZmBasicButton(
                modifier = Modifier.align(Alignment.Center),
                size = ZMBasicButtonSize.Large,
                text = "Tip Top",
                onClick = {

                }
            )
        }
    }

}
