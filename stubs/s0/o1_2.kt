/* Adapter: s0.o1_2 is Material 3's Surface (SurfaceKt) under its shrunk name, called in compiled form. */
package s0

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import c1.color
import c1.compose
import androidx.compose.runtime.currentComposer

object o1_2 {
    /** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content); a set bit of [defaults] takes that parameter's default. */
    fun a(modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
          border: BorderStroke?, content: (Composer, Int) -> Any?, composer: Composer, changed: Int, defaults: Int) = compose(composer) {
        val surfaceColor = if (defaults and 4 != 0) MaterialTheme.colorScheme.surface else color(color)
        Surface(
            modifier = if (defaults and 1 != 0) Modifier else modifier!!,
            shape = if (defaults and 2 != 0) RectangleShape else shape!!,
            color = surfaceColor,
            contentColor = if (defaults and 8 != 0) contentColorFor(surfaceColor) else color(contentColor),
            tonalElevation = if (defaults and 16 != 0) 0.dp else tonalElevation.dp,
            shadowElevation = if (defaults and 32 != 0) 0.dp else shadowElevation.dp,
            border = if (defaults and 64 != 0) null else border,
            content = { content(currentComposer, 0) },
        )
    }
}
