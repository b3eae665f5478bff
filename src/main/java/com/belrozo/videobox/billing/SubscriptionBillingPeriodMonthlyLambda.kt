/*
 * Renders the monthly billing option in the same card layout as the annual block. A checkmark
 * appears when the annual option is not selected, and the column shows a title marked as the
 * current plan above the monthly price. The price text is taken ready-made from the shared
 * SubscriptionUiState instead of being computed here.
 */
package com.belrozo.videobox.billing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

@Composable
fun ConstraintLayoutScope.SubscriptionBillingPeriodMonthlyLambda(isAnnualSelected: Boolean, normalMargin: Dp, month: String, uiState: State<SubscriptionUiState>) {
    val (checkmark, content) = createRefs()
    // The negated flag makes this block the selected one whenever the annual option is off.
    if (!isAnnualSelected) {
        Image(
            painter = painterResource(R.drawable.ic_subscriptiopn_checkmark),
            contentDescription = null,
            modifier = Modifier.constrainAs(checkmark) {
                top.linkTo(parent.top, normalMargin)
                end.linkTo(parent.end, normalMargin)
            }
        )
    }
    // The anchors and margins match the annual block, so switching the selection moves only the
    // checkmark while the text keeps its place.
    Column(
        modifier = Modifier.constrainAs(content) {
            top.linkTo(parent.top, normalMargin)
            start.linkTo(parent.start, normalMargin)
        },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        val current = month
        // The title joins the given month text, a space, and the current-plan string in
        // parentheses; for example, a month of "Monthly" gives "Monthly (" followed by that string
        // and ")".
        Text(
            text = buildString {
                append(current)
                append(" (")
                append(stringResource(R.string.zm_subscription_period_current_plan_738041))
                append(')')
            },
            modifier = Modifier.padding(dimensionResource(R.dimen.zm_margin_smallest)),
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body1
        )
        // The monthly price string is formatted with the state's monthlyPriceText as given, so any
        // rounding or currency symbol must already be part of that text.
        Text(
            text = stringResource(
                R.string.zm_subscription_monthly_price_501873,
                uiState.value.monthlyPriceText
            ),
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.zm_margin_smallest),
                top = 0.dp,
                end = 0.dp,
                bottom = 0.dp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body1
        )
    }
}
