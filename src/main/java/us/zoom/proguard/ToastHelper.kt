/*
 * Shows toasts on the application's global context, so no activity is needed; the resource
 * overload resolves its string, then shows it.
 */
package us.zoom.proguard

import android.widget.Toast
import com.belrozo.videobox.VideoBoxApplication

object ToastHelper {
    @JvmStatic
    fun showToast(resId: Int, duration: Int) = showToast(VideoBoxApplication.getGlobalContext().getString(resId), duration)

    @JvmStatic
    fun showToast(msg: String, duration: Int) = Toast.makeText(VideoBoxApplication.getGlobalContext(), msg, duration).show()
}
