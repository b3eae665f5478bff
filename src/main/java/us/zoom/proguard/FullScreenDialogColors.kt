/*
 * Compose colors for a full-screen dialog's top bar, content, icon and title.
 */
package us.zoom.proguard

import androidx.compose.ui.graphics.Color

data class FullScreenDialogColors(
    val topAppBarContainerColor: Color,
    val contentContainerColor: Color,
    val navigationIconColor: Color,
    val titleColor: Color,
)
