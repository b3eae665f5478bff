/*
 * Closed set of three theme choices, each giving a color palette: dark and light return shared
 * palettes, while the system flavor builds a new default PrismColors on every access.
 */
package us.zoom.prism.compose.theme

import us.zoom.proguard.PrismColors
import us.zoom.proguard.PrismDarkColors
import us.zoom.proguard.PrismLightColors

sealed class ThemeFlavor {

    abstract val colors: PrismColors

    object DarkFlavor : ThemeFlavor() {
        override val colors: PrismColors
            get() = PrismDarkColors.colors
    }

    object LightFlavor : ThemeFlavor() {
        override val colors: PrismColors
            get() = PrismLightColors.colors
    }

    object SystemFlavor : ThemeFlavor() {
        override val colors: PrismColors
            get() = PrismColors()
    }
}
