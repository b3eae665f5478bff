package us.zoom.prism.compose.widgets.button

import androidx.compose.runtime.Composable
import m1.f0_2
import s0.p_2
import s0.q_2
import us.zoom.proguard.ZMPrismTheme

sealed class ZMBasicButtonVariations {

    /**
     * This is a composable getter, so each read resolves ZMPrismTheme colors in the current
     * composition. Reading it outside a composable does not compile.
     */
    @get:Composable
    abstract val colors: p_2

    object Primary : ZMBasicButtonVariations() {

        /**
         * Every variation passes the same argument order: fill, text, disabled fill, disabled
         * text.
         */
        override val colors: p_2
            @Composable
            get() = q_2.b(
                ZMPrismTheme.colors.fillPrimary,
                ZMPrismTheme.colors.textOnFill,
                ZMPrismTheme.colors.fillDisabled,
                ZMPrismTheme.colors.textDisabled,
            )
    }

    object Secondary : ZMBasicButtonVariations() {

        override val colors: p_2
            @Composable
            get() = q_2.b(
                ZMPrismTheme.colors.fillSecondary,
                ZMPrismTheme.colors.textSecondary,
                ZMPrismTheme.colors.fillDisabled,
                ZMPrismTheme.colors.textDisabled,
            )
    }

    object Tertiary : ZMBasicButtonVariations() {

        /**
         * Both fill slots get f0_2.b.g(), so the fill is the same enabled or disabled. Only the
         * text switches to textDisabled.
         */
        override val colors: p_2
            @Composable
            get() = q_2.b(
                f0_2.b.g(),
                ZMPrismTheme.colors.textSecondary,
                f0_2.b.g(),
                ZMPrismTheme.colors.textDisabled,
            )
    }

    object DestructivePrimary : ZMBasicButtonVariations() {

        override val colors: p_2
            @Composable
            get() = q_2.b(
                ZMPrismTheme.colors.fillDestructive,
                ZMPrismTheme.colors.textOnFill,
                ZMPrismTheme.colors.fillDisabled,
                ZMPrismTheme.colors.textDisabled,
            )
    }

    /**
     * This keeps the secondary fill and swaps only the text color to textDestructive.
     */
    object DestructiveSecondary : ZMBasicButtonVariations() {

        override val colors: p_2
            @Composable
            get() = q_2.b(
                ZMPrismTheme.colors.fillSecondary,
                ZMPrismTheme.colors.textDestructive,
                ZMPrismTheme.colors.fillDisabled,
                ZMPrismTheme.colors.textDisabled,
            )
    }

    object DestructiveTertiary : ZMBasicButtonVariations() {

        override val colors: p_2
            @Composable
            get() = q_2.b(
                f0_2.b.g(),
                ZMPrismTheme.colors.textDestructive,
                f0_2.b.g(),
                ZMPrismTheme.colors.textDisabled,
            )
    }
}
