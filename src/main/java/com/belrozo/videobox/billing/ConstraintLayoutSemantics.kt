package com.belrozo.videobox.billing

import kotlin.jvm.functions.Function1

import w2.x_2
import w2.z_2

/**
 * Keeps one measurer for its lifetime, so every invocation hands z_2.a the same instance.
 */
class ConstraintLayoutSemantics(
    private val measurer: x_2,
) : Function1<f2.x_2, Unit> {

    override fun invoke(semantics: f2.x_2) {
        z_2.a(semantics, measurer)
    }

}
