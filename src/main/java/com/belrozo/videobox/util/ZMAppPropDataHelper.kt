package com.belrozo.videobox.util

/** Whether the app's properties are ready to be read on the app's side. */
class ZMAppPropDataHelper private constructor() {
    @Volatile
    var isReady = false
        private set

    fun setReady(ready: Boolean) {
        isReady = ready
    }

    companion object {
        private val instance = ZMAppPropDataHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
