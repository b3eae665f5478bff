package com.belrozo.videobox.billing

import kotlin.jvm.functions.Function1

import w2.e_2
import w2.f_2
import w2.t_2

class SelectPlansA111(private val btnSubscribe: f_2, private val normalMargin: Float) :
    Function1<e_2, Unit> {
    override fun invoke(constrainAs: e_2) {
        w2.v_2.a_2.a(constrainAs.g(), constrainAs.e().e(), 0f, 0f, 6, null)
        // Linked to btnSubscribe, not constrainAs.e(), so moving btnSubscribe moves this element
        // too.
        w2.v_2.a_2.a(constrainAs.b(), btnSubscribe.e(), 0f, 0f, 6, null)
        // Both a0_2 links take normalMargin while both v_2 links take zero.
        w2.a0_2.a_2.a(constrainAs.f(), constrainAs.e().d(), normalMargin, 0f, 4, null)
        w2.a0_2.a_2.a(constrainAs.c(), constrainAs.e().b(), normalMargin, 0f, 4, null)
        constrainAs.i(t_2.a_5.a())
        constrainAs.h(t_2.a_5.b())
    }
}
