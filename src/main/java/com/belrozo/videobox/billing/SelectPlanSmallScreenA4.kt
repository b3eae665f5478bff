/*
 * A singleton no-argument function whose invoke does nothing and returns Unit.
 */
package com.belrozo.videobox.billing

import kotlin.jvm.functions.Function0

object SelectPlanSmallScreenA4 : Function0<Unit> {
    override fun invoke() = Unit
}
