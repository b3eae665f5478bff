/*
 * Gives two feature button sizes, each holding text settings, an icon size and spacing, an overall
 * square size and a corner shape. Both share Medium weight, 12 sp text, a 16 sp minWidth and 8 dp
 * icon spacing. They differ only in line height, square size, icon size and corner radius. Unlike
 * the basic sizes, there is no Default here.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

sealed class ZMFeatureButtonSize {

    abstract val fontFamily: FontWeight
    abstract val fontSize: TextUnit
    abstract val minWidth: TextUnit
    abstract val lineHeight: TextUnit
    abstract val iconSpacing: Dp
    abstract val shape: Shape
    abstract val size: DpSize
    abstract val iconSize: DpSize

    object Small : ZMFeatureButtonSize() {

        override val fontFamily: FontWeight get() = FontWeight.Medium

        override val fontSize: TextUnit get() = 12.sp

        override val minWidth: TextUnit get() = 16.sp

        override val lineHeight: TextUnit get() = 24.sp

        override val iconSpacing: Dp get() = 8.dp

        /**
         * Small fits a 20 dp icon in a 44 dp square, which leaves 24 dp of the width outside the
         * icon. Large fits 24 dp in 52 dp, which leaves 28 dp.
         */
        override val size: DpSize get() = DpSize(44.dp, 44.dp)

        override val iconSize: DpSize get() = DpSize(20.dp, 20.dp)

        override val shape: Shape get() = RoundedCornerShape(11.dp)
    }

    object Large : ZMFeatureButtonSize() {

        override val fontFamily: FontWeight get() = FontWeight.Medium

        override val fontSize: TextUnit get() = 12.sp

        override val minWidth: TextUnit get() = 16.sp

        override val lineHeight: TextUnit get() = 26.sp

        override val iconSpacing: Dp get() = 8.dp

        override val size: DpSize get() = DpSize(52.dp, 52.dp)

        override val iconSize: DpSize get() = DpSize(24.dp, 24.dp)

        override val shape: Shape get() = RoundedCornerShape(16.dp)
    }
}
