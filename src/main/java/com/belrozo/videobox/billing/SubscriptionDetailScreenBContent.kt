/*
 * Draws the subscription detail screen as a column with two parts: a fixed-height header row and a
 * vertically scrolling body. The header holds a back button and a title chosen from the selected
 * plan's free-trial days. The body is a ConstraintLayout that hands the plan details to
 * SubscriptionDetailScreenBLayout. The annual/monthly flag is read once from uiState and shared by
 * the title and the body, so both always describe the same plan. Margins arrive as plain Float
 * values and become dp here, while the callbacks pass through unchanged.
 */
package com.belrozo.videobox.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

/**
 * Content of the subscription detail screen: a header row with a back button and the
 * title, followed by a vertically scrollable ConstraintLayout holding the plan details.
 */
@Composable
fun SubscriptionDetailScreenBContent(
    uiState: State<SubscriptionUiState>,
    headerHeight: Float,
    onBackPressed: () -> Unit,
    normalMargin: Float,
    bigMargin24dp: Float,
    onSubscribeClicked: () -> Unit,
    bigMargin: Float,
    onCallApi: () -> Unit,
    modifier: Modifier,
    onMonthlyClicked: () -> Unit,
    onAnnualClicked: () -> Unit,
) {
    // Reading uiState.value during composition ties this composable to the state, so switching
    // plans recomposes both the header and the body with the new flag.
    val isAnnualSelected = uiState.value.isAnnualSelected

    Column {
        // The header's height is headerHeight taken as dp (for example, 56f gives 56.dp), and that
        // same value is reused below as the title's end padding.
        Row(
            modifier = Modifier
                .height(headerHeight.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.zm_v1_gray_F500)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBackPressed) {
                SubscriptionBackIcon()
            }
            // End padding equal to the header height keeps the title centred next to the back button.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 0.dp, end = headerHeight.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title depends only on the selected plan's trial days: any count above zero
                // picks the free-trial title, and zero or a negative count picks the plain title.
                // For example, annual selected with annualFreeTrialDays = 7 gives the free-trial
                // title, while monthly selected with monthlyFreeTrialDays = 0 gives the plain
                // title even if the annual plan has a trial.
                val titleRes = if (isAnnualSelected) {
                    if (uiState.value.annualFreeTrialDays > 0) {
                        R.string.zm_subscription_plan_free_trial_738041
                    } else {
                        R.string.zm_subscription_title_378649
                    }
                } else {
                    if (uiState.value.monthlyFreeTrialDays > 0) {
                        R.string.zm_subscription_plan_free_trial_738041
                    } else {
                        R.string.zm_subscription_title_378649
                    }
                }
                Text(
                    text = stringResource(titleRes),
                    color = colorResource(R.color.zm_v1_white),
                    fontSize = 18.sp,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        // Only this body scrolls, so the header stays fixed above it, and rememberScrollState
        // keeps the scroll position across recompositions.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                // The caller's modifier goes to the inner layout, not to either column here.
                SubscriptionDetailScreenBLayout(
                    uiState = uiState,
                    normalMargin = normalMargin.dp,
                    bigMargin24dp = bigMargin24dp.dp,
                    onSubscribeClicked = onSubscribeClicked,
                    bigMargin = bigMargin.dp,
                    onCallApi = onCallApi,
                    onMonthlyClicked = onMonthlyClicked,
                    onAnnualClicked = onAnnualClicked,
                    isAnnualSelected = isAnnualSelected,
                    modifier = modifier,
                )
            }
        }
    }
}
