/*
 * Drives the subscription screens under Robolectric, starting from the welcome screen. givePlans
 * writes the plans file into filesDir before a screen loads, and the tests then check what the
 * screen shows. They also check the view model's state, the toast after a purchase attempt, and
 * the "subscribe clicked" lines logged under the reporter tag. Screens handles idling, finding
 * texts and clicking.
 */
package com.belrozo.videobox.billing

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import billingstore.BillingStore
import com.belrozo.videobox.Screens
import com.belrozo.videobox.WelcomeActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class SubscriptionScreensTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Opens [entry] from the welcome screen, the store serving [plans] when given. */
    private fun open(entry: String, plans: String? = null): SubscriptionActivity {
        // Plans are written before the welcome screen is built, so the subscription screen finds
        // them when it first loads.
        if (plans != null) givePlans(plans)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        Screens.click(welcome, entry)
        // The intent the click started. A label that starts nothing leaves this null.
        val intent = shadowOf(welcome).nextStartedActivity
        // Idling after setup lets the plans load and the Compose content settle before the test
        // reads it.
        return Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get().also { Screens.idle() }
    }

    /**
     * The file starts with the currency symbol line, where the escaped \$ is a literal dollar
     * sign, followed by the plan lines as given, one "id=value" per line.
     */
    private fun givePlans(plans: String) =
        File(context.filesDir, "billing/plans.properties").apply { parentFile!!.mkdirs() }.writeText("currency.symbol=\$\n$plans")

    /**
     * A provider on the same activity returns the view model instance the screen already uses, so
     * this reads the live state.
     */
    private fun state(activity: SubscriptionActivity) = ViewModelProvider(activity)[SubscriptionViewModel::class.java].uiState.value

    /**
     * Messages logged under the reporter tag, in the order they were logged.
     */
    private fun subscribeClicks() = ShadowLog.getLogsForTag("SubscriptionClickReporter").map { it.msg }

    /** The clickable nodes of the screen, top to bottom. */
    private fun clickables(activity: Activity) =
        Screens.nodes(activity).filter { SemanticsActions.OnClick in it.config }.sortedBy { it.boundsInRoot.top }

    /**
     * Matches the exact text of a node and throws when no node has it.
     */
    private fun bounds(activity: Activity, text: String) =
        Screens.nodes(activity).first { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } }.boundsInRoot

    @Test
    fun paywallAShowsThePlansTheTrialLabelAndSubscribesUnpaid() {
        // No plans are written, so the screen shows whatever the store serves without a file.
        val paywall = open("Subscription A")
        val texts = Screens.texts(paywall)
        assertTrue(texts.containsAll(listOf("Annual", "Monthly", "Save 17%", "Start 30-day free trial")))
        Screens.click(paywall, "Monthly")
        Screens.click(paywall, "Upgrade now")
        // The click is logged once with the plan selected just before it, even though the purchase
        // fails.
        assertEquals("The purchase was not paid.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("subscribe clicked: monthly"), subscribeClicks())
    }

    @Test
    fun paywallAShowsTheErrorWhenTheStoreLacksAPlan() {
        // Only the monthly plan is served, and the test expects the error text instead of the plan
        // cards.
        val paywall = open("Subscription A", "videobox.pro.monthly=9.99|7\n")
        assertTrue("The plans could not be loaded. Try again later." in Screens.texts(paywall))
        assertFalse("Annual" in Screens.texts(paywall))
    }

    @Test
    fun plansAreAskedForOnceWhileLoading() {
        // Draining pending main-looper work first leaves only the load for the single runOneTask
        // below.
        shadowOf(Looper.getMainLooper()).idle()
        val model = SubscriptionViewModel(BillingStore(context))
        model.loadPlans()
        // A second call while loading must post nothing more. After one task the looper is idle,
        // which shows only one request ran.
        model.loadPlans()
        assertTrue(model.uiState.value.isLoading)
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle)
        with(model.uiState.value) {
            assertFalse(isLoading)
            assertEquals("\$99.99", annualPriceText)
            assertEquals(30, annualFreeTrialDays)
        }
    }

    @Test
    fun loadingContentAsksOnceThoughItComposesAgain() {
        // remember(t) makes a new callback whenever tick changes, so the count staying at 1 shows
        // that recomposing with a fresh callback does not ask again.
        var calls = 0
        var tick by mutableIntStateOf(0)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val t = tick
            LoadingContent({}, remember(t) { { calls++ } })
        }
        Screens.idle()
        // Changing snapshot state triggers a recomposition on the next idle.
        tick++
        Screens.idle()
        assertEquals(1, calls)
    }

    @Test
    fun paywallBRetriesAfterAnErrorTogglesAndSubscribes() {
        // With only the annual plan served, the screen starts in the error state.
        val paywall = open("Subscription B", "videobox.pro.annual=99.99|0\n")
        assertTrue(state(paywall).isError)
        // Both plans are written before the retry, so the second load succeeds.
        givePlans("videobox.pro.monthly=9.99|0\nvideobox.pro.annual=99.99|0\n")
        // clickables sorts by top edge, so last() is the lowest clickable node on the error
        // screen.
        clickables(paywall).last().config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idle()
        assertTrue(Screens.texts(paywall).containsAll(listOf("Annual", "Monthly", "Save 17%", "\$99.99")))
        Screens.click(paywall, "Monthly")
        // On this paywall the subscribe action is the button labelled with the monthly price.
        Screens.click(paywall, "\$9.99")
        assertEquals("The purchase was not paid.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("subscribe clicked: monthly"), subscribeClicks())
    }

    @Test
    fun billingPeriodSheetShowsTheCardsSelectsAndContinues() {
        val sheet = open("Billing period")
        // 99.99 / 12 = 8.3325, shown as $8.33 per month.
        assertTrue(Screens.texts(sheet).containsAll(listOf("Pay yearly and save 17%", "\$99.99/year (\$8.33/month)",
            "Monthly (current plan)", "\$9.99/month", "Continue")))
        Screens.click(sheet, "Monthly (current plan)")
        // Tapping the monthly card clears the annual selection in the view model.
        assertFalse(state(sheet).isAnnualSelected)
        // The sheet stays one column: the title, the annual card, the monthly card, Continue.
        listOf("Pay yearly and save 17%", "Annual", "Monthly (current plan)", "Continue").map { bounds(sheet, it) }
            .zipWithNext().forEach { (above, below) -> assertTrue(above.bottom <= below.top) }
        // The purchase goes through the same unpaid path as the paywalls and logs the monthly
        // plan.
        Screens.click(sheet, "Continue")
        assertEquals("The purchase was not paid.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("subscribe clicked: monthly"), subscribeClicks())
    }

    @Test
    fun discountIsTheAnnualSavingAgainstTwelveMonths() {
        // Twelve months at 9.99 cost 119.88, and 1 − 99.99/119.88 ≈ 0.166, which gives 17. A
        // monthly price of 0 gives 0.
        assertEquals(17, SubscriptionPriceUtils.getDiscountPercent(99.99f, 9.99f))
        assertEquals(0, SubscriptionPriceUtils.getDiscountPercent(99.99f, 0f))
    }
}
