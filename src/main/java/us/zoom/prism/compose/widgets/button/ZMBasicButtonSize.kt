/*
 * Holds the text, padding, corner and size values for three basic button sizes, so a caller picks
 * one object and reads all its measurements together. Every property is a getter with no backing
 * field, so each read builds a fresh value, such as a new RoundedCornerShape. All three sizes use
 * SemiBold, and only Large raises the text to 16 sp on a 24 sp line.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

sealed class ZMBasicButtonSize {

    abstract val fontFamily: FontWeight
    abstract val fontSize: TextUnit
    abstract val lineHeight: TextUnit

    abstract val padding: PaddingValues
    abstract val shape: Shape
    abstract val size: DpSize

    object Small : ZMBasicButtonSize() {
        override val fontFamily: FontWeight get() = FontWeight.SemiBold
        override val fontSize: TextUnit get() = 14.sp
        override val lineHeight: TextUnit get() = 20.sp
        /**
         * PaddingValues(12.dp, 0.dp) takes horizontal and then vertical padding, so this is 12 dp
         * on the left and right and none on the top or bottom.
         */
        override val padding: PaddingValues get() = PaddingValues(12.dp, 0.dp)
        /**
         * The corner radius is a quarter of the 32 dp height, and Medium (10 of 40) and Large (12
         * of 48) keep the same ratio.
         */
        override val shape: Shape get() = RoundedCornerShape(8.dp)
        override val size: DpSize get() = DpSize(32.dp, 32.dp)
    }

    object Medium : ZMBasicButtonSize() {
        override val fontFamily: FontWeight get() = FontWeight.SemiBold
        override val fontSize: TextUnit get() = 14.sp
        override val lineHeight: TextUnit get() = 20.sp
        override val padding: PaddingValues get() = PaddingValues(16.dp, 0.dp)
        override val shape: Shape get() = RoundedCornerShape(10.dp)
        override val size: DpSize get() = DpSize(40.dp, 40.dp)
    }

    object Large : ZMBasicButtonSize() {
        override val fontFamily: FontWeight get() = FontWeight.SemiBold
        override val fontSize: TextUnit get() = 16.sp
        override val lineHeight: TextUnit get() = 24.sp
        override val padding: PaddingValues get() = PaddingValues(24.dp, 0.dp)
        override val shape: Shape get() = RoundedCornerShape(12.dp)
        override val size: DpSize get() = DpSize(48.dp, 48.dp)
    }

    companion object {
        /** The size a button has unless it asks for another. */
        val Default: ZMBasicButtonSize get() = Medium
    }
}
