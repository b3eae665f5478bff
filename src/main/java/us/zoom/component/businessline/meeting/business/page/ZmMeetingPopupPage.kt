/*
 * Defines a Compose page on the shared page base that fills its area and pins one labelled button
 * to the bottom centre, after the base page's own content.
 */
package us.zoom.component.businessline.meeting.business.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.prism.compose.widgets.button.ZMBasicButtonSize
import us.zoom.prism.compose.widgets.button.ZmBasicButton
import us.zoom.proguard.ZmComposePageHost
import us.zoom.proguard.ZmMeetingPopupPageController

internal class ZmMeetingPopupPage(
    private val controller: ZmMeetingPopupPageController,
    private val host: ZmComposePageHost,
    parentPage: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parentPage) {

    @Composable
    override fun MainPage() {
        super.MainPage()
        // The box fills the available space, so BottomCenter aligns against the whole page and not
        // against the button's own size.
        Box(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            // BottomCenter does not depend on layout direction, so the button stays horizontally
            // centred in both left-to-right and right-to-left layouts.
            ZmBasicButton(
                modifier = Modifier.align(Alignment.BottomCenter),
                size = ZMBasicButtonSize.Default,
                text = "Popup Bottom",
                onClick = {
                },
            )
        }
    }

    companion object {
        private const val TAG = "ZmMeetingPopupPage"
    }
}
