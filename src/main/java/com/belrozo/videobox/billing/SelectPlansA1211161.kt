package com.belrozo.videobox.billing

import kotlin.jvm.functions.Function1

import w2.e_2
import w2.t_2

class SelectPlansA1211161(
    private val normalMargin: Float
) : Function1<e_2, Unit> {
    override fun invoke(constrainAs: e_2) {
        // Of g() and b(), only b() gets a link, to constrainAs.e().a() with zero margin.
        w2.v_2.a_2.a(constrainAs.b(), constrainAs.e().a(), 0f, 0f, 6, null)
        w2.a0_2.a_2.a(constrainAs.f(), constrainAs.e().d(), normalMargin, 0f, 4, null)
        w2.a0_2.a_2.a(constrainAs.c(), constrainAs.e().b(), normalMargin, 0f, 4, null)
        constrainAs.i(t_2.a_5.a())
        constrainAs.h(t_2.a_5.b())
    }
}
