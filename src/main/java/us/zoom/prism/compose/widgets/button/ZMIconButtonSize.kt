package us.zoom.prism.compose.widgets.button

import androidx.compose.ui.graphics.Shape
import i0.g_2
import t2.i_2
import t2.j_2

/**
 * In every size, size is half of minSize: 16 of 32, 20 of 40, 24 of 48. The corner values match
 * the basic button size with the same square: 8, 10, 12.
 */
sealed class ZMIconButtonSize {

    abstract val size: Long
    abstract val shape: Shape
    abstract val minSize: Long

    object Small : ZMIconButtonSize() {
        override val size: Long get() = j_2.b(i_2.k(16f), i_2.k(16f))
        override val shape: Shape get() = g_2.c(i_2.k(8f))
        override val minSize: Long get() = j_2.b(i_2.k(32f), i_2.k(32f))
    }

    object Medium : ZMIconButtonSize() {
        override val size: Long get() = j_2.b(i_2.k(20f), i_2.k(20f))
        override val shape: Shape get() = g_2.c(i_2.k(10f))
        override val minSize: Long get() = j_2.b(i_2.k(40f), i_2.k(40f))
    }

    object Large : ZMIconButtonSize() {
        override val size: Long get() = j_2.b(i_2.k(24f), i_2.k(24f))
        override val shape: Shape get() = g_2.c(i_2.k(12f))
        override val minSize: Long get() = j_2.b(i_2.k(48f), i_2.k(48f))
    }
}
