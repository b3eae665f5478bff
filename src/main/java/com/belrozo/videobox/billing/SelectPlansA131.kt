package com.belrozo.videobox.billing

import kotlin.jvm.functions.Function1

import w2.e_2
import w2.f_2
import w2.t_2

class SelectPlansA131(
    private val normalMargin: Float,
    private val colPlans: f_2,
    private val itemHeight: Float
) :
    Function1<e_2, Unit> {
    override fun invoke(constrainAs: e_2) {
        w2.a0_2.a_2.a(constrainAs.f(), constrainAs.e().d(), normalMargin, 0f, 4, null)
        // g() links to colPlans.a() with normalMargin, so it follows colPlans; h() takes
        // itemHeight.
        w2.v_2.a_2.a(constrainAs.g(), colPlans.a(), normalMargin, 0f, 4, null)
        w2.a0_2.a_2.a(constrainAs.c(), constrainAs.e().b(), normalMargin, 0f, 4, null)
        constrainAs.i(t_2.a_5.a())
        constrainAs.h(t_2.a_5.c(itemHeight))
    }
}
