package com.belrozo.videobox.billing

import kotlin.Unit
import w2.a0_2
import w2.e_2
import w2.f_2
import w2.t_2
import w2.v_2

internal class SubscriptionDetailBConstraintDesc(
    private val vwSelectPlan: f_2,
    private val colDesc: f_2,
    private val normalMargin: Float
) : Function1<e_2, Unit> {
    override fun invoke(constraintAs: e_2) {
        // Tied to vwSelectPlan.a() and colDesc.e() with no margin; only the two following calls
        // use normalMargin.
        v_2.a_2.a(constraintAs.g(), vwSelectPlan.a(), 0f, 0f, 6, null)
        v_2.a_2.a(constraintAs.b(), colDesc.e(), 0f, 0f, 6, null)
        a0_2.a_2.a(constraintAs.f(), constraintAs.e().d(), normalMargin, 0f, 4, null)
        a0_2.a_2.a(constraintAs.c(), constraintAs.e().b(), normalMargin, 0f, 4, null)
        constraintAs.i(t_2.a_5.a())
        constraintAs.h(t_2.a_5.b())
    }
}
