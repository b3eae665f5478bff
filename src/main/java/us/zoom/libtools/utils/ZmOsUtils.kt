/*
 * Tells whether the running Android version is at least API 26 (O), 31 (S) or 34 (Upside Down
 * Cake).
 */
package us.zoom.libtools.utils

import android.os.Build

object ZmOsUtils {
    @JvmStatic
    fun isAtLeastO() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @JvmStatic
    fun isAtLeastU() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    @JvmStatic
    fun isAtLeastS() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
