package us.zoom.proguard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import us.zoom.prism.compose.theme.LocalZMPrismColors

/** The current Prism colours, as the nearest ZMPrismTheme provides them. */
object ZMPrismTheme {
    val colors: PrismColors
        @Composable
        @ReadOnlyComposable
        get() = LocalZMPrismColors.current
}
