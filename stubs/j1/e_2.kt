/* Adapter: j1.e_2 is Compose UI's clip modifier (ClipKt) under its shrunk name. */
package j1

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object e_2 {
    fun a(modifier: Modifier, shape: Shape) = modifier.clip(shape)
}
