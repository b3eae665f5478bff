/*
 * Starts from an intent that names a fragment class, its arguments, a full-screen flag and a
 * soft-input mode, all put there by the companion's intent(). onCreate applies the window options,
 * adds the fragment to android.R.id.content once, and watches the insets for the keyboard. Back,
 * search and keyboard events then go to that fragment whenever it implements
 * OnActivityEventListener.
 */
package com.belrozo.videobox

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import us.zoom.uicommon.activity.ZMActivity

/** Hosts one fragment, named by its class, and hands its result back to the caller. */
class SimpleActivity : ZMActivity() {
    /** Activity events a hosted fragment may take; true means it handled them. */
    interface OnActivityEventListener {
        fun onBackPressed(): Boolean
        fun onTipLayerTouched(): Boolean
        fun onKeyboardOpen()
        fun onKeyboardClosed()
        fun onSearchRequested(): Boolean
    }

    /**
     * The last keyboard state seen, so the listener hears only changes and not every insets pass.
     */
    private var keyboardOpen = false

    /**
     * Looked up on every use, so it follows whichever fragment is in the content container now. It
     * is null if there is none or if that fragment doesn't implement the interface.
     */
    private val listener: OnActivityEventListener?
        get() = supportFragmentManager.findFragmentById(android.R.id.content) as? OnActivityEventListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra(ARG_FULL_SCREEN, false)) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        intent.getIntExtra(ARG_SOFT_INPUT_MODE, 0).let { if (it != 0) window.setSoftInputMode(it) }
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            val open = insets.isVisible(WindowInsetsCompat.Type.ime())
            // For example, insets passes reporting hidden, shown, shown give one onKeyboardOpen
            // call, on the second pass.
            if (open != keyboardOpen) {
                keyboardOpen = open
                if (open) listener?.onKeyboardOpen() else listener?.onKeyboardClosed()
            }
            ViewCompat.onApplyWindowInsets(v, insets)
        }
        // Skipped on recreation, when the fragment manager restores the fragment itself. Adding it
        // again would put a second copy in the container.
        if (savedInstanceState == null) {
            // With no class name, the activity finishes at once and nothing is added.
            val className = intent.getStringExtra(ARG_FRAGMENT) ?: return finish()
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
            fragment.arguments = intent.getBundleExtra(ARG_ARGS)
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Only a true answer stops the default back handling. False, or no listener, falls
        // through.
        if (listener?.onBackPressed() == true) return
        super.onBackPressed()
    }

    /**
     * With no listener, the default search handling answers.
     */
    override fun onSearchRequested(): Boolean = listener?.onSearchRequested() ?: super.onSearchRequested()

    companion object {
        private const val ARG_FRAGMENT = "fragmentClass"
        private const val ARG_ARGS = "fragmentArgs"
        private const val ARG_FULL_SCREEN = "fullScreen"
        private const val ARG_SOFT_INPUT_MODE = "softInputMode"

        /** Opens [className] for a result to [fragment]; animType 0 opens it without animation. */
        @JvmStatic
        fun show(fragment: Fragment?, className: String, args: Bundle?, requestCode: Int, animType: Int,
                 fullScreen: Boolean, softInputMode: Int) {
            // A null fragment, or one that is not attached to an activity, does nothing.
            val activity = fragment?.activity ?: return
            fragment.startActivityForResult(intent(activity, className, args, fullScreen, softInputMode), requestCode)
            if (animType == 0) activity.overridePendingTransition(0, 0)
        }

        @JvmStatic
        fun show(fragment: Fragment?, className: String, args: Bundle?, requestCode: Int, animType: Int) =
            show(fragment, className, args, requestCode, animType, false, 0)

        /** Opens [className] for a result to [activity]. */
        @JvmStatic
        fun show(activity: Activity, className: String, args: Bundle?, requestCode: Int) =
            activity.startActivityForResult(intent(activity, className, args, false, 0), requestCode)

        private fun intent(activity: Activity, className: String, args: Bundle?, fullScreen: Boolean, softInputMode: Int) =
            Intent(activity, SimpleActivity::class.java)
                .putExtra(ARG_FRAGMENT, className)
                .putExtra(ARG_ARGS, args)
                .putExtra(ARG_FULL_SCREEN, fullScreen)
                .putExtra(ARG_SOFT_INPUT_MODE, softInputMode)
    }
}
