/*
 * Reads a boolean from the app's private "zm_settings" preferences, giving defaultValue when the
 * key is absent.
 */
package us.zoom.libtools.storage

import android.content.Context
import com.belrozo.videobox.VideoBoxApplication

/** The app's stored settings. */
object PreferenceUtil {
    private const val PREFS = "zm_settings"

    @JvmStatic
    fun readBooleanValue(key: String, defaultValue: Boolean): Boolean =
        VideoBoxApplication.getGlobalContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, defaultValue)
}
