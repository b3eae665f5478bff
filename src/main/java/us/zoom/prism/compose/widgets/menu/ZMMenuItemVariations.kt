/*
 * Maps a menu item variant to the MenuItemColors that Material3 menu items use. getColors is
 * composable because it reads ZMPrismTheme.colors, so it can only be called during composition.
 */
package us.zoom.prism.compose.widgets.menu

import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.runtime.Composable
import us.zoom.proguard.ZMPrismTheme

sealed class ZMMenuItemVariations {

    @Composable
    abstract fun getColors(): MenuItemColors

    /**
     * Theme colors are passed by position in the order of the MenuDefaults.itemColors parameters,
     * so reordering the arguments would swap their roles.
     */
    object Default : ZMMenuItemVariations() {
        // Enabled text and icons share one color, disabled ones another.
        @Composable
        override fun getColors(): MenuItemColors = MenuDefaults.itemColors(
            ZMPrismTheme.colors.menuItemContent,
            ZMPrismTheme.colors.menuItemContent,
            ZMPrismTheme.colors.menuItemContent,
            ZMPrismTheme.colors.disabledContent,
            ZMPrismTheme.colors.disabledContent,
            ZMPrismTheme.colors.disabledContent
        )
    }
}
