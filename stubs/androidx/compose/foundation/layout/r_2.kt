/* Adapter: androidx.compose.foundation.layout.r_2 is Compose foundation's size modifiers (SizeKt) under its shrunk name; Dp in its packed Float form. */
package androidx.compose.foundation.layout

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object r_2 {
    /** fillMaxSize with its default mask: bit 0 set takes the default fraction. */
    fun f(modifier: Modifier, fraction: Float, defaults: Int, marker: Any?): Modifier =
        modifier.fillMaxSize(if (defaults and 1 != 0) 1f else fraction)

    /** fillMaxWidth with its default mask. */
    fun h(modifier: Modifier, fraction: Float, defaults: Int, marker: Any?): Modifier =
        modifier.fillMaxWidth(if (defaults and 1 != 0) 1f else fraction)

    fun i(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

    fun n(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))
}
