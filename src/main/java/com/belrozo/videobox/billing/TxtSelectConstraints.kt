package com.belrozo.videobox.billing

import kotlin.jvm.functions.Function1

import t2.i_2

import w2.a0_2
import w2.e_2
import w2.f_2
import w2.v_2

internal class TxtSelectConstraints(
    private val txtSelect: f_2,
) : Function1<e_2, Unit> {

    override fun invoke(constrainScope: e_2) {
        with(constrainScope) {
            // All offsets are 0.0f, so placement rests on the anchors alone; h gets a size built
            // from 230.
            v_2.a_2.a(g(), txtSelect.a(), 0.0f, 0.0f, 6, null)
            a0_2.a_2.a(f(), e().d(), 0.0f, 0.0f, 6, null)
            a0_2.a_2.a(c(), e().b(), 0.0f, 0.0f, 6, null)
            i(w2.t_2.a_5.a())
            h(w2.t_2.a_5.c(i_2.k(230f)))
        }
    }
}
