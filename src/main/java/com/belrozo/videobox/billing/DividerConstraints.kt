package com.belrozo.videobox.billing

import kotlin.jvm.functions.Function1

import w2.a0_2
import w2.e_2
import w2.f_2
import w2.i_2
import w2.v_2

/**
 * Each margin goes to exactly one anchor call: dividerMargin with centerHorGuideline, normalMargin
 * with txtSelect.b(), bigMargin with e().b().
 */
internal class DividerConstraints(
    private val centerHorGuideline: i_2.b_2,
    private val dividerMargin: Float,
    private val txtSelect: f_2,
    private val normalMargin: Float,
    private val bigMargin: Float,
) : Function1<e_2, Unit> {

    override fun invoke(constrainScope: e_2) {
        with(constrainScope) {
            v_2.a_2.a(g(), centerHorGuideline, dividerMargin, 0.0f, 4, null)
            a0_2.a_2.a(f(), txtSelect.b(), normalMargin, 0.0f, 4, null)
            a0_2.a_2.a(c(), e().b(), bigMargin, 0.0f, 4, null)
            i(w2.t_2.a_5.a())
            h(w2.t_2.a_5.b())
        }
    }
}
