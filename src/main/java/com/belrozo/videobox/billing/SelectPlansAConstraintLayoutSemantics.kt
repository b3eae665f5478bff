package com.belrozo.videobox.billing

import kotlin.jvm.functions.Function1

import w2.x_2
import w2.z_2

class SelectPlansAConstraintLayoutSemantics(
    private val measurer: x_2
) :
    Function1<f2.x_2, Unit> {
    /**
     * Only forwards semantics and measurer to z_2.a and keeps no state of its own.
     */
    override fun invoke(semantics: f2.x_2) {
        z_2.a(semantics, measurer)
    }
}
