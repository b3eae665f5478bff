/* Adapter: z1.x_2 is Compose UI's Layout functions (LayoutKt) under its shrunk name: b is materializerOf. */
package z1

import androidx.compose.ui.Modifier
import c1.PublishedCompose

object x_2 {
    fun b(modifier: Modifier) = PublishedCompose.materializerOf(modifier)
}
