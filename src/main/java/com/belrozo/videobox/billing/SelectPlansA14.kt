package com.belrozo.videobox.billing

import a0.o0_2

import androidx.compose.runtime.Composer

import e2.b_2
import e2.i_2

import h2.h0_2

import kotlin.jvm.functions.Function3

import m2.z_2

import s0.r0_2
import s0.y1_2

import s2.j_2

import t2.y_2

import u0.g3_2

import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R
import androidx.compose.material3.b
import androidx.compose.runtime.G
import androidx.compose.runtime.S
import androidx.compose.runtime.b
import androidx.compose.runtime.l
import m2.A
import m2.a

class SelectPlansA14(
    private val isAnnualSelected: Boolean,
    private val onUiStateChanged: g3_2<SubscriptionUiState>
) :
    Function3<o0_2, Composer, Int, Unit> {
    override fun invoke(textButton: o0_2, composer: Composer, changed: Int) {
        // Nothing to recompose: skip the content
        if ((changed and 0x51) == 16 && composer.b()) {
            composer.l()
            return
        }
        // The text depends on the selected period and that period's own trial length; for example,
        // annual selected with an annual trial of 7 shows the trial text even when the monthly
        // trial is 0.
        val btnText = if (isAnnualSelected) {
            composer.G(-1910870133)
            // A trial length of zero or less falls back to the upgrade text.
            if (onUiStateChanged.value.annualFreeTrialDays > 0) {
                composer.G(-1910870059)
                i_2.b(
                    R.string.zm_subscription_start_free_trial_501873,
                    arrayOf<Any>(onUiStateChanged.value.annualFreeTrialDays),
                    composer,
                    64
                )
            } else {
                composer.G(-1910869855)
                // Upgrade
                i_2.a(R.string.zm_subscription_upgrade_now_501873, composer, 0)
            }
        } else {
            composer.G(-1910869772)
            if (onUiStateChanged.value.monthlyFreeTrialDays > 0) {
                composer.G(-1910869697)
                i_2.b(
                    R.string.zm_subscription_start_free_trial_501873,
                    arrayOf<Any>(onUiStateChanged.value.monthlyFreeTrialDays),
                    composer,
                    64
                )
            } else {
                composer.G(-1910869492)
                // Upgrade
                i_2.a(R.string.zm_subscription_upgrade_now_501873, composer, 0)
            }
        }
        // Every path above makes exactly two G calls, and these two S calls match them; any new
        // branch must keep the counts equal.
        composer.S()
        composer.S()
        val style: h0_2 = r0_2.a.c(composer, r0_2.b).b()
        val textAlign = j_2.b.a()
        // The size is fixed at 17 and does not follow the theme style.
        val fontSize = y_2.g(17)
        val fontWeight = z_2.A.a()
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
            j_2.h(textAlign),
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
