package us.zoom.uicommon.utils

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import us.zoom.proguard.PermissionHelper

object ZmPermissionUIUtils {
    /** True when the app may save to shared storage; otherwise asks for the permission with [requestCode]. */
    @JvmStatic
    fun checkStoragePermission(fragment: Fragment, requestCode: Int): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (PermissionHelper.hasPermission(fragment.requireContext(), permission)) return true
        @Suppress("DEPRECATION")
        fragment.requestPermissions(arrayOf(permission), requestCode)
        return false
    }
}
