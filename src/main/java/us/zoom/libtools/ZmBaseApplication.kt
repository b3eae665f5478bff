package us.zoom.libtools

import android.app.Application

/** The base of the app's Application: it hands out the running instance. */
open class ZmBaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private var instance: ZmBaseApplication? = null

        @JvmStatic
        fun getInstance(): ZmBaseApplication? = instance
    }
}
