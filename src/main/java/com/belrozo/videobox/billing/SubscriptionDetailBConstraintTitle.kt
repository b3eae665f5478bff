package com.belrozo.videobox.billing

import kotlin.Unit
import t2.i_2
import w2.a0_2
import w2.e_2
import w2.f_2
import w2.t_2
import w2.v_2

internal class SubscriptionDetailBConstraintTitle(
    private val colTitle: f_2
) : Function1<e_2, Unit> {
    override fun invoke(constraintAs: e_2) {
        v_2.a_2.a(constraintAs.g(), constraintAs.e().e(), 0f, 0f, 6, null)
        // Tied to colTitle.e(), so this element's placement depends on colTitle.
        v_2.a_2.a(constraintAs.b(), colTitle.e(), 0f, 0f, 6, null)
        a0_2.a_2.a(constraintAs.f(), constraintAs.e().d(), 0f, 0f, 6, null)
        a0_2.a_2.a(constraintAs.c(), constraintAs.e().b(), 0f, 0f, 6, null)
        constraintAs.i(t_2.a_5.a())
        // A fixed 96 goes through i_2.k here, where the other classes pass t_2.a_5.b().
        constraintAs.h(t_2.a_5.c(i_2.k(96f)))
    }
}
