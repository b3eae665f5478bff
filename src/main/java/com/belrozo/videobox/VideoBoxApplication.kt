package com.belrozo.videobox

import android.app.Application
import android.content.Context

/** The app's Application: the start creates the app's parts here and hands out the instance. */
class VideoBoxApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private var instance: VideoBoxApplication? = null

        @JvmStatic
        fun getNonNullSelfInstance(): VideoBoxApplication = checkNotNull(instance) { "VideoBoxApplication is not created" }

        @JvmStatic
        fun getNonNullInstance(): Context = getNonNullSelfInstance()

        @JvmStatic
        fun getGlobalContext(): Context = getNonNullSelfInstance().applicationContext
    }
}
