package us.zoom.prism.compose.widgets.button

import androidx.compose.runtime.Composable
import m1.f0_2
import s0.j0_2
import s0.k0_2
import us.zoom.proguard.ZMPrismTheme

sealed class ZMIconButtonVariations {

    @get:Composable
    abstract val colors: j0_2

    object Filled : ZMIconButtonVariations() {

        override val colors: j0_2
            @Composable
            get() = k0_2.e(
                ZMPrismTheme.colors.iconColor,
                ZMPrismTheme.colors.textOnFill,
                ZMPrismTheme.colors.fillDisabled,
                ZMPrismTheme.colors.textDisabled,
            )
    }

    /**
     * iconColor moves to the second slot and both fill slots take f0_2.b.g(), so disabling changes
     * only the second color.
     */
    object Icon : ZMIconButtonVariations() {

        override val colors: j0_2
            @Composable
            get() = k0_2.e(
                f0_2.b.g(),
                ZMPrismTheme.colors.iconColor,
                f0_2.b.g(),
                ZMPrismTheme.colors.textDisabled,
            )
    }
}
