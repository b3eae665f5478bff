/* Adapter: s0.r0_2 is Material 3's MaterialTheme under its shrunk name, read with an explicit Composer. */
package s0

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import c1.read

object r0_2 {
    val a: r0_2 get() = this
    const val b = 0

    fun a(composer: Composer, changed: Int): ColorScheme = read(composer) { MaterialTheme.colorScheme }

    fun c(composer: Composer, changed: Int): Typography = read(composer) { MaterialTheme.typography }
}
