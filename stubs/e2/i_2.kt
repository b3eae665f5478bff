/* Adapter: e2.i_2 is Compose UI's string resources (StringResources_androidKt) under its shrunk name. */
package e2

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import c1.read

object i_2 {
    fun a(id: Int, composer: Composer, changed: Int): String = read(composer) { stringResource(id) }

    fun b(id: Int, args: Array<out Any?>, composer: Composer, changed: Int): String = read(composer) { stringResource(id, *args.map { it!! }.toTypedArray()) }
}
