/*
 * Gives two icon button color sets from IconButtonDefaults.filledIconButtonColors, with arguments
 * in the order container, content, disabled container and disabled content. Filled paints
 * iconColor as the container with textOnFill content, and when disabled it switches to
 * fillDisabled and textDisabled. The colors getter is composable and reads ZMPrismTheme.colors on
 * each call.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import us.zoom.proguard.ZMPrismTheme

sealed class ZMIconButtonVariations {

    @get:Composable
    abstract val colors: IconButtonColors

    object Filled : ZMIconButtonVariations() {

        /**
         * Both variations use textDisabled as the disabled content color, so disabled Filled and
         * disabled Icon buttons show the same content color.
         */
        override val colors: IconButtonColors
            @Composable
            get() = IconButtonDefaults.filledIconButtonColors(
                ZMPrismTheme.colors.iconColor,
                ZMPrismTheme.colors.textOnFill,
                ZMPrismTheme.colors.fillDisabled,
                ZMPrismTheme.colors.textDisabled,
            )
    }

    /**
     * iconColor moves to the second slot and both fill slots take Color.Transparent, so disabling changes
     * only the second color.
     */
    object Icon : ZMIconButtonVariations() {

        override val colors: IconButtonColors
            @Composable
            get() = IconButtonDefaults.filledIconButtonColors(
                Color.Transparent,
                ZMPrismTheme.colors.iconColor,
                Color.Transparent,
                ZMPrismTheme.colors.textDisabled,
            )
    }
}
