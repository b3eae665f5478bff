package us.zoom.proguard

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.Fragment
import org.json.JSONObject
import us.zoom.libtools.core.ZmMainHandler
import us.zoom.zapp.common.jni.ZappCommonCallback
import us.zoom.zapp.common.jni.ZappCommonJni

/** The web view of one app (its id is also the web view's id with the engine); its page posts messages to the app. */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class ZappWebView(context: Context, private val appId: String) : WebView(context) {
    /** Takes each message the page posts through `zappJsBridge.postMessage`, on the main thread. */
    var onMessage: ((String) -> Unit)? = null

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(object {
            @JavascriptInterface
            fun postMessage(message: String) = ZmMainHandler.post { onMessage?.invoke(message) }
        }, "zappJsBridge")
    }

    fun getAppId(): String = appId

    fun getCurrentUrl(): String? = url
}

/** An app a zApp instance keeps open: its web view, and the callback the engine answers it through. */
class ZappApp(val appId: String, val webView: ZappWebView) {
    var callback: ZappCommonCallback? = null
    var name = ""

    /** Asks the engine to open the app again; its answer reloads the page. */
    fun refresh(): Boolean = ZappLogic.getInstance().api.refreshApp(appId, 0)

    fun triggerJsEventOnRunningContextChange(appId: String) = triggerJsEvent("onRunningContextChange", appId)

    /** Hands [event] with [value] to the page's script. */
    fun triggerJsEvent(event: String, value: String) =
        webView.evaluateJavascript("window.zappJsBridge && zappJsBridge.$event(${JSONObject.quote(value)})", null)
}

/** Opens apps' pages in their web views and asks the zApp engine for them. */
class ZappLogic private constructor(val api: ZappCommonApi) {
    /** Asks the engine to open [appId] anew for the app's web view. */
    fun openApp(appId: String, manager: ZappManager) {
        val app = manager.findApp(appId) ?: return
        api.openApp(appId, OpenAppParam(appId), app.callback ?: return)
    }

    /** Shows [url] of [appId] in the instance's container; null without a page to load. */
    fun openApp(manager: ZappManager, appId: String, url: String?, headers: Map<String, String>): ZappWebView? =
        url?.let { loadUrl(manager, 0, appId, it, headers) }

    fun openAppWithCode(manager: ZappManager, code: Int, appId: String, url: String?, headers: HashMap<String, String>) {
        url?.let { loadUrl(manager, code, appId, it, headers) }
    }

    /**
     * Loads [url] with [headers] in the web view of [appId] (made when the app has none) and shows it in the
     * container. Mode 0 opens the page afresh, without the pages before it; mode 1 goes on in place.
     */
    fun loadUrl(manager: ZappManager, mode: Int, appId: String, url: String, headers: Map<String, String>): ZappWebView {
        val app = manager.findApp(appId) ?: manager.createApp(appId, null, headers, this)
        if (mode == 0) app.webView.clearHistory()
        app.webView.loadUrl(url, headers)
        manager.containerLayout?.show(app.webView)
        return app.webView
    }

    /** Shows the web view [appId] already has; false when the instance keeps none. */
    fun tryOpenFromCache(manager: ZappManager, appId: String): Boolean {
        val app = manager.findApp(appId) ?: return false
        manager.containerLayout?.show(app.webView)
        return true
    }

    /** Opens the install page of [appId]: in the container (launch mode 0) or in the browser. */
    fun installApp(manager: ZappManager, fragment: Fragment?, appId: String, launchMode: Int, installUrl: String) {
        if (launchMode == 0) loadUrl(manager, 1, appId, installUrl, emptyMap())
        else fragment?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(installUrl)))
    }

    companion object {
        private val logic by lazy { ZappLogic(ZappCommonJni(false)) }

        @JvmStatic
        fun getInstance() = logic
    }
}
