/*
 * Stand-in for the app's native PT app (libzoom), the sign-in service's client: it signs the
 * user out and reports the logout done to PTUI (event 1), as the native app does.
 */
package com.belrozo.videobox.ptapp

import android.os.Handler
import android.os.Looper

class ZmPTApp private constructor() {
    fun logout(reason: Int) {
        Handler(Looper.getMainLooper()).post { PTUI.getInstance().dispatchOnPTAppEvent(PT_EVENT_LOGOUT, reason.toLong()) }
    }

    companion object {
        private const val PT_EVENT_LOGOUT = 1
        private val instance = ZmPTApp()

        @JvmStatic
        fun getInstance(): ZmPTApp = instance
    }
}
