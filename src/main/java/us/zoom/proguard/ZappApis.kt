package us.zoom.proguard

import android.content.Context
import android.os.Looper
import android.webkit.WebView
import com.belrozo.videobox.VideoBoxApplication
import us.zoom.zapp.common.jni.ZappCommonCallback
import us.zoom.zapp.protos.ZappProtos

/** The zApp engine as the app calls it. */
interface ZappCommonApi {
    fun getAppInLabByIndex(appIndex: Int): ZappProtos.ZoomLabAppInfo
    fun getLauncherAppId(runningEnv: Int): String
    fun handleNonAppWebMessage(webviewGuid: String, message: String, runningEnv: Int)
    fun updateAppCallback(webviewGuid: String, callback: ZappCommonCallback?)
    fun refreshApp(webviewGuid: String, refreshType: Int): Boolean
    fun openApp(webviewGuid: String, openAppParam: OpenAppParam, zappCallback: ZappCommonCallback): Boolean
    fun openAppLauncher(webviewGuid: String, openLauncherParam: OpenLauncherParam, zappCallback: ZappCommonCallback): Boolean
}

/** What the zApp engine calls back on the app, by these names. */
interface ZappCommonSinkApi {
    fun IsAllowNavigate(unifyWebViewId: String, url: String): Boolean
    fun GetExtraRequestHeaderMap(unifyWebviewId: String): Array<String>
    fun OnChatAppStatusChange(appId: String, type: Int)
    fun OnProductTokenExpired(type: Int)
    fun onOpenApp(unifyWebViewId: String, openAppResult: ByteArray)
    fun OnCheckHasSound(unifyWebViewId: String, hasSound: Boolean)
}

/** What the zApp engine asks of the web view. */
interface ZappWebViewApi {
    fun GetWebviewVersionInUse(): String
    fun GetOriginalUserAgent(webviewGuid: String): String
}

data class OpenAppParam(
    val appId: String,
    val action: Int = 0,
    val runningEnv: Int = 0,
    val allowAllWhiteDomains: Boolean = false,
    val invitationUUID: String = "",
    val openPurpose: Int = 0,
    val isTransferredApp: Boolean = false,
    val targetUrl: String = "",
    val needNavigate: Boolean = false,
    val type: Int = 0,
    val navigationCheckType: Int = 0,
    val exTraParas: Map<String, String> = emptyMap(),
)

data class OpenLauncherParam(
    val runningEnv: Int = 0,
    val purpose: Int = 0,
    val needNavigate: Boolean = false,
    val appId: String = "",
    val channelId: String = "",
    val inClientOauthUrl: String = "",
)

object ZMLog {
    /** Logs [message] when the caller is not on the main thread, where it must be. */
    @JvmStatic
    fun checkMainThread(message: String) {
        if (Looper.myLooper() != Looper.getMainLooper()) ZmLogger.e("ZMLog", message)
    }
}

object WebViewVersionUtils {
    /** The version of the system WebView in use, or "" when there is none. */
    @JvmStatic
    fun getVersion(): String = WebView.getCurrentWebViewPackage()?.versionName.orEmpty()
}

object AppContextProvider {
    @JvmStatic
    fun get(): Context = VideoBoxApplication.getGlobalContext()
}
