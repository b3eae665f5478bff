@file:JvmName("SubscriptionBillingPeriodKt")

package com.belrozo.videobox.billing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.proguard.SubscriptionUiState

@Composable
fun SelectPlanBottomSheet() {
    // The state holds one fixed SubscriptionUiState, so this sheet always renders with the same
    // selection.
    val onUiStateChanged = MutableStateFlow(
        SubscriptionUiState(false, false, false, null, "$", 0.0f, "$9.99", 0, 0.0f, "$99.99", 0)
    ).collectAsState()
    // The callbacks are empty. Selection is read only from the state passed in, so tapping a radio
    // button or Continue changes nothing here.
    SelectPlans(onUiStateChanged, {}, {}, {})
}

@Composable
fun SelectPlans(
    onUiStateChanged: State<SubscriptionUiState>,
    onAnnualClicked: () -> Unit,
    onMonthlyClicked: () -> Unit,
    onSubscribeClicked: () -> Unit,
) {
    BillingTheme {
        Surface(color = MaterialTheme.colorScheme.surface) {
            // Both radio buttons and the Continue colour come from this one flag, so exactly one
            // radio button is ever selected.
            val isAnnualSelected = onUiStateChanged.value.isAnnualSelected
            Column {
                Row {
                    RadioButton(selected = isAnnualSelected, onClick = onAnnualClicked)
                    RadioButton(selected = !isAnnualSelected, onClick = onMonthlyClicked)
                }
                // A new button content object is built on each recomposition, so its colour
                // follows the current selection.
                TextButton(onClick = onSubscribeClicked, content = SelectPlansContinueButton(isAnnualSelected))
            }
        }
    }
}

@Composable
fun SelectPlanBottomSheetDark() {
    val onUiStateChanged = MutableStateFlow(
        SubscriptionUiState(false, false, false, null, "$", 0.0f, "$9.99", 0, 0.0f, "$99.99", 0)
    ).collectAsState()
    SelectPlans(onUiStateChanged, {}, {}, {})
}
