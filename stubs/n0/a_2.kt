/* Adapter: n0.a_2 is Compose material's Icons under its shrunk name: a_3 Filled, b_2 Outlined (a is the instance). */
package n0

import androidx.compose.material.icons.Icons

object a_2 {
    object a_3 {
        val a = Icons.Filled
    }

    object b_2 {
        val a = Icons.Outlined
    }
}
