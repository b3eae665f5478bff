package com.belrozo.videobox.billing

import us.zoom.proguard.SubscriptionClickReporter

/*
 * Click handler of the subscribe button: forwards the click, then reports which plan
 * (annual or monthly) was selected.
 */
internal class SubscribeClickLambda(
    private val onSubscribeClicked: () -> Unit,
    private val isAnnualSelected: Boolean,
) : () -> Unit {

    override fun invoke() {
        onSubscribeClicked()
        // Reports only after the callback returns, using the plan captured when this handler was
        // built, not the current selection.
        SubscriptionClickReporter.reportSubscribeClicked(this.isAnnualSelected)
    }
}
