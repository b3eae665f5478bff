package us.zoom.prism.compose.widgets.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import s0.j0_2
import s0.k0_2
import us.zoom.proguard.ZMPrismTheme

sealed class ZMFeatureButtonVariations {

    @get:Composable
    abstract val colors: j0_2

    /**
     * Like colors, this is a composable getter. Every variation returns textLabel, so only colors
     * tells the variations apart.
     */
    @get:Composable
    abstract val labelColor: Color

    object Highlight : ZMFeatureButtonVariations() {
        /**
         * The slot order matches the other variation classes: fill, text, disabled fill, disabled
         * text. Highlight, Primary and Danger differ only in the first slot.
         */
        override val colors: j0_2
            @Composable
            get() = k0_2.e(
                ZMPrismTheme.colors.fillHighlight,
                ZMPrismTheme.colors.textOnFill,
                ZMPrismTheme.colors.fillDisabled,
                ZMPrismTheme.colors.textDisabled,
            )

        override val labelColor: Color
            @Composable
            get() = ZMPrismTheme.colors.textLabel
    }

    object Primary : ZMFeatureButtonVariations() {
        override val colors: j0_2
            @Composable
            get() = k0_2.e(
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
        override val colors: j0_2
            @Composable
            get() = k0_2.e(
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
