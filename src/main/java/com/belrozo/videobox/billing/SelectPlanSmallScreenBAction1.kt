/*
 * Empty callback object; invoking it does nothing and returns Unit.
 */
package com.belrozo.videobox.billing

internal object SelectPlanSmallScreenBAction1 : Function0<Unit> {
    override fun invoke() {
    }
}
