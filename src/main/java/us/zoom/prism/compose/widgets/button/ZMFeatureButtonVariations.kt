/*
 * Supplies colors for three feature button styles. Each has IconButtonColors from
 * IconButtonDefaults.filledIconButtonColors and a separate labelColor. The four arguments are
 * container, content, disabled container and disabled content. Only the enabled container changes
 * between Highlight, Primary and Danger. Every one of them uses textOnFill, fillDisabled and
 * textDisabled for the other slots, and textLabel as its labelColor.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import us.zoom.proguard.ZMPrismTheme

sealed class ZMFeatureButtonVariations {

    @get:Composable
    abstract val colors: IconButtonColors

    /**
     * Unlike colors, this is a single color with no disabled variant.
     */
    @get:Composable
    abstract val labelColor: Color

    object Highlight : ZMFeatureButtonVariations() {
        override val colors: IconButtonColors
            @Composable
            get() = IconButtonDefaults.filledIconButtonColors(
                ZMPrismTheme.colors.fillHighlight,
                ZMPrismTheme.colors.textOnFill,
                ZMPrismTheme.colors.fillDisabled,
                ZMPrismTheme.colors.textDisabled,
            )

        /**
         * This is a composable getter like colors, so it can also only be read inside a
         * composition.
         */
        override val labelColor: Color
            @Composable
            get() = ZMPrismTheme.colors.textLabel
    }

    object Primary : ZMFeatureButtonVariations() {
        override val colors: IconButtonColors
            @Composable
            get() = IconButtonDefaults.filledIconButtonColors(
                ZMPrismTheme.colors.fillPrimary,
                ZMPrismTheme.colors.textOnFill,
                ZMPrismTheme.colors.fillDisabled,
                ZMPrismTheme.colors.textDisabled,
            )

        override val labelColor: Color
            @Composable
            get() = ZMPrismTheme.colors.textLabel
    }

    object Danger : ZMFeatureButtonVariations() {
        override val colors: IconButtonColors
            @Composable
            get() = IconButtonDefaults.filledIconButtonColors(
                ZMPrismTheme.colors.fillDanger,
                ZMPrismTheme.colors.textOnFill,
                ZMPrismTheme.colors.fillDisabled,
                ZMPrismTheme.colors.textDisabled,
            )

        override val labelColor: Color
            @Composable
            get() = ZMPrismTheme.colors.textLabel
    }
}
