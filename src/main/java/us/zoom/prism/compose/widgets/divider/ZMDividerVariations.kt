/*
 * Describes divider styling as sealed variations that pair a fixed thickness with a theme color.
 * Only color has a composable getter, so thickness can also be read outside composition.
 */
package us.zoom.prism.compose.widgets.divider

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import us.zoom.proguard.ZMPrismTheme

sealed class ZMDividerVariations {
    abstract val thickness: Dp

    @get:Composable
    abstract val color: Color

    object Default : ZMDividerVariations() {
        override val thickness: Dp
            get() = 1.dp

        override val color: Color
            @Composable
            get() = ZMPrismTheme.colors.border
    }
}
