package com.belrozo.cmmlib

/** Whether the app's properties may be read by the native side. */
object ZoomAppPropData {
    @Volatile
    var isReady = false
        private set

    @JvmStatic
    fun setIsReady(ready: Boolean) {
        isReady = ready
    }
}
