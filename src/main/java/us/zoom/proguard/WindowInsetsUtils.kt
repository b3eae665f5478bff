package us.zoom.proguard

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object WindowInsetsUtils {
    /** Calls [block] with each window insets [view] receives and the view's padding when this was called. */
    fun doOnApplyWindowInsets(view: View, block: (View, WindowInsetsCompat, Rect) -> Unit) {
        val padding = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            block(v, insets, padding)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
