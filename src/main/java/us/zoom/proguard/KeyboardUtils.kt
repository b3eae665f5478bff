/*
 * Shows or hides the soft keyboard through InputMethodManager; each call does nothing when no
 * context or window token can be found.
 */
package us.zoom.proguard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    @JvmStatic
    fun showSoftKeyboard(context: Context?, view: View) {
        context?.getSystemService(InputMethodManager::class.java)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?, view: View?) {
        // The focused view stands in when view is null.
        val token = (view ?: activity?.currentFocus)?.windowToken ?: return
        (activity ?: view?.context)?.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(token, 0)
    }
}
