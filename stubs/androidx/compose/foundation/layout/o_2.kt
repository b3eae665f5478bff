/* Adapter: androidx.compose.foundation.layout.o_2 is Compose foundation's padding (PaddingKt) under its shrunk name; Dp in its packed Float form. */
package androidx.compose.foundation.layout

import androidx.compose.ui.unit.Dp

object o_2 {
    fun b(horizontal: Float, vertical: Float) = PaddingValues(Dp(horizontal), Dp(vertical))
}
