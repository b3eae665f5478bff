/*
 * Holds three composable lambdas as properties of a nested object, each built once by
 * composableLambdaInstance with a fixed integer key. Each lambda first checks its changed flags.
 * When they match the skip pattern and the composer is skipping, it jumps to the group end and
 * does nothing else. Otherwise it emits its content between a traceEventStart and traceEventEnd
 * pair that only runs while tracing is active. surfaceComposable nests placeholderComposable
 * inside the o1_2.a call. cancelButtonLabel renders a string resource with fixed colour, size,
 * alignment and style.
 */
package com.belrozo.videobox.signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import c1.packed
import e2.b_2
import e2.i_2
import s0.o1_2
import s0.r0_2
import s0.y1_2
import t2.y_2
import us.zoom.videomeetings.R

/**
 * [com.belrozo.videobox.signin.BiometricActivity] 中使用的 Compose 函数
 * */
internal object ComposableSingletons {

    object BiometricActivityLambdas {

        /**
         * The non-skipping branch emits nothing between the two trace calls, so this lambda adds
         * no content of its own; surfaceComposable passes it on as an argument.
         */
        val placeholderComposable: (Composer, Int) -> Unit = composableLambdaInstance(-1695797535, false, { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Each traceEventStart made under isTraceInProgress() is closed by the
                // traceEventEnd below; keep them paired on every path through the lambda.
                if (isTraceInProgress()) {
                    // The first argument repeats the key given to composableLambdaInstance above; change both
                    // together.
                    traceEventStart(
                        -1695797535, changed, -1,
                        "com.belrozo.videobox.signin.ComposableSingletons\$BiometricActivityKt.lambda-1.<anonymous> (BiometricActivity.kt:168)",
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }) as (Composer, Int) -> Unit

        /**
         * The key passed here is repeated as the first traceEventStart argument below, so the two
         * must change together.
         */
        val surfaceComposable: (Composer, Int) -> Unit = composableLambdaInstance(-593645732, false, { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -593645732, changed, -1,
                        "com.belrozo.videobox.signin.ComposableSingletons\$BiometricActivityKt.lambda-2.<anonymous> (BiometricActivity.kt:164)",
                    )
                }
                // Modifier.fillMaxSize lets this fill the space its parent allows. The colour
                // argument is the background field read through r0_2.a.a(composer, r0_2.b) and
                // wrapped by packed. placeholderComposable is passed as the lambda argument.
                // Positional nulls, zeros and trailing integers must keep their order.
                o1_2.a(
                    Modifier.fillMaxSize(),
                    null,
                    packed(r0_2.a.a(composer, r0_2.b).background),
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    placeholderComposable,
                    composer,
                    12582918,
                    122,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }) as (Composer, Int) -> Unit

        /**
         * Unlike the lambdas above, this one takes a RowScope first and tests changed with a
         * different mask before skipping; the scope itself is not used in the body.
         */
        val cancelButtonLabel: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(-363037707, false, { scope: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -363037707, changed, -1,
                        "com.belrozo.videobox.signin.ComposableSingletons\$BiometricActivityKt.lambda-3.<anonymous> (BiometricActivity.kt:271)",
                    )
                }
                //取消按钮字串
                val text = i_2.a(R.string.zm_biometric_cancel_697820, composer, 0)
                // The text style comes from the bodyMedium field of r0_2.a.c(composer, r0_2.b),
                // not from a local value.
                val style = r0_2.a.c(composer, r0_2.b).bodyMedium
                val textAlign = TextAlign.Center
                val fontSize = y_2.g(17)
                // Arguments are positional: text, the colour from zm_v2_btn_txt_blue_normal,
                // fontSize, textAlign and style sit at fixed slots. Adding or removing any
                // argument shifts every later one, including the trailing integers.
                y1_2.b(
                    text, null, b_2.a(R.color.zm_v2_btn_txt_blue_normal, composer, 0), fontSize, null, null,
                    null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, style, composer, 3072, 0, 65010,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }) as (RowScope, Composer, Int) -> Unit
    }

}
