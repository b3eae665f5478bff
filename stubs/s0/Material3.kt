/*
 * Adapters: shrunk names of Material 3 pieces in compiled form: q_2 ButtonDefaults, s_2 Button,
 * a1_2 CircularProgressIndicator, e0_2 Divider.
 */
package s0

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import c1.color
import c1.compose
import c1.read

object q_2 {
    val a: q_2 get() = this
    const val o = 0

    /** buttonColors with packed colours; a set bit of [defaults] takes that colour's default. */
    fun b(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long, composer: Composer, changed: Int, defaults: Int): ButtonColors =
        read(composer) {
            val colors = ButtonDefaults.buttonColors()
            fun pick(bit: Int, given: Long, default: Color) = if (defaults and (1 shl bit) != 0) default else color(given)
            ButtonDefaults.buttonColors(pick(0, containerColor, colors.containerColor), pick(1, contentColor, colors.contentColor),
                pick(2, disabledContainerColor, colors.disabledContainerColor), pick(3, disabledContentColor, colors.disabledContentColor))
        }
}

/** s_2 is Button in compiled form, its content a composable lambda (a cast to a three-argument function fails on it); a set bit of [defaults] takes that parameter's default. */
object s_2 {
    fun b(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?, border: BorderStroke?,
          contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: ComposableLambda,
          composer: Composer, changed: Int, defaults: Int) = compose(composer) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        Button(onClick, if (given(1)) modifier!! else Modifier, if (given(2)) enabled else true, if (given(3)) shape!! else ButtonDefaults.shape,
            if (given(4)) colors!! else ButtonDefaults.buttonColors(), if (given(5)) elevation else ButtonDefaults.buttonElevation(),
            if (given(6)) border else null, if (given(7)) contentPadding!! else ButtonDefaults.ContentPadding,
            if (given(8)) interactionSource else null) { content(this, currentComposer, 0) }
    }
}

/** a1_2 is the determinate CircularProgressIndicator in compiled form; a set bit of [defaults] takes that parameter's default. */
object a1_2 {
    fun a(progress: Float, modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, defaults: Int) =
        compose(composer) {
            fun given(bit: Int) = defaults and (1 shl bit) == 0
            CircularProgressIndicator({ progress }, if (given(1)) modifier!! else Modifier,
                if (given(2)) color(color) else ProgressIndicatorDefaults.circularColor,
                if (given(3)) Dp(strokeWidth) else ProgressIndicatorDefaults.CircularStrokeWidth,
                if (given(4)) color(trackColor) else ProgressIndicatorDefaults.circularDeterminateTrackColor,
                if (given(5)) listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square).first { it.hashCode() == strokeCap } else ProgressIndicatorDefaults.CircularDeterminateStrokeCap)
        }
}

/** e0_2 is Divider in compiled form; a set bit of [defaults] takes that parameter's default. */
object e0_2 {
    fun a(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) = compose(composer) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        HorizontalDivider(if (given(0)) modifier!! else Modifier, if (given(1)) Dp(thickness) else DividerDefaults.Thickness,
            if (given(2)) color(color) else DividerDefaults.color)
    }
}
