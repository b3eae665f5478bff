/* Adapter: e2.b_2 is Compose UI's colour resources (ColorResources_androidKt) under its shrunk name; the colour comes packed. */
package e2

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.colorResource
import c1.packed
import c1.read

object b_2 {
    fun a(id: Int, composer: Composer, changed: Int): Long = packed(read(composer) { colorResource(id) })
}
