/*
 * Holds one shared composable lambda for a full screen dialog's content. It shows a large
 * destructive-primary button with fixed text and an empty click handler.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import us.zoom.prism.compose.widgets.button.ZMBasicButtonSize
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.button.ZmBasicButton

/**
 * As a val on an object, the lambda is created once and the same instance is reused by every
 * caller.
 */
object ComposableSingletonsZMPrismDialog {
  // Full screen dialog content: a single button aligned to the bottom center.
  val contentLambda: @Composable BoxScope.() -> Unit = {
    ZmBasicButton(
      modifier = Modifier.align(Alignment.BottomCenter),
      size = ZMBasicButtonSize.Large,
      variation = ZMBasicButtonVariations.DestructivePrimary,
      text = "Dialog Content",
      onClick = {
      },
    )
  }
}
