package com.belrozo.videobox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.belrozo.videobox.signin.BiometricActivity
import us.zoom.proguard.ActivityLauncher
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/** The app's first screen: it lists the app's screens, and each entry opens one. */
class WelcomeActivity : ZMActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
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
                setOnClickListener { open(this@WelcomeActivity) }
            })
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }

    companion object {
        /** The screens the app offers: the label the welcome screen shows, and how the entry opens its screen. */
        private val entries: List<Pair<Int, (Activity) -> Unit>> = listOf(
            R.string.zm_welcome_lock_screen to { it.startActivity(Intent(it, BiometricActivity::class.java)) },
            R.string.zm_welcome_prism_views to { it.startActivity(Intent(it, PrismViewsActivity::class.java)) },
            R.string.zm_welcome_prism_widgets to { it.startActivity(Intent(it, PrismWidgetsActivity::class.java)) },
        )

        /** Opens the welcome screen; [clearTask] closes the activities below it first. */
        @JvmStatic
        fun show(context: Context, clearTask: Boolean, noAnimation: Boolean) {
            val intent = Intent(context, WelcomeActivity::class.java)
            if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            if (noAnimation) intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            ActivityLauncher.startActivity(context, intent)
        }
    }
}
