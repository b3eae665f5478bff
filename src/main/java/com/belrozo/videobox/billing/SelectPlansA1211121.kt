package com.belrozo.videobox.billing

import kotlin.jvm.functions.Function1

import w2.e_2
import w2.f_2
import w2.t_2

class SelectPlansA1211121(private val rdbPlan: f_2, private val smallMargin: Float) :
    Function1<e_2, Unit> {
    override fun invoke(constrainAs: e_2) {
        // Placed from rdbPlan with smallMargin rather than from constrainAs.e(), so it follows
        // rdbPlan.
        w2.a0_2.a_2.a(constrainAs.f(), rdbPlan.b(), smallMargin, 0f, 4, null)
        w2.v_2.a_2.a(constrainAs.g(), constrainAs.e().e(), 0f, 0f, 6, null)
        w2.v_2.a_2.a(constrainAs.b(), constrainAs.e().a(), 0f, 0f, 6, null)
        constrainAs.i(t_2.a_5.b())
        constrainAs.h(t_2.a_5.b())
    }
}
