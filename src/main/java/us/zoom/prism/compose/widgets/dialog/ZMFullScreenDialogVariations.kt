/*
 * Supplies full screen dialog colors through sealed variations. Default puts the top app bar on
 * the secondary surface and the content area on the surface, and gives the navigation icon and
 * title primary text color.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.runtime.Composable
import us.zoom.proguard.FullScreenDialogColors
import us.zoom.proguard.ZMPrismTheme

/**
 * The variations for the full screen dialog.
 */
sealed class ZMFullScreenDialogVariations {
  @get:Composable
  abstract val colors: FullScreenDialogColors

  /**
   * Default variation for the full screen dialog.
   */
  object Default : ZMFullScreenDialogVariations() {

    /**
     * Constructed anew on each read, so it can only be read inside composition.
     */
    override val colors: FullScreenDialogColors
      @Composable
      get() =
        FullScreenDialogColors(
          topAppBarContainerColor = ZMPrismTheme.colors.surfaceSecondary,
          contentContainerColor = ZMPrismTheme.colors.surface,
          navigationIconColor = ZMPrismTheme.colors.textPrimary,
          titleColor = ZMPrismTheme.colors.textPrimary,
        )
  }
}
