/*
 * Defines alert dialog colors as a sealed set of variations. The single Default variation reads
 * surface, title and text colors from the theme inside a composable getter.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.runtime.Composable
import us.zoom.proguard.AlertDialogColors
import us.zoom.proguard.ZMPrismTheme

/**
 * The variations for the alert dialog.
 */
sealed class ZMAlertDialogVariations {
  @get:Composable
  abstract val colors: AlertDialogColors

  /**
   * Default variation for the alert dialog.
   */
  object Default : ZMAlertDialogVariations() {

    /**
     * Builds a new AlertDialogColors on every read, from the theme colors at that point in
     * composition.
     */
    override val colors: AlertDialogColors
      @Composable
      get() =
        AlertDialogColors(
          surfaceContainerColor = ZMPrismTheme.colors.surface,
          titleColor = ZMPrismTheme.colors.textPrimary,
          textColor = ZMPrismTheme.colors.textSecondary,
        )
  }
}
