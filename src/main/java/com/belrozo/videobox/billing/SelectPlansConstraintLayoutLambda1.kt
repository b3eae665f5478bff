package com.belrozo.videobox.billing

import w2.x_2
import w2.z_2

/**
 * This holds one card's measurer so that the card's semantics block can reach it.
 */
class SelectPlansConstraintLayoutLambda1(private val measurer: x_2) : Function1<f2.x_2, Unit> {
    override fun invoke(semanticsConfiguration: f2.x_2) {
        z_2.a(semanticsConfiguration, measurer)
    }
}
