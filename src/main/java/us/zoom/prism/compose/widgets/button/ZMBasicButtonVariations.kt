/*
 * Maps six basic button styles to Material 3 ButtonColors built from the ZMPrismTheme palette.
 * Each getter passes ButtonDefaults.buttonColors four colors in this order: container, content,
 * disabled container and disabled content. The getters are composable, so the colors can only be
 * read inside a composition, and each read reflects the theme in effect there. Every variation
 * here uses textDisabled as its disabled content color.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import us.zoom.proguard.ZMPrismTheme

sealed class ZMBasicButtonVariations {

    /**
     * The getter annotation lets each override call ButtonDefaults.buttonColors, which is itself
     * composable.
     */
    @get:Composable
    abstract val colors: ButtonColors

    object Primary : ZMBasicButtonVariations() {

        override val colors: ButtonColors
            @Composable
            get() = ButtonDefaults.buttonColors(
                ZMPrismTheme.colors.fillPrimary,
                ZMPrismTheme.colors.textOnFill,
                ZMPrismTheme.colors.fillDisabled,
                ZMPrismTheme.colors.textDisabled,
            )
    }

    /**
     * Secondary and DestructiveSecondary share the fillSecondary container and differ only in text
     * color, textSecondary against textDestructive.
     */
    object Secondary : ZMBasicButtonVariations() {

        override val colors: ButtonColors
            @Composable
            get() = ButtonDefaults.buttonColors(
                ZMPrismTheme.colors.fillSecondary,
                ZMPrismTheme.colors.textSecondary,
                ZMPrismTheme.colors.fillDisabled,
                ZMPrismTheme.colors.textDisabled,
            )
    }

    object Tertiary : ZMBasicButtonVariations() {

        /**
         * Both fill slots get Color.Transparent, so the fill is the same enabled or disabled. Only the
         * text switches to textDisabled.
         */
        override val colors: ButtonColors
            @Composable
            get() = ButtonDefaults.buttonColors(
                Color.Transparent,
                ZMPrismTheme.colors.textSecondary,
                Color.Transparent,
                ZMPrismTheme.colors.textDisabled,
            )
    }

    /**
     * Like Primary, but with fillDestructive as the enabled fill. The disabled pair matches
     * Primary, so a disabled destructive button looks like a disabled primary one.
     */
    object DestructivePrimary : ZMBasicButtonVariations() {

        override val colors: ButtonColors
            @Composable
            get() = ButtonDefaults.buttonColors(
                ZMPrismTheme.colors.fillDestructive,
                ZMPrismTheme.colors.textOnFill,
                ZMPrismTheme.colors.fillDisabled,
                ZMPrismTheme.colors.textDisabled,
            )
    }

    object DestructiveSecondary : ZMBasicButtonVariations() {

        override val colors: ButtonColors
            @Composable
            get() = ButtonDefaults.buttonColors(
                ZMPrismTheme.colors.fillSecondary,
                ZMPrismTheme.colors.textDestructive,
                ZMPrismTheme.colors.fillDisabled,
                ZMPrismTheme.colors.textDisabled,
            )
    }

    /**
     * Has the same transparent fill as Tertiary, so only its enabled text color, textDestructive,
     * sets it apart.
     */
    object DestructiveTertiary : ZMBasicButtonVariations() {

        override val colors: ButtonColors
            @Composable
            get() = ButtonDefaults.buttonColors(
                Color.Transparent,
                ZMPrismTheme.colors.textDestructive,
                Color.Transparent,
                ZMPrismTheme.colors.textDisabled,
            )
    }
}
