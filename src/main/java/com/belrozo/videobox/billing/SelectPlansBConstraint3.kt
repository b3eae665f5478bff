package com.belrozo.videobox.billing

import kotlin.Unit
import w2.a0_2
import w2.e_2
import w2.t_2
import w2.v_2

/**
 * Same steps as SelectPlansBConstraint1, so equal bigMargin values give equal constraints there.
 */
internal class SelectPlansBConstraint3(
    private val bigMargin: Float
) : Function1<e_2, Unit> {
    override fun invoke(constraintAs: e_2) {
        v_2.a_2.a(constraintAs.g(), constraintAs.e().e(), bigMargin, 0f, 4, null)
        a0_2.a_2.a(constraintAs.f(), constraintAs.e().d(), bigMargin, 0f, 4, null)
        a0_2.a_2.a(constraintAs.c(), constraintAs.e().b(), bigMargin, 0f, 4, null)
        constraintAs.i(t_2.a_5.a())
        constraintAs.h(t_2.a_5.b())
    }
}
