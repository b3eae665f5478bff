package us.zoom.proguard

import android.view.View

/** The UI around a web page: it works on the page's view once that is created. */
open class WebUiHelper {
    protected var root: View? = null

    open fun onViewCreated(view: View) {
        root = view
    }
}
