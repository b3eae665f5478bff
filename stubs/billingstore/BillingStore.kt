/*
 * Stand-in for the app store's billing service, which a billing library reaches on a device: it
 * serves the subscription plans from its own settings and answers every purchase unpaid. The
 * settings are assets/billing/plans.properties, or billing/plans.properties in the app's files when
 * the store has been given other plans there. A plan reads "<price>|<free trial days>".
 */
package billingstore

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.Locale
import java.util.Properties

class Plan(val id: String, val price: Float, val currencySymbol: String, val freeTrialDays: Int) {
    val priceText: String get() = currencySymbol + String.format(Locale.US, "%.2f", price)
}

class BillingStore(private val context: Context) {
    private val main = Handler(Looper.getMainLooper())

    /** Answers on the main thread with the plans of [ids], or with null when the store has not each of them. */
    fun queryPlans(ids: List<String>, callback: (List<Plan>?) -> Unit) {
        val settings = settings()
        val plans = ids.map { id ->
            val (price, trialDays) = settings.getProperty(id)?.split('|') ?: return post { callback(null) }
            Plan(id, price.toFloat(), settings.getProperty("currency.symbol", ""), trialDays.toInt())
        }
        post { callback(plans) }
    }

    /** Every purchase is answered unpaid. */
    fun purchase(planId: String, callback: (paid: Boolean) -> Unit) = post { callback(false) }

    private fun post(block: () -> Unit) {
        main.post(block)
    }

    private fun settings() = Properties().apply {
        val given = File(context.filesDir, "billing/plans.properties")
        (if (given.exists()) given.inputStream() else context.assets.open("billing/plans.properties")).use { load(it) }
    }
}
