package us.zoom.uicommon.utils

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object ZmPermissionUIUtils {
    /** True when the app may save to shared storage; otherwise asks for the permission with [requestCode]. */
    @JvmStatic
    fun checkStoragePermission(fragment: Fragment, requestCode: Int): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) return true
        @Suppress("DEPRECATION")
        fragment.requestPermissions(arrayOf(permission), requestCode)
        return false
    }
}
