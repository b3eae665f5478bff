/* Adapters: f2.x_2 is Compose UI's SemanticsPropertyReceiver, f2.o_2 its semantics modifier, under shrunk names. */
package f2

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

typealias x_2 = SemanticsPropertyReceiver

object o_2 {
    /** semantics with its default mask: bit 1 takes mergeDescendants = false. */
    fun d(modifier: Modifier, mergeDescendants: Boolean, properties: (SemanticsPropertyReceiver) -> Unit, defaults: Int, marker: Any?) =
        modifier.semantics(if (defaults and 1 != 0) false else mergeDescendants, properties)
}
