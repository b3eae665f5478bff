/* Adapter: s2.j_2 is Compose UI's TextAlign under its shrunk name: b is its companion, h boxes a value. */
package s2

import androidx.compose.ui.text.style.TextAlign

object j_2 {
    val b = Companion

    object Companion {
        fun a(): TextAlign = TextAlign.Center
    }

    fun h(value: TextAlign): TextAlign = value
}
