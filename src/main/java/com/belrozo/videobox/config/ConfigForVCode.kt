/*
 * Keeps the names of installed resource files in a preferences file whose name carries the app's
 * version code, so each version code reads and writes its own list.
 */
package com.belrozo.videobox.config

import android.content.Context
import android.content.SharedPreferences

/** What this version of the app has set up on the device, such as the sound files it installed. */
class ConfigForVCode private constructor(private val prefs: SharedPreferences) {
    /**
     * Stored as one newline-joined string; empty pieces are dropped, so an empty stored string
     * reads back as an empty list, while a missing key gives null.
     */
    private var mInstallResFileNameList: ArrayList<String>? =
        prefs.getString(KEY_INSTALLED, null)?.split('\n')?.filter { it.isNotEmpty() }?.let { ArrayList(it) }

    fun getmInstallResFileNameList(): ArrayList<String>? = mInstallResFileNameList

    fun setmInstallResFileNameList(list: ArrayList<String>) {
        mInstallResFileNameList = list
    }

    /**
     * A null list is saved as the empty string; apply writes in the background.
     */
    fun save() = prefs.edit().putString(KEY_INSTALLED, mInstallResFileNameList.orEmpty().joinToString("\n")).apply()

    companion object {
        private const val KEY_INSTALLED = "installed_res_files"

        @JvmStatic
        fun readCurrentConfig(context: Context): ConfigForVCode {
            val version = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
            return ConfigForVCode(context.getSharedPreferences("config_vcode_$version", Context.MODE_PRIVATE))
        }
    }
}
