/*
 * Chooses the subscribe button's label from the free-trial days of the selected plan and shows it
 * as bold, centred, white 17sp text.
 */
package com.belrozo.videobox.billing

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

/*
 * Label of the subscribe button. Shows the free-trial text when the selected plan
 * offers a free trial, otherwise the "upgrade now" text.
 */
@Composable
fun SubscriptionTextButtonLabel(isAnnualSelected: Boolean, uiState: State<SubscriptionUiState>) {
    // Only the selected plan's count is checked. Any count above zero fills the start-free-trial
    // string with that number, for example monthly selected with monthlyFreeTrialDays = 14 passes
    // 14 as its format argument. Zero or a negative count gives the upgrade-now text.
    val buttonLabel = if (isAnnualSelected) {
        if (uiState.value.annualFreeTrialDays > 0) {
            stringResource(R.string.zm_subscription_start_free_trial_501873, uiState.value.annualFreeTrialDays)
        } else {
            stringResource(R.string.zm_subscription_upgrade_now_501873)
        }
    } else {
        if (uiState.value.monthlyFreeTrialDays > 0) {
            stringResource(R.string.zm_subscription_start_free_trial_501873, uiState.value.monthlyFreeTrialDays)
        } else {
            stringResource(R.string.zm_subscription_upgrade_now_501873)
        }
    }
    Text(
        text = buttonLabel,
        color = colorResource(R.color.zm_v1_white),
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
}
