/*
 * Defines the set of colors a tab row reads for its divider, selection indicator, and selected and
 * unselected labels. Default, the only variant shown, takes each color from the current
 * ZMPrismTheme palette.
 */
package us.zoom.prism.compose.widgets.tabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import us.zoom.proguard.ZMPrismTheme

/**
 * Base class for the color variations of the tab components
 * like [fixedTabs] and [scrollableTabs].
 */
sealed class ZMTabsVariations {

    internal object Default : ZMTabsVariations() {

        override val dividerColor: Color
            @Composable
            get() = ZMPrismTheme.colors.divider

        override val indicatorColor: Color
            @Composable
            get() = ZMPrismTheme.colors.primary

        override val selectedContentColor: Color
            @Composable
            get() = ZMPrismTheme.colors.textPrimary

        override val unselectedContentColor: Color
            @Composable
            get() = ZMPrismTheme.colors.textSecondary
    }

    /**
     * The getters are composable so that a variant can read theme values, which means these colors
     * can only be read during composition.
     */
    @get:Composable
    abstract val dividerColor: Color

    @get:Composable
    abstract val indicatorColor: Color

    @get:Composable
    abstract val selectedContentColor: Color

    @get:Composable
    abstract val unselectedContentColor: Color

}
