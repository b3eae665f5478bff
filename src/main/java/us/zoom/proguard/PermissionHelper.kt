/*
 * Wraps the AndroidX permission calls as static helpers: hasPermission compares the current grant
 * state with PERMISSION_GRANTED, and requestPermissions starts the system request, whose result
 * returns to the activity under requestCode.
 */
package us.zoom.proguard

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

object PermissionHelper {
    @JvmStatic
    fun hasPermission(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun requestPermissions(activity: FragmentActivity, permissions: Array<String>, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
}
