/*
 * Answers native queries about the WebView: the version in use and the platform default user
 * agent, which ignores webviewGuid. ZappCommonJni.loadLibraries calls nativeInit after both native
 * libraries have loaded.
 */
package us.zoom.zapp.common.jni

import android.webkit.WebSettings
import androidx.annotation.Keep
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.WebViewVersionUtils
import us.zoom.proguard.ZappWebViewApi
import us.zoom.proguard.ZmLogger

@Keep
class ZappWebViewDelegate : ZappWebViewApi {
    companion object {
        private const val TAG = "ZappWebViewDelegate"
    }

    override fun GetWebviewVersionInUse(): String {
        val version = WebViewVersionUtils.getVersion()

        ZmLogger.e(TAG, "GetWebviewVersionInUse: $version")
        return version
    }

    override fun GetOriginalUserAgent(webviewGuid: String): String {
        val userAgent = WebSettings.getDefaultUserAgent(AppContextProvider.get())
        ZmLogger.e(TAG, "GetOriginalUserAgent: $userAgent")
        return userAgent
    }

    external fun nativeInit()

}
