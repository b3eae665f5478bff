/*
 * Renders the annual billing option inside a ConstraintLayout. A checkmark is pinned to the top
 * end, and a column is pinned to the top start. The column holds a title row with a gradient
 * discount badge, then a price line. The caller supplies the selection flag, margins and texts,
 * while prices come from the shared SubscriptionUiState; reading its value here makes the block
 * recompose when that state changes.
 */
package com.belrozo.videobox.billing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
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
fun ConstraintLayoutScope.SubscriptionBillingPeriodAnnualLambda(isAnnualSelected: Boolean, normalMargin: Dp, uiState: State<SubscriptionUiState>, annual: String, smallMargin: Dp, discount: String) {
    // Both references are created on every call, even when the checkmark image is skipped; an
    // unused reference simply places nothing.
    val (checkmark, content) = createRefs()
    // The checkmark marks the selected option; the monthly block tests the negated flag, so for
    // any value of isAnnualSelected exactly one of the two blocks shows it.
    if (isAnnualSelected) {
        Image(
            painter = painterResource(R.drawable.ic_subscriptiopn_checkmark),
            contentDescription = null,
            modifier = Modifier.constrainAs(checkmark) {
                // Checkmark and column use the same top margin from the parent, so their top edges
                // line up at opposite corners of the card.
                top.linkTo(parent.top, normalMargin)
                end.linkTo(parent.end, normalMargin)
            }
        )
    }
    // The column stacks the title row over a price line built from the annual price string, the
    // currency symbol and the monthly equivalent in parentheses. The monthly figure is annualPrice
    // / 12 formatted with "%.2f" in the default locale, so 119.88 gives 9.99, and some locales
    // print a comma as the decimal separator.
    Column(
        modifier = Modifier.constrainAs(content) {
            top.linkTo(parent.top, normalMargin)
            start.linkTo(parent.start, normalMargin)
        },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row {
            // The smallest margin on both sides of the title also spaces it from the discount
            // badge that follows it in the same row.
            Text(
                text = annual,
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.zm_margin_smallest),
                    top = 0.dp,
                    end = dimensionResource(R.dimen.zm_margin_smallest),
                    bottom = 0.dp
                ),
                color = MaterialTheme.colors.onSurface,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
            // Discount badge with a rounded gradient background
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(smallMargin))
                    .background(Brush.horizontalGradient(listOf(Color(0xFF084845), Color(0xFF09A639))))
                    .padding(start = smallMargin, top = 0.dp, end = smallMargin, bottom = 0.dp)
            ) {
                // The discount text is white on the gradient and, like the title, is capped at one
                // line with an ellipsis so the badge never wraps.
                Text(
                    text = discount,
                    color = colorResource(R.color.zm_v1_white),
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1
                )
            }
        }
        // Annual price followed by the equivalent price per month
        Text(
            text = stringResource(R.string.zm_subscription_period_annual_738041, uiState.value.annualPriceText) +
                " (" + uiState.value.currencySymbol +
                stringResource(
                    R.string.zm_subscription_monthly_price_501873,
                    String.format("%.2f", uiState.value.annualPrice / 12)
                ) + ")",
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
