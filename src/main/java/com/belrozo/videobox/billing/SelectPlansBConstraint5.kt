package com.belrozo.videobox.billing

import kotlin.Unit
import w2.a0_2
import w2.e_2
import w2.f_2
import w2.i_2
import w2.t_2
import w2.v_2

/**
 * Unlike SelectPlansBConstraint1, two anchors come from colPlans and centerVerGuideline instead of
 * constraintAs.e().
 */
internal class SelectPlansBConstraint5(
    private val normalMargin: Float,
    private val colPlans: f_2,
    private val bigMargin: Float,
    private val centerVerGuideline: i_2.c_2
) : Function1<e_2, Unit> {
    override fun invoke(constraintAs: e_2) {
        // Only this call uses normalMargin; the other two use bigMargin.
        v_2.a_2.a(constraintAs.g(), constraintAs.e().e(), normalMargin, 0f, 4, null)
        a0_2.a_2.a(constraintAs.f(), colPlans.d(), bigMargin, 0f, 4, null)
        a0_2.a_2.a(constraintAs.c(), centerVerGuideline, bigMargin, 0f, 4, null)
        constraintAs.i(t_2.a_5.b())
        constraintAs.h(t_2.a_5.b())
    }
}
