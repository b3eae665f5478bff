/* Adapter: s2.u_2 is Compose UI's TextOverflow under its shrunk name, in its packed Int form: a is its companion, b Ellipsis. */
package s2

import androidx.compose.ui.text.style.TextOverflow

object u_2 {
    val a: u_2 get() = this
    fun b(): Int = TextOverflow.Ellipsis.hashCode()
}
