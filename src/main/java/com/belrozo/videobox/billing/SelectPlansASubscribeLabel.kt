/*
 * Builds the label shown inside a RowScope button for the subscription screen. The label's text
 * depends on which plan is selected and on that plan's free trial days in uiState: a positive
 * count gives the start-free-trial string formatted with that count, and zero or less gives the
 * upgrade-now string. The chosen text then goes to y1_2.b, centered and bold with the zm_v1_white
 * color, a size built by y_2.g from 17 and the bodyMedium style read through r0_2.
 */
package com.belrozo.videobox.billing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import e2.b_2
import e2.i_2
import s0.r0_2
import s0.y1_2
import t2.y_2
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R
import kotlin.jvm.functions.Function3

class SelectPlansASubscribeLabel(
    private val isAnnualSelected: Boolean,
    private val uiState: State<SubscriptionUiState>
) :
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(textButton: RowScope, composer: Composer, changed: Int) {
        // Nothing to recompose: skip the content
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // For example, with isAnnualSelected true and annualFreeTrialDays 7 the text is the free
        // trial string with 7, and with monthlyFreeTrialDays 0 on the monthly path it is the
        // upgrade string.
        val btnText = if (isAnnualSelected) {
            // Each branch opens a group under its own key, so the composer keeps the content of
            // different branches apart when the selection or trial days change.
            composer.startReplaceableGroup(-1910870133)
            // uiState.value is read on every branch, so the text follows the state current at this
            // composition.
            if (uiState.value.annualFreeTrialDays > 0) {
                composer.startReplaceableGroup(-1910870059)
                // The day count is the only format argument given to the string.
                i_2.b(
                    R.string.zm_subscription_start_free_trial_501873,
                    arrayOf<Any>(uiState.value.annualFreeTrialDays),
                    composer,
                    64
                )
            } else {
                composer.startReplaceableGroup(-1910869855)
                // Upgrade
                i_2.a(R.string.zm_subscription_upgrade_now_501873, composer, 0)
            }
        } else {
            composer.startReplaceableGroup(-1910869772)
            if (uiState.value.monthlyFreeTrialDays > 0) {
                composer.startReplaceableGroup(-1910869697)
                i_2.b(
                    R.string.zm_subscription_start_free_trial_501873,
                    arrayOf<Any>(uiState.value.monthlyFreeTrialDays),
                    composer,
                    64
                )
            } else {
                composer.startReplaceableGroup(-1910869492)
                // Upgrade
                i_2.a(R.string.zm_subscription_upgrade_now_501873, composer, 0)
            }
        }
        // Every path above makes exactly two startReplaceableGroup calls, and these two
        // endReplaceableGroup calls match them; any new branch must keep the counts equal.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // Only the bodyMedium entry of what r0_2.a.c returns is used here.
        val style: TextStyle = r0_2.a.c(composer, r0_2.b).bodyMedium
        val textAlign = TextAlign.Center
        val fontSize = y_2.g(17)
        val fontWeight = FontWeight.Bold
        // Text, color, size, weight, alignment and style are set, and every other slot is null,
        // zero or false.
        y1_2.b(
            btnText,
            null,
            b_2.a(R.color.zm_v1_white, composer, 0),
            fontSize,
            null,
            fontWeight,
            null,
            0L,
            null,
            textAlign,
            0L,
            0,
            false,
            0,
            0,
            null,
            style,
            composer,
            199680,
            0,
            64978
        )
    }
}
