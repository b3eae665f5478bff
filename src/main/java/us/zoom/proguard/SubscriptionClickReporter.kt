package us.zoom.proguard

/** Reports a tap on the subscribe button with the plan it was made for. */
object SubscriptionClickReporter {
    fun reportSubscribeClicked(isAnnual: Boolean) {
        ZmLogger.i("SubscriptionClickReporter", "subscribe clicked: %s", if (isAnnual) "annual" else "monthly")
    }
}
