package com.belrozo.videobox.billing

import kotlin.jvm.functions.Function1

import w2.e_2
import w2.t_2

class SelectPlansA1211111(
    private val normalMargin: Float
) : Function1<e_2, Unit> {
    override fun invoke(constrainAs: e_2) {
        w2.a0_2.a_2.a(constrainAs.f(), constrainAs.e().d(), normalMargin, 0f, 4, null)
        w2.v_2.a_2.a(constrainAs.g(), constrainAs.e().e(), 0f, 0f, 6, null)
        w2.v_2.a_2.a(constrainAs.b(), constrainAs.e().a(), 0f, 0f, 6, null)
        // normalMargin serves twice: as the f() link margin and as the t_2.a_5.c argument.
        constrainAs.i(t_2.a_5.c(normalMargin))
        constrainAs.h(t_2.a_5.a())
    }
}
