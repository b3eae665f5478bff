/*
 * Draws a subscription plan screen from a read-only SubscriptionUiState and reports every user
 * action back through callbacks, so the caller owns all state changes. subscriptionDetailScreen
 * applies AppTheme and a background Surface, then passes its dimensions, state and callbacks to
 * SubscriptionDetailScreenAContent. selectPlans draws the annual and monthly choices as a radio
 * group, with a discount label on the annual row, above a subscribe button whose label depends on
 * the selected plan. showLoadingContent pairs the loading UI with a one-time API call. The
 * parameterless functions render the whole screen with fixed states (error, loading, plan choice
 * with and without trial days) and empty callbacks.
 */
@file:JvmName("SubscriptionDetailScreenAKt")

package com.belrozo.videobox.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

/**
 * Renders the full screen with only isError set and every callback a no-op, so nothing the user
 * taps has any effect.
 */
@Composable
fun errorScreen() {
    subscriptionDetailScreen(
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
 * Passes exactly the same state and callbacks as errorScreen.
 */
@Composable
fun errorSmallScreen() {
    subscriptionDetailScreen(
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

// Shows the loading UI and triggers the API call once each time it enters the composition.
@Composable
internal fun showLoadingContent(
    loadingContent: @Composable () -> Unit,
    callApi: () -> Unit
) {
    loadingContent()
    // The effect is keyed on Unit, so a recomposition that passes a different callApi lambda does
    // not restart it and that new lambda is never called.
    LaunchedEffect(Unit) { callApi() }
}

/**
 * Reads uiState during composition, so any new value recomposes the picker; clicks only invoke
 * callbacks and leave the caller to update isAnnualSelected.
 */
@Composable
fun selectPlans(
    uiState: State<SubscriptionUiState>,
    onMonthlyClicked: () -> Unit,
    onAnnualClicked: () -> Unit,
    onSubscribeClicked: () -> Unit
) {
    val modifier = Modifier
        .fillMaxSize()
        .padding(dimensionResource(id = R.dimen.zm_margin_medium))
    ConstraintLayout(modifier = modifier) {
        // The two references chain the plan card and the button vertically: the card's bottom
        // links to the button's top, and the button's top links to the card's bottom, each with
        // normalMargin.
        val (plans, subscribe) = createRefs()
        val smallMargin = dimensionResource(id = R.dimen.zm_margin_small)
        val normalMargin = dimensionResource(id = R.dimen.zm_margin_normal)
        val itemHeight = dimensionResource(id = R.dimen.zm_item_height_normal)
        // The discount depends only on the two prices in the current state and is recomputed
        // whenever they change.
        val percent = SubscriptionPriceUtils.getDiscountPercent(
            uiState.value.annualPrice,
            uiState.value.monthlyPrice
        )
        // A literal "%" is appended after the formatted resource string rather than placed inside
        // it, so a percent of 20 gives the resource text for 20 followed by "%".
        val discountText = stringResource(id = R.string.zm_subscription_btn_pro_discount_287238, percent) + "%"
        // Read once per composition of selectPlans and handed to the button label together with
        // uiState.
        val isAnnual = uiState.value.isAnnualSelected
        val annual = stringResource(id = R.string.zm_subscription_annual_501873)
        val monthly = stringResource(id = R.string.zm_subscription_monthly_501873)
        // Annual comes first, so it is the upper row; rows are told apart only by comparing their
        // text with annual, so if both resources held the same text, both rows would act as
        // annual.
        val options = listOf(annual, monthly)
        Column(
            modifier = Modifier
                .constrainAs(plans) {
                    top.linkTo(parent.top)
                    bottom.linkTo(subscribe.top, margin = normalMargin)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .clip(RoundedCornerShape(smallMargin))
                .background(MaterialTheme.colorScheme.surfaceVariant)
        ) {
            // selectableGroup marks the rows as one radio group for accessibility services.
            Column(modifier = Modifier.selectableGroup()) {
                options.forEach { text ->
                    val isAnnualOption = text == annual
                    val itemModifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(id = R.dimen.zm_margin_64dp))
                    // Exactly one row is selected: with isAnnualSelected true the annual row gets
                    // true and the monthly row false, and the reverse when it is false.
                    val selected = if (uiState.value.isAnnualSelected) text == annual else text == monthly
                    // A click on the row goes to the callback for that row's plan.
                    val listener: () -> Unit = if (isAnnualOption) onAnnualClicked else onMonthlyClicked
                    ConstraintLayout(
                        modifier = itemModifier.selectable(
                            selected = selected,
                            enabled = true,
                            role = Role.RadioButton,
                            onClick = listener
                        )
                    ) {
                        val (radio, title, discount) = createRefs()
                        // onClick is null, so the radio button takes no clicks itself; the row's
                        // selectable modifier handles them, and the button only mirrors the same
                        // selected value.
                        RadioButton(
                            selected = if (uiState.value.isAnnualSelected) text == annual else text == monthly,
                            onClick = null,
                            modifier = Modifier.constrainAs(radio) {
                                start.linkTo(parent.start, margin = smallMargin)
                                centerVerticallyTo(parent)
                            }
                        )
                        Text(
                            text = text,
                            modifier = Modifier.constrainAs(title) {
                                start.linkTo(radio.end, margin = smallMargin)
                                centerVerticallyTo(parent)
                            }
                        )
                        // Only the annual row gets the discount text, pinned to the row's end.
                        if (isAnnualOption) {
                            Text(
                                text = discountText,
                                modifier = Modifier.constrainAs(discount) {
                                    end.linkTo(parent.end, margin = normalMargin)
                                    centerVerticallyTo(parent)
                                }
                            )
                        }
                    }
                }
            }
        }
        // The button is enabled in every state and calls onSubscribeClicked with no plan argument,
        // so the caller must read the selected plan from its own state.
        Button(
            onClick = onSubscribeClicked,
            modifier = Modifier.constrainAs(subscribe) {
                top.linkTo(plans.bottom, margin = normalMargin)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                // Height is fixed to the item height, while width spans the parent.
                height = Dimension.value(itemHeight)
            },
            enabled = true,
            shape = RoundedCornerShape(normalMargin),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
        ) {
            // The label offers the selected plan's free trial, or the upgrade.
            SubscriptionTextButtonLabel(isAnnual, uiState)
        }
    }
}

/**
 * modifier is forwarded to the content, not applied to the theme or the Surface.
 */
@Composable
fun subscriptionDetailScreen(
    uiState: State<SubscriptionUiState>,
    onCallApi: () -> Unit,
    onAnnualClicked: () -> Unit,
    onMonthlyClicked: () -> Unit,
    onSubscribeClicked: () -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Each dimension is passed on as its raw dp number (the .value Float), so the content receives
    // plain numbers, not Dp values.
    val normalMargin = dimensionResource(id = R.dimen.zm_margin_normal)
    val bigMargin = dimensionResource(id = R.dimen.zm_margin_32dp)
    val bigMargin24dp = dimensionResource(id = R.dimen.zm_margin_largest)
    val headerHeight = dimensionResource(id = R.dimen.zm_view_height_40dp)

    // The colorScheme values read below come from the theme set by AppTheme, not from the
    // caller's theme.
    AppTheme {
        // The result of SubscriptionDetailScreenAContent(...) is invoked at once with no arguments
        // inside the Surface, so it draws over the theme's background colour.
        Surface(color = MaterialTheme.colorScheme.background) {
            // The header, the plan benefits, the plan card (progress while loading, the error
            // message after an error, else the plan picker) and the footer.
            SubscriptionDetailScreenAContent(
                headerHeight.value, onBackPressed, bigMargin24dp.value, bigMargin.value, normalMargin.value,
                uiState, onCallApi, modifier, onMonthlyClicked, onAnnualClicked, onSubscribeClicked,
            )()
        }
    }
}

/**
 * Renders the screen with only isLoading set; onCallApi is a no-op, so nothing is fetched even if
 * the loading content calls it.
 */
@Composable
fun loadingScreen() {
    subscriptionDetailScreen(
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
 * Plan choice with prices given as ready-made text and zero trial days for both plans.
 */
@Composable
fun selectPlanScreen() {
    subscriptionDetailScreen(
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
 * Uses the same prices as selectPlanScreen but leaves both trial day counts at their defaults;
 * nothing here changes the theme, so its look comes from AppTheme.
 */
@Composable
fun selectPlanScreenDark() {
    subscriptionDetailScreen(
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

/**
 * Gives the monthly plan 7 and the annual plan 30 trial days, so the two plans carry different
 * trial counts for the button label.
 */
@Composable
fun selectPlanScreenHasFreeTrial() {
    subscriptionDetailScreen(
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
 * Passes the same state values as selectPlanScreen.
 */
@Composable
fun selectPlanSmallScreen() {
    subscriptionDetailScreen(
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
