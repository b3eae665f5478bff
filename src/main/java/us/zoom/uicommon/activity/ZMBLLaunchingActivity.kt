/*
 * A launching page that other code opens through launch(), passing an action and a bundle with an
 * optional abort callback and a target activity class. On the first resume, and on each new
 * intent, the action goes through handleAction. A true result means the job is done and the page
 * finishes, either at once or at the next resume if it is not active. The show-prepare action
 * returns false and keeps the page open on its layout. A back press reports an abort to the
 * callback and closes the page.
 */
package us.zoom.uicommon.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.io.Serializable
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.ZmLogger
import us.zoom.videomeetings.R

/**
 * This page is a common page to launch a business line activity, it will disable finish activity by gesture.
 */
class ZMBLLaunchingActivity : ZMActivity() {

    companion object {
        private const val TAG = "ZMBLLaunchingActivity"
        private const val ARG_EXTRA = "us.zoom.uicommon.activity.arg_extra"
        private const val KEY_ACTIVITY_CLASS = "key_activity_class"
        private const val KEY_CALLBACK = "key_callback"

        const val ACTION_LAUNCH_BL_ACTIVITY = "action_launch_bl_activity"

        /**
         * This action will open up the activity and show preparing page.
         */
        const val ACTION_SHOW_PREPARE = "action_show_prepare"

        fun launch(
            context: Context,
            action: String,
            callback: ILaunchingCallback? = null,
            clazz: Class<out Activity>? = null
        ) {
            ZmLogger.i("ZMBLLaunchingActivity", "requestDoingAction called, action=$action")
            val intent = Intent(context, ZMBLLaunchingActivity::class.java)
            // NEW_TASK lets a non-activity context start the page, and NO_ANIMATION pairs with the
            // zero transition in finish() so it opens and closes without animation.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.action = action
            // Both values travel inside the intent, so they must be Serializable. onCreate and
            // handleLaunchBLUI read them back from this same bundle.
            val fragmentBundle = Bundle().apply {
                this.putSerializable(KEY_CALLBACK, callback)
                this.putSerializable(KEY_ACTIVITY_CLASS, clazz)
            }
            intent.putExtra(ARG_EXTRA, fragmentBundle)
            ActivityLauncher.startActivity(context, intent)
        }
    }

    private var callback : ILaunchingCallback? = null

    private var finishOnResume = false

    /**
     * Makes the launching intent run only on the first resume, not on every later one.
     */
    private var launchingIntentHandled: Boolean = false

    interface ILaunchingCallback : Serializable {
        fun onAbortLaunching()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableFinishActivityByGesture(true)

        this.callback = (intent?.getBundleExtra(ARG_EXTRA)?.getSerializable(KEY_CALLBACK) as? ILaunchingCallback)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        ZmLogger.i(TAG, "onBackPressed called")
        callback?.onAbortLaunching()
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        ZmLogger.i(TAG, "onNewIntent called")
        super.onNewIntent(intent)
        if (handleAction(intent)) {
            // If the page is not active, the finish waits for onResume, which checks
            // finishOnResume.
            if (isActive()) {
                ZmLogger.i(TAG, "onNewIntent called, finish direactly")
                finish()
            } else {
                ZmLogger.i(TAG, "onNewIntent called, set finishOnResume flag")
                finishOnResume = true
            }
        }
    }

    override fun onResume() {
        ZmLogger.i(TAG, "onResume called")
        super.onResume()
        if (!launchingIntentHandled) {
            // A true result means this page has done its job, so it closes below.
            if (handleAction(intent)) {
                finishOnResume = true
            }
            launchingIntentHandled = true
        }
        if (finishOnResume) {
            ZmLogger.i(TAG, "onResume called, finishOnResume")
            finish()
            // Reset so that a later resume does not run the finish again.
            finishOnResume = false
        }
    }

    private fun handleAction(intent: Intent?) : Boolean {
        // A null or unknown action returns true, so the page closes.
        return when (intent?.action) {
            ACTION_LAUNCH_BL_ACTIVITY -> {
                handleLaunchBLUI(intent)
            }

            ACTION_SHOW_PREPARE -> {
                handleShowPrepare()
            }

            else -> true
        }
    }

    private fun handleLaunchBLUI(intent: Intent?) : Boolean {
        ZmLogger.i(TAG, "handleLaunchBLUI called")
        // The class was stored by launch(). The new activity starts from this page, which then
        // finishes because this method returns true.
        val clazz = intent?.getBundleExtra(ARG_EXTRA)?.getSerializable(KEY_ACTIVITY_CLASS) as? Class<*>
        ActivityLauncher.startActivity(this, Intent(this, clazz))
        return true
    }

    private fun handleShowPrepare() : Boolean {
        ZmLogger.i(TAG, "handleShowPrepare called")
        setContentView(R.layout.zm_activity_business_line_launching)
        // False keeps the page open on the prepare layout until a later intent handled in
        // onNewIntent returns true.
        return false
    }
}
