package us.zoom.hybrid.safeweb.core

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import android.webkit.WebView

/** A web view that can keep a parent of a given class (a pager, say) from taking its touches. */
class ZmSafeWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    private var disallowInterceptOf: Class<*>? = null

    fun setRequestDisallowInterceptTouchEventOfView(viewClass: Class<*>?) {
        disallowInterceptOf = viewClass
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val type = disallowInterceptOf
        if (type != null && event.actionMasked == MotionEvent.ACTION_DOWN) {
            var p: ViewParent? = parent
            while (p != null && !type.isInstance(p)) p = p.parent
            p?.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(event)
    }
}
