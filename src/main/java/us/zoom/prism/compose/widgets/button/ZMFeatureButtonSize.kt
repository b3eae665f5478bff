package us.zoom.prism.compose.widgets.button

import androidx.compose.ui.graphics.Shape
import i0.g_2
import m2.z_2
import m2.A
import m2.f
import t2.i_2
import t2.j_2
import t2.y_2

sealed class ZMFeatureButtonSize {

    abstract val fontFamily: z_2
    abstract val fontSize: Long
    abstract val minWidth: Long
    abstract val lineHeight: Long
    abstract val iconSpacing: Float
    abstract val shape: Shape
    abstract val size: Long
    abstract val iconSize: Long

    object Small : ZMFeatureButtonSize() {

        override val fontFamily: z_2 get() = z_2.A.f()

        override val fontSize: Long get() = y_2.g(12)

        override val minWidth: Long get() = y_2.g(16)

        override val lineHeight: Long get() = y_2.g(24)

        override val iconSpacing: Float get() = i_2.k(8f)

        override val size: Long get() = j_2.b(i_2.k(44f), i_2.k(44f))

        override val iconSize: Long get() = j_2.b(i_2.k(20f), i_2.k(20f))

        override val shape: Shape get() = g_2.c(i_2.k(11f))
    }

    /**
     * Large differs from Small only in lineHeight 26, size 52 and corner 16. Font, fontSize,
     * minWidth and iconSpacing match.
     */
    object Large : ZMFeatureButtonSize() {

        override val fontFamily: z_2 get() = z_2.A.f()

        override val fontSize: Long get() = y_2.g(12)

        override val minWidth: Long get() = y_2.g(16)

        override val lineHeight: Long get() = y_2.g(26)

        override val iconSpacing: Float get() = i_2.k(8f)

        override val size: Long get() = j_2.b(i_2.k(52f), i_2.k(52f))

        override val iconSize: Long get() = j_2.b(i_2.k(24f), i_2.k(24f))

        override val shape: Shape get() = g_2.c(i_2.k(16f))
    }
}
