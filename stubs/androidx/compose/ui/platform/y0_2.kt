/* Adapter: androidx.compose.ui.platform.y0_2 is Compose UI's CompositionLocals under its shrunk name. */
package androidx.compose.ui.platform

object y0_2 {
    fun e() = LocalDensity

    fun j() = LocalLayoutDirection

    fun o() = LocalViewConfiguration
}
