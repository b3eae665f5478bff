/*
 * Compose theme wrapper that turns a flavor into a palette, provides it through
 * LocalZMPrismColors, and copies its surface and onSurface colors into the Material 3 color scheme
 * before running content.
 */
package us.zoom.prism.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import us.zoom.proguard.PrismColors

/**
 * Because this local is static, a change in the provided palette recomposes the whole subtree, and
 * readers outside ZMPrismTheme get a default PrismColors.
 */
val LocalZMPrismColors = staticCompositionLocalOf { PrismColors() }

@Composable
fun ZMPrismTheme(
    flavor: ThemeFlavor = ThemeFlavor.LightFlavor,
    content: @Composable () -> Unit
) {
    // The system flavor follows the device's dark mode setting.
    val themFlavor = if (flavor == ThemeFlavor.SystemFlavor) {
        if (isSystemInDarkTheme()) {
            ThemeFlavor.DarkFlavor
        } else {
            ThemeFlavor.LightFlavor
        }
    } else {
        flavor
    }

    CompositionLocalProvider(
        LocalZMPrismColors provides themFlavor.colors
    ){
        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme.copy(
                surface = themFlavor.colors.surface,
                onSurface = themFlavor.colors.onSurface
            ),
            content = content
        )
    }
}
