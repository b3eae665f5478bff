/* Adapters: t2.i_2 is Compose UI's Dp, t2.j_2 its DpSize functions, under their shrunk names; both in packed form. */
package t2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import c1.packed

object i_2 {
    fun g(value: Float): Dp = Dp(value)

    fun k(value: Float): Float = value
}

object j_2 {
    fun b(width: Float, height: Float): Long = packed(DpSize(Dp(width), Dp(height)))
}

typealias e_2 = androidx.compose.ui.unit.Density

typealias v_2 = androidx.compose.ui.unit.LayoutDirection
