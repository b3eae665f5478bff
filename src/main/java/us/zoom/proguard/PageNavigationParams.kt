package us.zoom.proguard

import android.os.Bundle

/** Where to navigate: a route path, from [source], with intent flags, arguments and a request code. */
class PageNavigationParams @JvmOverloads constructor(
    val path: String,
    val source: Any?,
    val flags: Int = 0,
    val arguments: Bundle? = null,
    val requestCode: Int = 0,
)
