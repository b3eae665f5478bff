package com.belrozo.videobox.billing

import kotlin.math.roundToInt

object SubscriptionPriceUtils {
    /** The annual plan's saving against twelve monthly payments, in whole percent. */
    fun getDiscountPercent(annualPrice: Float, monthlyPrice: Float): Int =
        if (monthlyPrice <= 0f) 0 else ((1 - annualPrice / (12 * monthlyPrice)) * 100).roundToInt()
}
