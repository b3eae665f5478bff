/*
 * Builds its screen in code: a title, one button for each entry and a result text, inside a scroll
 * view. Each button runs its lambda with this activity; the lambda starts an activity, a fragment
 * hosted in SimpleActivity, a route or a meeting. Two screens report back into the result text:
 * the diagnostics page through onActivityResult, and the call-out label page through a
 * CallOutLabelResultEvent on the event bus. The activity is subscribed to that bus from onCreate
 * to onDestroy.
 */
package com.belrozo.videobox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.navigation.PageNavigator
import com.belrozo.videobox.billing.SubscriptionActivity
import com.belrozo.videobox.contacts.SelectContactsFragment
import com.belrozo.videobox.signin.BiometricActivity
import com.belrozo.videobox.view.sip.efax.PBXFaxHistoryFragment
import org.greenrobot.eventbus.Subscribe
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.BaseWebWbLogic
import us.zoom.proguard.CallOutLabelResultEvent
import us.zoom.proguard.EventBusManager
import us.zoom.proguard.PageNavigationParams
import us.zoom.proguard.WbCanvasFragment
import us.zoom.proguard.ZappStartArguments
import us.zoom.proguard.ZmBusinessLineProvider
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zimmsg.chat.IMChatFragment

/** The app's first screen: it lists the app's screens, and each entry opens one. */
class WelcomeActivity : ZMActivity() {
    /**
     * Assigned in onCreate before the event-bus registration, so an event never finds it unset.
     */
    private lateinit var result: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // 16 dp in pixels. At density 2.0 the padding is 32 px.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        list.addView(TextView(this).apply {
            setText(R.string.zm_welcome_title)
            textSize = 22f
        })
        for ((label, open) in entries) {
            list.addView(Button(this).apply {
                setText(label)
                // Passes the activity itself, because the entries live in the companion and hold
                // no screen of their own.
                setOnClickListener { open(this@WelcomeActivity) }
            })
        }
        result = TextView(this)
        list.addView(result)
        setContentView(ScrollView(this).apply { addView(list) })
        // Pairs with the unregister in onDestroy, so the bus does not keep calling a destroyed
        // activity.
        EventBusManager.getInstance().register(this)
    }

    override fun onDestroy() {
        EventBusManager.getInstance().unregister(this)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the diagnostics request changes the text. Any other request code,
        // or a cancelled result, leaves it as it was. An intent without the reason extra shows -1.
        if (requestCode == REQUEST_DIAGNOSTICS_PROBLEM && resultCode == RESULT_OK) {
            result.text = getString(R.string.zm_welcome_problem_result, data?.getIntExtra("State_Reason_Type", -1))
        }
    }

    @Subscribe
    fun onCallOutLabelResult(event: CallOutLabelResultEvent) {
        result.text = getString(R.string.zm_welcome_call_out_label_result, event.labelType, event.label)
    }

    companion object {
        /**
         * Used with the diagnostics route and checked in onActivityResult. The SimpleActivity
         * entries use request code 0, so their results are ignored.
         */
        private const val REQUEST_DIAGNOSTICS_PROBLEM = 1

        /** The screens the app offers: the label the welcome screen shows, and how the entry opens its screen. */
        private val entries: List<Pair<Int, (Activity) -> Unit>> = listOf(
            R.string.zm_welcome_start_meeting to {
                ZmBusinessLineProvider.getMeetingCtrl().launchMeeting("--start", it.packageName, Bundle())
            },
            R.string.zm_welcome_lock_screen to { it.startActivity(Intent(it, BiometricActivity::class.java)) },
            R.string.zm_welcome_prism_views to { it.startActivity(Intent(it, PrismViewsActivity::class.java)) },
            R.string.zm_welcome_prism_widgets to { it.startActivity(Intent(it, PrismWidgetsActivity::class.java)) },
            R.string.zm_welcome_diagnostics_problem to {
                // State_Feature 0 and State_Reason_Type -1 go to the page as its starting
                // arguments. -1 is also what onActivityResult shows when the page returns no
                // reason.
                PageNavigator.navigate(null, PageNavigationParams(VideoBoxApplication.ROUTE_DIAGNOSTICS_PROBLEM, it,
                    arguments = Bundle().apply { putInt("State_Feature", 0); putInt("State_Reason_Type", -1) },
                    requestCode = REQUEST_DIAGNOSTICS_PROBLEM))
            },
            R.string.zm_welcome_select_contacts to { SimpleActivity.show(it, SelectContactsFragment::class.java.name, null, 0) },
            R.string.zm_welcome_whiteboard to {
                SimpleActivity.show(it, WbCanvasFragment::class.java.name, Bundle().apply { putLong(BaseWebWbLogic.ARG_SESSION_ID, 1) }, 0)
            },
            R.string.zm_welcome_messages to { SimpleActivity.show(it, IMChatFragment::class.java.name, null, 0) },
            R.string.zm_welcome_fax_history to { SimpleActivity.show(it, PBXFaxHistoryFragment::class.java.name, null, 0) },
            R.string.zm_welcome_call_out_label to {
                PageNavigator.navigate(null, PageNavigationParams(VideoBoxApplication.ROUTE_CALL_OUT_LABEL, it))
            },
            R.string.zm_welcome_subscription_a to { SubscriptionActivity.show(it, SubscriptionActivity.SCREEN_A) },
            R.string.zm_welcome_subscription_b to { SubscriptionActivity.show(it, SubscriptionActivity.SCREEN_B) },
            R.string.zm_welcome_billing_period to { SubscriptionActivity.show(it, SubscriptionActivity.SCREEN_BILLING_PERIOD) },
            R.string.zm_welcome_apps to {
                // The apps page is reached through its exported page value rather than a route
                // constant, with start arguments built for PT_INST.
                PageNavigator.navigate(null, PageNavigationParams(ExportablePageEnum.APPS.getUiVal(), it,
                    arguments = ZappStartArguments(ZappAppInst.PT_INST).toBundle()))
            },
        )

        /** Opens the welcome screen; [clearTask] closes the activities below it first. */
        @JvmStatic
        fun show(context: Context, clearTask: Boolean, noAnimation: Boolean) {
            val intent = Intent(context, WelcomeActivity::class.java)
            // NEW_TASK with CLEAR_TASK makes the welcome screen the only activity of a fresh task.
            // NEW_TASK also lets a context that is not an activity start it.
            if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            if (noAnimation) intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            ActivityLauncher.startActivity(context, intent)
        }
    }
}
