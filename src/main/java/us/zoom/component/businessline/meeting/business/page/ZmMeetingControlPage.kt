/*
 * Defines a Compose page on the shared page base that fills its area and places two labelled
 * buttons at opposite corners. Its MainPage runs the base page's MainPage first and then composes
 * the box.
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
import us.zoom.proguard.ZmMeetingControlPageController

/**
 * Passes the controller, host and optional parent page to the base class, and keeps the controller
 * and host as private properties.
 */
internal class ZmMeetingControlPage(
    private val controller: ZmMeetingControlPageController,
    private val host: ZmComposePageHost,
    parentPage: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parentPage) {

    @Composable
    override fun MainPage() {
        // Runs the base page's MainPage first, so whatever it composes comes before this Box.
        super.MainPage()
        // fillMaxSize lets the box take all the space its parent allows, so the corner alignments
        // below refer to the whole page area.
        Box(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            // TopStart follows layout direction: the button sits top-left in left-to-right layouts
            // and top-right in right-to-left ones.
            ZmBasicButton(
                modifier = Modifier.align(Alignment.TopStart),
                size = ZMBasicButtonSize.Default,
                text = "Control TopStart",
                onClick = {
                },
            )
            ZmBasicButton(
                modifier = Modifier.align(Alignment.BottomEnd),
                size = ZMBasicButtonSize.Default,
                text = "Control BottomEnd",
                onClick = {
                },
            )
        }
    }

    companion object {
        private const val TAG = "ZmMeetingControlPage"
    }
}
