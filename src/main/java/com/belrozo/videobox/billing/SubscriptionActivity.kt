/*
 * Starts one of three subscription screens, picked by a string extra, and drives it with a single
 * SubscriptionViewModel built on a BillingStore. show launches the activity with that extra.
 * onCreate collects the view model's uiState and hands the chosen screen the state, the
 * plan-selection callbacks and one subscribe action, whose result returns through showAnswer.
 */
package com.belrozo.videobox.billing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import billingstore.BillingStore
import us.zoom.proguard.ToastHelper
import us.zoom.videomeetings.R

/** Hosts one subscription screen ([EXTRA_SCREEN]: paywall A, paywall B or the billing-period sheet) on its view model. */
class SubscriptionActivity : ComponentActivity() {
    /**
     * The factory builds the BillingStore from applicationContext rather than from the activity.
     */
    private val viewModel by viewModels<SubscriptionViewModel> {
        viewModelFactory { initializer { SubscriptionViewModel(BillingStore(applicationContext)) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val state = viewModel.uiState.collectAsState()
            // Rebuilt on each recomposition with the current isAnnualSelected.
            val subscribe = SubscribeClickLambda({ viewModel.subscribe(::showAnswer) }, state.value.isAnnualSelected)
            // A missing extra (null), SCREEN_A or any unknown value falls to the else branch,
            // paywall A.
            when (intent.getStringExtra(EXTRA_SCREEN)) {
                SCREEN_B -> SubscriptionDetailScreenB(state, viewModel::loadPlans, viewModel::selectAnnual, viewModel::selectMonthly, subscribe, ::finish)
                SCREEN_BILLING_PERIOD -> SelectPlans(state, viewModel::selectAnnual, viewModel::selectMonthly, subscribe)
                else -> subscriptionDetailScreen(state, viewModel::loadPlans, viewModel::selectAnnual, viewModel::selectMonthly, subscribe, ::finish)
            }
        }
    }

    /**
     * Only an unpaid result shows a toast. A paid one does nothing here.
     */
    private fun showAnswer(paid: Boolean) {
        if (!paid) ToastHelper.showToast(R.string.zm_subscription_not_paid, Toast.LENGTH_SHORT)
    }

    companion object {
        const val EXTRA_SCREEN = "screen"
        const val SCREEN_A = "A"
        const val SCREEN_B = "B"
        const val SCREEN_BILLING_PERIOD = "billing_period"

        fun show(context: Context, screen: String) =
            context.startActivity(Intent(context, SubscriptionActivity::class.java).putExtra(EXTRA_SCREEN, screen))
    }
}
