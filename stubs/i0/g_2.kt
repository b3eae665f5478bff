/* Adapter: i0.g_2 is Compose foundation's RoundedCornerShape functions under its shrunk name; Dp in its packed Float form. */
package i0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

object g_2 {
    fun c(size: Float): Shape = RoundedCornerShape(Dp(size))
}
