/*
 * Builds a subscription detail screen in Compose as one ConstraintLayout with five children: a
 * plan title with a price line, a plan-options surface, a card of checkmarked feature rows, a
 * subscribe button and a closing description. Every displayed value is read from the shared
 * uiState, and isAnnualSelected picks which plan's trial days and prices appear. The plan-switch,
 * subscribe and API callbacks are handed to the plan-options content, and the button also calls
 * onSubscribeClicked. The constraint links set the top-to-bottom order: title, plan options,
 * features, button, description.
 */
package com.belrozo.videobox.billing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

/**
 * Reading uiState.value during composition ties these texts to that state, so they recompose when
 * it changes. isAnnualSelected is a plain Boolean, so a plan switch shows only after the caller
 * recomposes this function with the new value. The three Dp arguments set all spacing here:
 * normalMargin for most gaps, bigMargin24dp above the feature card, and bigMargin around the
 * description.
 */
@Composable
internal fun SubscriptionDetailScreenBLayout(
    uiState: State<SubscriptionUiState>,
    isAnnualSelected: Boolean,
    normalMargin: Dp,
    bigMargin: Dp,
    bigMargin24dp: Dp,
    modifier: Modifier,
    onCallApi: () -> Unit,
    onMonthlyClicked: () -> Unit,
    onAnnualClicked: () -> Unit,
    onSubscribeClicked: () -> Unit
) {
    // The layout fills its parent. The modifier parameter is not applied here; it is passed to the
    // plan-options content instead.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Each ref is bound by exactly one child's constrainAs and referenced in other children's
        // links, so a renamed ref must be changed in both places.
        val (
            title,
            features, planOptions, subscribeButton, description
        ) = createRefs()

        // All five feature rows draw this same drawable.
        val checkmarkResId = R.drawable.zm_green_checkmarks

        // The top sits on the title's bottom with no margin; the feature card sits below it.
        Surface(
            modifier = Modifier.constrainAs(planOptions) {
                top.linkTo(title.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = MaterialTheme.colorScheme.surface
        ) {
            // normalMargin is passed as its raw float through Dp.value, so 16.dp arrives as 16f.
            SubscriptionDetailBStateContent(
                uiState = uiState,
                onCallApi = onCallApi,
                dirty = 0,
                modifier = modifier,
                normalMargin = normalMargin.value,
                onMonthlyClicked = onMonthlyClicked,
                onAnnualClicked = onAnnualClicked,
                onSubscribeClicked = onSubscribeClicked
            )(currentComposer, 0)
        }

        // Plan title and the price line of the selected plan
        Column(
            modifier = Modifier.constrainAs(title) {
                // The title text also has normalMargin of top padding, so a 16.dp margin puts
                // 32.dp between the parent top and the text.
                top.linkTo(parent.top, normalMargin)
                start.linkTo(planOptions.start)
                // The column is centred horizontally between the plan-options start and the
                // feature card's end.
                end.linkTo(features.end)
            },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title choice depends only on annualFreeTrialDays, even when the monthly plan is
            // selected.
            Text(
                text = stringResource(
                    if (uiState.value.annualFreeTrialDays > 0) {
                        R.string.zm_subscription_plan_title_738041
                    } else {
                        R.string.zm_subscription_plan_title_no_trail_738041
                    }
                ),
                modifier = Modifier.padding(0.dp, normalMargin, 0.dp, 0.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge
            )
            // The price line is left out while loading or after an error, so only the title shows.
            if (!uiState.value.isLoading && !uiState.value.isError) {
                // The line is built from up to three pieces: a localized prefix, perYearSuffix,
                // and a second localized piece that takes a formatted number.
                val desTitle = if (isAnnualSelected) {
                    if (uiState.value.annualFreeTrialDays > 0) {
                        // With a seven-day annual trial and annualPrice 99.0, this joins the trial
                        // string filled with 7, the suffix, and a string filled with "99.00".
                        // String.format follows the default locale, so the decimal separator may
                        // be a comma.
                        stringResource(
                            R.string.zm_subscription_plan_sub_title_free_738041,
                            uiState.value.annualFreeTrialDays
                        ) + uiState.value.perYearSuffix + stringResource(
                            R.string.zm_subscription_plan_sub_title_free_per_year_738041,
                            String.format("%.2f", uiState.value.annualPrice)
                        )
                    } else {
                        // Without a trial, the preformatted annual price comes first, and the
                        // monthly equivalent comes last. For example, annualPrice 119.88 / 12
                        // gives "9.99".
                        stringResource(
                            R.string.zm_subscription_plan_sub_title_per_year_1_738041,
                            uiState.value.annualPriceText
                        ) + uiState.value.perYearSuffix + stringResource(
                            R.string.zm_subscription_plan_sub_title_per_year_2_738041,
                            String.format("%.2f", uiState.value.annualPrice / 12)
                        )
                    }
                } else {
                    // The monthly trial case fills the trial string with monthlyFreeTrialDays and
                    // formats monthlyPrice, so 9.5 becomes "9.50".
                    if (uiState.value.monthlyFreeTrialDays > 0) {
                        stringResource(
                            R.string.zm_subscription_plan_sub_title_free_738041,
                            uiState.value.monthlyFreeTrialDays
                        ) + uiState.value.perYearSuffix + stringResource(
                            R.string.zm_subscription_plan_sub_title_per_year_2_738041,
                            String.format("%.2f", uiState.value.monthlyPrice)
                        )
                    } else {
                        // The monthly case without a trial shows only the preformatted
                        // monthlyPriceText.
                        stringResource(
                            R.string.zm_subscription_plan_sub_title_per_month_738041,
                            uiState.value.monthlyPriceText
                        )
                    }
                }
                // On one line, a long combined string is cut with an ellipsis rather than wrapped.
                Text(
                    text = desTitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        Column(
            modifier = Modifier
                .constrainAs(features) {
                    // The card sits bigMargin24dp below the plan options. fillToConstraints
                    // stretches it across the width between normalMargin insets.
                    top.linkTo(planOptions.bottom, bigMargin24dp)
                    start.linkTo(parent.start, normalMargin)
                    end.linkTo(parent.end, normalMargin)
                    width = Dimension.fillToConstraints
                }
                .clip(RoundedCornerShape(8.dp))
                .background(
                    colorResource(
                        if (isSystemInDarkTheme()) R.color.zm_v1_gray_500_alpha15 else R.color.zm_v1_white
                    )
                )
        ) {
            // This dimension resource is read as a Dp and gives each square checkmark icon its
            // size.
            val iconSize = dimensionResource(id = R.dimen.zm_ui_kit_text_size_24sp)
            // The fixed 20.sp size overrides the size in the bodyMedium style for this heading.
            Text(
                text = stringResource(R.string.zm_subscription_plan_description_1_738041),
                modifier = Modifier.padding(normalMargin, normalMargin, normalMargin, 0.dp),
                fontSize = 20.sp,
                style = MaterialTheme.typography.bodyMedium
            )
            // Each row pads its top and sides but not its bottom, so consecutive rows are spaced
            // by exactly one normalMargin.
            Row(
                modifier = Modifier
                    .padding(normalMargin, normalMargin, normalMargin, 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = checkmarkResId),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize).padding()
                )
                Text(
                    text = stringResource(R.string.zm_subscription_plan_description_2_738041),
                    modifier = Modifier.padding(normalMargin, 0.dp, 0.dp, 0.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Row(
                modifier = Modifier
                    .padding(normalMargin, normalMargin, normalMargin, 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = checkmarkResId),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize).padding()
                )
                Text(
                    text = stringResource(R.string.zm_subscription_plan_description_3_738041),
                    modifier = Modifier.padding(normalMargin, 0.dp, 0.dp, 0.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Row(
                modifier = Modifier
                    .padding(normalMargin, normalMargin, normalMargin, 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = checkmarkResId),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize).padding()
                )
                Text(
                    text = stringResource(R.string.zm_subscription_plan_description_4_738041),
                    modifier = Modifier.padding(normalMargin, 0.dp, 0.dp, 0.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Row(
                modifier = Modifier
                    .padding(normalMargin, normalMargin, normalMargin, 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = checkmarkResId),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize).padding()
                )
                Text(
                    text = stringResource(R.string.zm_subscription_plan_description_5_738041),
                    modifier = Modifier.padding(normalMargin, 0.dp, 0.dp, 0.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Only this last row also pads its bottom, which leaves a normalMargin gap inside the
            // card's rounded background.
            Row(
                modifier = Modifier
                    .padding(normalMargin, normalMargin, normalMargin, normalMargin),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = checkmarkResId),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize).padding()
                )
                Text(
                    text = stringResource(R.string.zm_subscription_plan_description_6_738041),
                    modifier = Modifier.padding(normalMargin, 0.dp, 0.dp, 0.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        // The button height comes from this fixed resource instead of its content.
        val btnHeight = dimensionResource(id = R.dimen.zm_item_height_normal)
        // The button is always enabled, and its label is the preformatted price text of the
        // selected plan.
        Button(
            onClick = { onSubscribeClicked() },
            modifier = Modifier
                .constrainAs(subscribeButton) {
                    top.linkTo(features.bottom, normalMargin)
                    start.linkTo(parent.start, normalMargin)
                    end.linkTo(parent.end, normalMargin)
                    width = Dimension.fillToConstraints
                    height = Dimension.value(btnHeight)
                },
            enabled = true,
            shape = RoundedCornerShape(normalMargin),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
        ) {
            Text(
                text = if (isAnnualSelected) {
                    uiState.value.annualPriceText
                } else {
                    uiState.value.monthlyPriceText
                }
            )
        }

        // Which description appears depends only on annualFreeTrialDays, whatever plan is
        // selected.
        Text(
            text = stringResource(
                id = if (uiState.value.annualFreeTrialDays > 0) {
                    R.string.zm_subscription_description_287238
                } else {
                    R.string.zm_subscription_description_527186
                }
            ),
            modifier = Modifier
                .constrainAs(description) {
                    // The description is inset by bigMargin on both sides and placed bigMargin
                    // below the button. Its bottom padding keeps normalMargin between it and the
                    // layout's bottom edge.
                    top.linkTo(subscribeButton.bottom, bigMargin)
                    start.linkTo(parent.start, bigMargin)
                    end.linkTo(parent.end, bigMargin)
                    width = Dimension.fillToConstraints
                }
                .padding(0.dp, 0.dp, 0.dp, normalMargin),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
