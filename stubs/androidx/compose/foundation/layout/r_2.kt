/* Adapter: androidx.compose.foundation.layout.r_2 is Compose foundation's size modifiers (SizeKt) under its shrunk name. */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object r_2 {
    /** fillMaxSize with its default mask: bit 0 set takes the default fraction. */
    fun f(modifier: Modifier, fraction: Float, defaults: Int, marker: Any?): Modifier =
        modifier.fillMaxSize(if (defaults and 1 != 0) 1f else fraction)
}
