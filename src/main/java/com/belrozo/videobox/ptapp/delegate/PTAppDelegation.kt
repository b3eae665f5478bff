/*
 * Holds one shared flag for whether the device is in car UI mode. It changes only when
 * updateCarConnectState reads the UI mode service, so it stays false until then.
 */
package com.belrozo.videobox.ptapp.delegate

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import com.belrozo.videobox.VideoBoxApplication

/** The PT app's view of the device: whether a car is connected. */
class PTAppDelegation private constructor() {
    /**
     * Only updateCarConnectState can set it.
     */
    var isCarConnected = false
        private set

    fun updateCarConnectState() {
        val uiMode = VideoBoxApplication.getGlobalContext().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        isCarConnected = uiMode.currentModeType == Configuration.UI_MODE_TYPE_CAR
    }

    companion object {
        private val instance = PTAppDelegation()

        @JvmStatic
        fun getInstance() = instance
    }
}
