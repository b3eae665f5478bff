package us.zoom.proguard

import com.belrozo.videobox.WelcomeActivity

object ActivityClassUtils {
    /** The class of the app's root activity, the one the launcher opens. */
    fun getRootActivityClass(): Class<*> = WelcomeActivity::class.java
}
