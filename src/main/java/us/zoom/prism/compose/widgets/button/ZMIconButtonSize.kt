/*
 * Gives three icon button sizes, each with an icon size, a corner shape and a larger minimum size.
 * In each, size is half of minSize: 16 in 32, 20 in 40 and 24 in 48. The radius is a quarter of
 * minSize, matching the basic button size of the same height.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

sealed class ZMIconButtonSize {

    abstract val size: DpSize
    abstract val shape: Shape
    abstract val minSize: DpSize

    object Small : ZMIconButtonSize() {
        override val size: DpSize get() = DpSize(16.dp, 16.dp)
        override val shape: Shape get() = RoundedCornerShape(8.dp)
        override val minSize: DpSize get() = DpSize(32.dp, 32.dp)
    }

    object Medium : ZMIconButtonSize() {
        override val size: DpSize get() = DpSize(20.dp, 20.dp)
        override val shape: Shape get() = RoundedCornerShape(10.dp)
        override val minSize: DpSize get() = DpSize(40.dp, 40.dp)
    }

    object Large : ZMIconButtonSize() {
        override val size: DpSize get() = DpSize(24.dp, 24.dp)
        override val shape: Shape get() = RoundedCornerShape(12.dp)
        override val minSize: DpSize get() = DpSize(48.dp, 48.dp)
    }
}
