/* Adapter: e2.e_2 is Compose UI's painter resources (PainterResources_androidKt) under its shrunk name. */
package e2

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import c1.read

object e_2 {
    fun d(id: Int, composer: Composer, changed: Int): Painter = read(composer) { painterResource(id) }
}
