package us.zoom.prism.compose.widgets.menu

import androidx.compose.runtime.Composable
import s0.t0_2
import s0.u0_2
import us.zoom.proguard.ZMPrismTheme

/**
 * Each variation supplies its own color set. getColors is composable because it reads theme
 * colors, so call it only during composition.
 */
sealed class ZMMenuItemVariations {

    @Composable
    abstract fun getColors(): u0_2

    object Default : ZMMenuItemVariations() {
        // Enabled text and icons share one color, disabled ones another.
        @Composable
        override fun getColors(): u0_2 = t0_2.d(
            ZMPrismTheme.colors.menuItemContent,
            ZMPrismTheme.colors.menuItemContent,
            ZMPrismTheme.colors.menuItemContent,
            ZMPrismTheme.colors.disabledContent,
            ZMPrismTheme.colors.disabledContent,
            ZMPrismTheme.colors.disabledContent
        )
    }
}
