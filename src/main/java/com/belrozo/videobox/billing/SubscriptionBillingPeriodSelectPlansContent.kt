/*
 * Builds the plan-selection screen as a full-height ConstraintLayout with medium padding. It then
 * hands the subscription state and the annual, monthly and subscribe callbacks to
 * SelectPlansLayoutContent, which draws the content.
 */
package com.belrozo.videobox.billing

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R
import w2.l_2

@Composable
fun SubscriptionBillingPeriodSelectPlansContent(
    uiState: State<SubscriptionUiState>,
    onAnnualClicked: () -> Unit,
    onMonthlyClicked: () -> Unit,
    onSubscribeClicked: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxHeight()
            .padding(dimensionResource(R.dimen.zm_margin_medium))
    ) {
        // The state and all three click callbacks pass through unchanged, and the returned
        // composable is invoked at once inside this layout's scope with the current composer.
        SelectPlansLayoutContent(l_2(this), 0, {}, uiState, onAnnualClicked, onMonthlyClicked, onSubscribeClicked, 0)(currentComposer, 0)
    }
}
