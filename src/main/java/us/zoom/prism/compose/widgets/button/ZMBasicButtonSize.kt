package us.zoom.prism.compose.widgets.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.o_2
import androidx.compose.ui.graphics.Shape
import i0.g_2
import m2.z_2
import m2.A
import m2.h
import t2.i_2
import t2.j_2
import t2.y_2

/**
 * Every property is a custom getter, not a stored field, so each read builds a new value.
 */
sealed class ZMBasicButtonSize {

    abstract val fontFamily: z_2
    abstract val fontSize: Long
    abstract val lineHeight: Long

    abstract val padding: PaddingValues
    abstract val shape: Shape
    abstract val size: Long

    object Small : ZMBasicButtonSize() {
        override val fontFamily: z_2 get() = z_2.A.h()
        override val fontSize: Long get() = y_2.g(14)
        override val lineHeight: Long get() = y_2.g(20)
        /**
         * The second padding value is 0 in every size. Only the first grows: 12, 16, 24.
         */
        override val padding: PaddingValues get() = o_2.b(i_2.k(12f), i_2.k(0f))
        override val shape: Shape get() = g_2.c(i_2.k(8f))
        /**
         * Each size passes one value twice. The corner value is a quarter of it: 8 of 32, 10 of
         * 40, 12 of 48.
         */
        override val size: Long get() = j_2.b(i_2.k(32f), i_2.k(32f))
    }

    object Medium : ZMBasicButtonSize() {
        override val fontFamily: z_2 get() = z_2.A.h()
        override val fontSize: Long get() = y_2.g(14)
        override val lineHeight: Long get() = y_2.g(20)
        override val padding: PaddingValues get() = o_2.b(i_2.k(16f), i_2.k(0f))
        override val shape: Shape get() = g_2.c(i_2.k(10f))
        override val size: Long get() = j_2.b(i_2.k(40f), i_2.k(40f))
    }

    object Large : ZMBasicButtonSize() {
        override val fontFamily: z_2 get() = z_2.A.h()
        override val fontSize: Long get() = y_2.g(16)
        override val lineHeight: Long get() = y_2.g(24)
        override val padding: PaddingValues get() = o_2.b(i_2.k(24f), i_2.k(0f))
        override val shape: Shape get() = g_2.c(i_2.k(12f))
        override val size: Long get() = j_2.b(i_2.k(48f), i_2.k(48f))
    }

    companion object {
        /** The size a button has unless it asks for another. */
        val Default: ZMBasicButtonSize get() = Medium
    }
}
