/* Adapter: e2.f_2 is Compose UI's dimension resources (PrimitiveResources_androidKt) under its shrunk name; the Dp comes packed. */
package e2

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.dimensionResource
import c1.read

object f_2 {
    fun a(id: Int, composer: Composer, changed: Int): Float = read(composer) { dimensionResource(id).value }
}
