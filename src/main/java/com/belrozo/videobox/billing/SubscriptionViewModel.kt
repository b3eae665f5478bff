package com.belrozo.videobox.billing

import androidx.lifecycle.ViewModel
import billingstore.BillingStore
import billingstore.Plan
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import us.zoom.proguard.SubscriptionUiState

/** Holds the subscription screens' state: asks the store for the plans, keeps the selection and buys the selected plan. */
class SubscriptionViewModel(private val store: BillingStore) : ViewModel() {
    val uiState = MutableStateFlow(SubscriptionUiState(isLoading = true, isAnnualSelected = true))
    private var querying = false

    init {
        loadPlans()
    }

    /** Asks the store for the plans unless a question is open; the screens call it while they load and on retry. */
    fun loadPlans() {
        if (querying) return
        querying = true
        uiState.update { it.copy(isLoading = true, isError = false) }
        store.queryPlans(listOf(MONTHLY, ANNUAL)) { plans ->
            querying = false
            uiState.update { if (plans == null) it.copy(isLoading = false, isError = true) else withPlans(it, plans[0], plans[1]) }
        }
    }

    private fun withPlans(state: SubscriptionUiState, monthly: Plan, annual: Plan) = state.copy(
        isLoading = false, currencySymbol = annual.currencySymbol,
        monthlyPrice = monthly.price, monthlyPriceText = monthly.priceText, monthlyFreeTrialDays = monthly.freeTrialDays,
        annualPrice = annual.price, annualPriceText = annual.priceText, annualFreeTrialDays = annual.freeTrialDays,
    )

    fun selectAnnual() = uiState.update { it.copy(isAnnualSelected = true) }

    fun selectMonthly() = uiState.update { it.copy(isAnnualSelected = false) }

    /** Buys the selected plan; [onAnswer] gets whether it was paid. */
    fun subscribe(onAnswer: (paid: Boolean) -> Unit) = store.purchase(if (uiState.value.isAnnualSelected) ANNUAL else MONTHLY, onAnswer)

    companion object {
        const val MONTHLY = "videobox.pro.monthly"
        const val ANNUAL = "videobox.pro.annual"
    }
}
