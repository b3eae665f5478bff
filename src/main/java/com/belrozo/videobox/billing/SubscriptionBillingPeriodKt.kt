/*
 * Builds the plan selection sheet. SelectPlans wraps the content in AppTheme and a Surface using
 * the surface color, then forwards the state and three click callbacks. Both bottom sheet
 * functions feed it a fixed sample state and no-op callbacks.
 */
@file:JvmName("SubscriptionBillingPeriodKt")

package com.belrozo.videobox.billing

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.proguard.SubscriptionUiState

@Composable
fun SelectPlanBottomSheet() {
    // Nothing ever emits to this flow, so the collected State keeps this one sample value.
    val uiState = MutableStateFlow(
        SubscriptionUiState(false, false, false, null, "$", 0.0f, "$9.99", 0, 0.0f, "$99.99", 0)
    ).collectAsState()
    // The empty lambdas make annual, monthly and subscribe clicks do nothing.
    SelectPlans(uiState, {}, {}, {})
}

@Composable
fun SelectPlans(
    uiState: State<SubscriptionUiState>,
    onAnnualClicked: () -> Unit,
    onMonthlyClicked: () -> Unit,
    onSubscribeClicked: () -> Unit,
) {
    AppTheme {
        Surface(color = MaterialTheme.colorScheme.surface) {
            SubscriptionBillingPeriodSelectPlansContent(uiState, onAnnualClicked, onMonthlyClicked, onSubscribeClicked)
        }
    }
}

@Composable
fun SelectPlanBottomSheetDark() {
    // Uses the same sample values as SelectPlanBottomSheet.
    val uiState = MutableStateFlow(
        SubscriptionUiState(false, false, false, null, "$", 0.0f, "$9.99", 0, 0.0f, "$99.99", 0)
    ).collectAsState()
    SelectPlans(uiState, {}, {}, {})
}
