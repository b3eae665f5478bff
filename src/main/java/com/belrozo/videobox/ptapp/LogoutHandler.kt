package com.belrozo.videobox.ptapp

import android.app.Activity

/** Starts the user's logout; the PT app reports its end through [PTUI]. */
class LogoutHandler private constructor() {
    @Suppress("UNUSED_PARAMETER")
    fun startLogout(activity: Activity?, onStarted: () -> Unit, reason: Int) {
        ZmPTApp.getInstance().logout(reason)
        onStarted()
    }

    companion object {
        private val instance = LogoutHandler()

        @JvmStatic
        fun getInstance(): LogoutHandler = instance
    }
}
