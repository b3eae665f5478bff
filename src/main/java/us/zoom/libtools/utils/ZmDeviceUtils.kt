package us.zoom.libtools.utils

import android.content.Context
import com.belrozo.videobox.VideoBoxApplication

object ZmDeviceUtils {
    /** True on a tablet: the smallest screen width is at least 600 dp. */
    @JvmStatic
    fun isTabletNew(context: Context?): Boolean = context != null && context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isTabletNew(): Boolean = isTabletNew(VideoBoxApplication.getGlobalContext())
}
