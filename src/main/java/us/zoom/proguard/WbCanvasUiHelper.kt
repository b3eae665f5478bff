/*
 * Shows and hides the whiteboard's tip and load-failure views inside the root that WebUiHelper
 * keeps from onViewCreated. Each method finds its view in that root and does nothing while root is
 * null.
 */
package us.zoom.proguard

import android.view.View
import android.widget.TextView
import us.zoom.videomeetings.R

/** The whiteboard canvas's own UI: the load failure panel with its retry button, and the back-to-classic tip. */
class WbCanvasUiHelper(private val fragment: WbCanvasFragment) : WebUiHelper() {
    fun showBackClassicTip() {
        root?.findViewById<View>(R.id.txtBackClassicTip)?.visibility = View.VISIBLE
    }

    fun onDestroyView() {
        root = null
    }

    fun onHide() {
        root?.findViewById<View>(R.id.txtBackClassicTip)?.visibility = View.GONE
    }

    fun showLoadFail(hasRetry: Boolean, errorCode: String?, retry: View.OnClickListener) {
        val root = root ?: return
        root.findViewById<View>(R.id.panelLoadFail).visibility = View.VISIBLE
        // A null error code shows as an empty string in the message.
        root.findViewById<TextView>(R.id.txtLoadFail).text = fragment.getString(R.string.zm_wb_load_fail, errorCode ?: "")
        root.findViewById<View>(R.id.btnRetry).apply {
            // With no retry the button is hidden, but its listener is still set.
            visibility = if (hasRetry) View.VISIBLE else View.GONE
            setOnClickListener(retry)
        }
    }

    fun hideLoadFail() {
        root?.findViewById<View>(R.id.panelLoadFail)?.visibility = View.GONE
    }
}
