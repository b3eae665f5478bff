/*
 * Starts an activity and returns whether it started. It logs and returns false when no activity
 * matches the intent or the start is refused for lack of permission.
 */
package us.zoom.proguard

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

/** Starts activities without letting a missing target crash the caller. */
object ActivityLauncher {
    private const val TAG = "ActivityLauncher"

    @JvmStatic
    fun startActivity(context: Context, intent: Intent): Boolean {
        // Starting from a non-activity context, such as the application, needs a new task. The
        // flag is added to the caller's own intent.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            ZmLogger.e(TAG, e, "startActivity failed: %s", intent)
            false
        } catch (e: SecurityException) {
            ZmLogger.e(TAG, e, "startActivity failed: %s", intent)
            false
        }
    }
}
