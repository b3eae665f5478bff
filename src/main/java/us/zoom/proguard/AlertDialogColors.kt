/*
 * Holds the Compose colours for an alert dialog's surface, title and text.
 */
package us.zoom.proguard

import androidx.compose.ui.graphics.Color

data class AlertDialogColors(val surfaceContainerColor: Color, val titleColor: Color, val textColor: Color)
