package us.zoom.zapp.view

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import us.zoom.proguard.ZappWebView

/** A zApp page's view: its title bar on top, the current app's web view below. */
class ZappContainerLayout(context: Context) : LinearLayout(context) {
    private val content = FrameLayout(context)

    init {
        orientation = VERTICAL
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    /** The id of the app shown, or null. */
    val appId: String?
        get() = getZappWebView()?.getAppId()

    fun getZappWebView(): ZappWebView? = content.getChildAt(0) as? ZappWebView

    /** Shows [webView] in place of the one shown before. */
    fun show(webView: ZappWebView) {
        if (webView.parent === content) return
        (webView.parent as? ViewGroup)?.removeView(webView)
        content.removeAllViews()
        content.addView(webView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }
}
