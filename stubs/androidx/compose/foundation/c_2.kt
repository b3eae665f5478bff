/* Adapter: androidx.compose.foundation.c_2 is Compose foundation's background modifier (BackgroundKt) under its shrunk name. */
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import c1.color

object c_2 {
    fun c(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(color(color), shape)

    /** background with its default mask: bit 1 set takes the default shape. */
    fun d(modifier: Modifier, color: Long, shape: Shape?, defaults: Int, marker: Any?): Modifier =
        modifier.background(color(color), if (defaults and 2 != 0) RectangleShape else shape!!)
}
