/* Adapter: t2.y_2 is Compose UI's TextUnit functions (TextUnitKt) under its shrunk name; units come packed. */
package t2

import androidx.compose.ui.unit.sp
import c1.packed

object y_2 {
    fun g(value: Int): Long = packed(value.sp)
}
