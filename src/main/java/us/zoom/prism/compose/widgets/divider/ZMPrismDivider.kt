/*
 * Draws a Material divider whose thickness and color come from the given variation, which is
 * Default unless overridden, and passes the caller's modifier through unchanged.
 */
package us.zoom.prism.compose.widgets.divider

import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ZMDivider(
    modifier: Modifier = Modifier,
    variation: ZMDividerVariations = ZMDividerVariations.Default
) {
    Divider(
        modifier = modifier,
        thickness = variation.thickness,
        color = variation.color
    )
}
