/* Adapter: androidx.compose.foundation.layout.o_2 is Compose foundation's padding (PaddingKt) under its shrunk name; Dp in its packed Float form. */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object o_2 {
    fun l(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float) = modifier.padding(Dp(start), Dp(top), Dp(end), Dp(bottom))

    /** padding(horizontal, vertical) with its default mask: bit 0 and bit 1 take 0.dp. */
    fun k(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int, marker: Any?) =
        modifier.padding(Dp(if (defaults and 1 != 0) 0f else horizontal), Dp(if (defaults and 2 != 0) 0f else vertical))

    fun i(modifier: Modifier, all: Float) = modifier.padding(Dp(all))

    fun b(horizontal: Float, vertical: Float) = PaddingValues(Dp(horizontal), Dp(vertical))
}
