/* Adapter: m1.f0_2 is Compose UI's Color under its shrunk name: b its companion, g Transparent. */
package m1

import androidx.compose.ui.graphics.Color

object f0_2 {
    val b = Companion

    object Companion {
        fun g() = Color.Transparent
    }
}
