package us.zoom.proguard

/** What the subscription screens show: loading, error, the selected plan, prices and trial lengths. */
data class SubscriptionUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isAnnualSelected: Boolean = false,
    val perYearSuffix: String? = null,
    val currencySymbol: String = "",
    val monthlyPrice: Float = 0f,
    val monthlyPriceText: String = "",
    val monthlyFreeTrialDays: Int = 0,
    val annualPrice: Float = 0f,
    val annualPriceText: String = "",
    val annualFreeTrialDays: Int = 0,
)
