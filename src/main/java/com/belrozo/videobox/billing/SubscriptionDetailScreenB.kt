/*
 * Draws a subscription detail screen: a header with a back button, then a body picked from the UI
 * state. The body is a spinner that triggers a load, a retry button, or a plan picker with a
 * subscribe button. SubscriptionDetailScreenB reads uiState.value and routes to LoadingContent or
 * SelectPlansB, and SelectPlansB reads the same State itself. Every user action leaves through a
 * callback parameter, and nothing here writes the state, so the screen changes only when the
 * caller updates uiState. The functions after SubscriptionDetailScreenB render it with fixed
 * states and no-op callbacks.
 */
package com.belrozo.videobox.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

/**
 * Shows the given loading UI and starts the request as a side effect. callApi runs inside the
 * effect's coroutine after the composition commits, not during composition itself. Leaving the
 * composition cancels the effect, so a later return to this branch launches it again.
 */
@Composable
internal fun LoadingContent(
    loadingContent: @Composable () -> Unit,
    callApi: () -> Unit
) {
    loadingContent()
    // callApi runs once each time the loading content enters the composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { callApi() }
}

/**
 * Annual / monthly toggle with a discount badge placed over the annual half.
 */
@Composable
fun SelectPlansB(
    uiState: State<SubscriptionUiState>,
    onMonthlyClicked: () -> Unit,
    onAnnualClicked: () -> Unit,
    onSubscribeClicked: () -> Unit
) {
    // Lays out a pill-shaped toggle and a discount badge in a ConstraintLayout so the badge can be
    // pinned relative to the toggle instead of being stacked below it. The selected half is a
    // Column with the primary colour and bold text, and it has no click handler. The other half is
    // a TextButton that fires the callback for switching to it, so tapping the period that is
    // already selected does nothing.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.zm_margin_medium))
    ) {
        val (buttons, discount) = createRefs()
        val largestMargin = dimensionResource(R.dimen.zm_margin_largest)
        val normalMargin = dimensionResource(R.dimen.zm_margin_normal)
        // SubscriptionPriceUtils computes the percent from annualPrice and monthlyPrice of the
        // current state, not from the price text fields. It is recomputed on each recomposition of
        // this layout.
        val percent = SubscriptionPriceUtils.getDiscountPercent(
            uiState.value.annualPrice,
            uiState.value.monthlyPrice
        )
        // The percent is a format argument of the string resource, and a literal % sign is
        // concatenated after the formatted result. A resource that already ended in % would
        // therefore show the sign twice.
        val discountText = stringResource(R.string.zm_subscription_btn_pro_discount_287238, percent) + "%"
        val isAnnualSelected = uiState.value.isAnnualSelected
        // A vertical guideline at half the layout's width. The badge's end is tied to it, so the
        // badge centres over the left half, which is the annual option in both branches.
        val guideline = createGuidelineFromStart(0.5f)
        val smallMargin = dimensionResource(R.dimen.zm_margin_small)

        // Both branches build the same grey pill with the same constraints. They differ only in
        // which half is the highlighted Column and which is the TextButton.
        if (isAnnualSelected) {
            Row(
                modifier = Modifier
                    .constrainAs(buttons) {
                        top.linkTo(parent.top, margin = largestMargin)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .clip(RoundedCornerShape(50))
                    .background(Color.Gray)
            ) {
                val textNormalHeight = R.dimen.zm_text_normal_height
                // The annual half takes half the Row's width through fillMaxWidth(0.5f). The
                // TextButton after it uses fillMaxSize and so fills whatever width remains.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(MaterialTheme.colorScheme.primary)
                        .height(dimensionResource(textNormalHeight))
                        .fillMaxWidth(0.5f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.zm_subscription_annual_501873),
                        color = colorResource(R.color.zm_v1_white),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
                // Tapping the monthly half only asks the caller to switch. The highlight moves
                // when the caller sets isAnnualSelected in uiState.
                TextButton(
                    onClick = onMonthlyClicked,
                    modifier = Modifier
                        .height(dimensionResource(textNormalHeight))
                        .fillMaxSize()
                        .background(Color.Transparent),
                    enabled = true
                ) {
                    Text(
                        text = stringResource(R.string.zm_subscription_monthly_501873),
                        color = colorResource(R.color.zm_v1_white),
                        fontSize = 20.sp
                    )
                }
            }
        } else {
            Row(
                modifier = Modifier
                    .constrainAs(buttons) {
                        top.linkTo(parent.top, margin = largestMargin)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .clip(RoundedCornerShape(50))
                    .background(Color.Gray)
            ) {
                val textNormalHeight = R.dimen.zm_text_normal_height
                // Here the sizing order flips. The annual TextButton claims half the width first,
                // and the highlighted monthly Column after it fills the rest, which keeps annual
                // on the left as in the other branch.
                TextButton(
                    onClick = onAnnualClicked,
                    modifier = Modifier
                        .height(dimensionResource(textNormalHeight))
                        .fillMaxWidth(0.5f)
                        .background(Color.Transparent),
                    enabled = true
                ) {
                    Text(
                        text = stringResource(R.string.zm_subscription_annual_501873),
                        color = colorResource(R.color.zm_v1_white),
                        fontSize = 20.sp
                    )
                }
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(MaterialTheme.colorScheme.primary)
                        .height(dimensionResource(textNormalHeight))
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.zm_subscription_monthly_501873),
                        color = colorResource(R.color.zm_v1_white),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }

        // The badge's top links to the toggle's top with a margin of normalMargin minus
        // largestMargin. The toggle sits largestMargin below the parent, so the badge lands
        // normalMargin below the parent's top, above the toggle's own offset. Modifier order sets
        // its size: the 4dp side padding comes after the background, so it stays inside the
        // gradient, and fillMaxWidth(0.2f) comes after the padding. With 400dp available, the
        // badge is 0.2 × 392 + 8 = 86.4dp wide.
        Row(
            modifier = Modifier
                .constrainAs(discount) {
                    top.linkTo(buttons.top, margin = normalMargin - largestMargin)
                    start.linkTo(buttons.start)
                    end.linkTo(guideline)
                }
                .clip(RoundedCornerShape(smallMargin))
                .background(
                    Brush.horizontalGradient(
                        listOf(Color(0xFF084845), Color(0xFF09A639))
                    )
                )
                .padding(4.dp, 0.dp, 4.dp, 0.dp)
                .fillMaxWidth(0.2f)
                .height(18.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // The text is kept to one line with an ellipsis because the badge has a fixed 18dp
            // height and a width that is a fraction of the layout. Longer text is cut rather than
            // wrapped.
            Text(
                text = discountText,
                color = colorResource(R.color.zm_v1_white),
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * The top-level screen: a header of fixed height with the back button, then one of three bodies
 * chosen from uiState. The caller's modifier applies only to the outer Column. Everything sits
 * inside AppTheme and a Surface painted with MaterialTheme.colorScheme.background.
 */
@Composable
fun SubscriptionDetailScreenB(
    uiState: State<SubscriptionUiState>,
    onCallApi: () -> Unit,
    onAnnualClicked: () -> Unit,
    onMonthlyClicked: () -> Unit,
    onSubscribeClicked: () -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    val normalMargin = dimensionResource(R.dimen.zm_margin_normal)
    val bigMargin = dimensionResource(R.dimen.zm_margin_32dp)
    val bigMargin24dp = dimensionResource(R.dimen.zm_margin_largest)
    val headerHeight = dimensionResource(R.dimen.zm_view_height_40dp)

    AppTheme {
        Surface(color = MaterialTheme.colorScheme.background) {
            Column(modifier = modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(headerHeight),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(onClick = onBackPressed) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }

                // This single snapshot drives both the branch choice and the subscribe button's
                // label. SelectPlansB receives the State object instead and reads its own value.
                val state = uiState.value
                // Branch order matters here. isLoading is tested before hasError, so a state with
                // both set shows the spinner and calls onCallApi.
                when {
                    state.isLoading -> {
                        // This branch leaves the composition once isLoading turns false, which
                        // cancels LoadingContent's effect. A later return to loading calls
                        // onCallApi again.
                        LoadingContent(
                            loadingContent = {
                                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                    CircularProgressIndicator()
                                }
                            },
                            callApi = onCallApi
                        )
                    }
                    state.isError -> {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            // Retry calls onCallApi directly, once per tap. The refresh button
                            // stays on screen until the caller changes isError or isLoading.
                            TextButton(onClick = onCallApi) {
                                Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
                            }
                        }
                    }
                    else -> {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = normalMargin)
                        ) {
                            Spacer(modifier = Modifier.height(bigMargin))
                            SelectPlansB(
                                uiState = uiState,
                                onMonthlyClicked = onMonthlyClicked,
                                onAnnualClicked = onAnnualClicked,
                                onSubscribeClicked = onSubscribeClicked
                            )
                            // The spacing between the plan toggle and the subscribe button comes
                            // from the zm_margin_largest dimension.
                            Spacer(modifier = Modifier.height(bigMargin24dp))
                            // The label is the price text of the period currently selected.
                            Button(onClick = onSubscribeClicked, modifier = Modifier.fillMaxWidth()) {
                                Text(if (state.isAnnualSelected) state.annualPriceText else state.monthlyPriceText)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Preview of the loading branch. The state wraps a fixed SubscriptionUiState in a
 * MutableStateFlow, and collecting it as State yields that value because nothing emits again.
 * Since isLoading is true, LoadingContent composes and its effect calls the no-op onCallApi.
 */
@Composable
fun LoadingScreenB() {
    SubscriptionDetailScreenB(
        uiState = MutableStateFlow(
            SubscriptionUiState(
                isLoading = true
            )
        ).collectAsState(),
        onCallApi = {},
        onAnnualClicked = {},
        onMonthlyClicked = {},
        onSubscribeClicked = {},
        onBackPressed = {}
    )
}

/**
 * Preview of the error branch. isLoading keeps its default, and isLoading is tested before
 * isError, so the retry button shows only when that default is false.
 */
@Composable
fun ErrorScreenB() {
    SubscriptionDetailScreenB(
        uiState = MutableStateFlow(
            SubscriptionUiState(
                isError = true
            )
        ).collectAsState(),
        onCallApi = {},
        onAnnualClicked = {},
        onMonthlyClicked = {},
        onSubscribeClicked = {},
        onBackPressed = {}
    )
}

/**
 * Builds exactly the same state and callbacks as ErrorScreenB. Nothing in this function sets a
 * smaller size.
 */
@Composable
fun ErrorSmallScreenB() {
    SubscriptionDetailScreenB(
        uiState = MutableStateFlow(
            SubscriptionUiState(
                isError = true
            )
        ).collectAsState(),
        onCallApi = {},
        onAnnualClicked = {},
        onMonthlyClicked = {},
        onSubscribeClicked = {},
        onBackPressed = {}
    )
}

/**
 * Plan picker preview with price texts and zero trial days. The subscribe label shows
 * annualPriceText or monthlyPriceText depending on the default of isAnnualSelected. The badge
 * percent comes from annualPrice and monthlyPrice, which this state leaves at their defaults.
 */
@Composable
fun SelectPlanScreenB() {
    SubscriptionDetailScreenB(
        uiState = MutableStateFlow(
            SubscriptionUiState(
                currencySymbol = "$",
                monthlyPriceText = "$9.99",
                monthlyFreeTrialDays = 0,
                annualPriceText = "$99.99",
                annualFreeTrialDays = 0
            )
        ).collectAsState(),
        onCallApi = {},
        onAnnualClicked = {},
        onMonthlyClicked = {},
        onSubscribeClicked = {},
        onBackPressed = {}
    )
}

/**
 * Same as SelectPlanScreenB except for trial days of 7 for monthly and 30 for annual.
 */
@Composable
fun SelectPlanScreenHasFreeTrialB() {
    SubscriptionDetailScreenB(
        uiState = MutableStateFlow(
            SubscriptionUiState(
                currencySymbol = "$",
                monthlyPriceText = "$9.99",
                monthlyFreeTrialDays = 7,
                annualPriceText = "$99.99",
                annualFreeTrialDays = 30
            )
        ).collectAsState(),
        onCallApi = {},
        onAnnualClicked = {},
        onMonthlyClicked = {},
        onSubscribeClicked = {},
        onBackPressed = {}
    )
}

/**
 * Identical state and callbacks to SelectPlanScreenB. No size is set in the function itself.
 */
@Composable
fun SelectPlanSmallScreenB() {
    SubscriptionDetailScreenB(
        uiState = MutableStateFlow(
            SubscriptionUiState(
                currencySymbol = "$",
                monthlyPriceText = "$9.99",
                monthlyFreeTrialDays = 0,
                annualPriceText = "$99.99",
                annualFreeTrialDays = 0
            )
        ).collectAsState(),
        onCallApi = {},
        onAnnualClicked = {},
        onMonthlyClicked = {},
        onSubscribeClicked = {},
        onBackPressed = {}
    )
}

/**
 * Sets only the currency symbol and the two price texts, leaving trial days and the selected
 * period at their defaults. This function chooses no theme or colour mode itself.
 */
@Composable
fun SelectPlanScreenDarkB() {
    SubscriptionDetailScreenB(
        uiState = MutableStateFlow(
            SubscriptionUiState(
                currencySymbol = "$",
                monthlyPriceText = "$9.99",
                annualPriceText = "$99.99"
            )
        ).collectAsState(),
        onCallApi = {},
        onAnnualClicked = {},
        onMonthlyClicked = {},
        onSubscribeClicked = {},
        onBackPressed = {}
    )
}
