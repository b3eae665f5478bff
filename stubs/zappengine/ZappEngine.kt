// Stand-in for the app's native zApp engine (libzAppJNI, libzApp): Robolectric shadows give the
// `external` methods of us.zoom.zapp.common.jni their bodies (listed in robolectric.properties).
// It serves the apps of its settings, src/main/assets/zapp/apps.properties, opens them for a web
// view by building their context (page, name, request headers with the web view's user agent) and
// calls the web view's sink back as the engine does over JNI; a page's message opens another app.
package zappengine

import com.belrozo.videobox.VideoBoxApplication
import java.util.Properties
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import us.zoom.zapp.common.jni.ZappCommonJni
import us.zoom.zapp.common.jni.ZappCommonSink
import us.zoom.zapp.common.jni.ZappWebViewDelegate
import us.zoom.zapp.protos.ZappProtos

object ZappEngine {
    val apps: Properties by lazy {
        Properties().apply { VideoBoxApplication.getNonNullInstance().assets.open("zapp/apps.properties").use { load(it) } }
    }
    private var nextPtr = 0x7000L
    val sinks = HashMap<Long, ZappCommonSink>()
    val webviewSinks = HashMap<String, Long>()
    val openApps = HashMap<String, ZappProtos.ZappOpenAppParam>()
    var webView: ZappWebViewDelegate? = null

    fun register(sink: ZappCommonSink) = (++nextPtr).also { sinks[it] = sink }

    /** Opens [param]'s app in the web view [guid]: false for an unknown app or a refused page. */
    fun open(guid: String, param: ZappProtos.ZappOpenAppParam, sinkPtr: Long): Boolean {
        val sink = sinks[sinkPtr] ?: return false
        val url = param.targetUrl.ifEmpty { apps.getProperty("url." + param.appId) ?: return false }
        if (param.needNavigate && !sink.IsAllowNavigate(guid, url)) return false
        webviewSinks[guid] = sinkPtr
        openApps[guid] = param
        val headers = sink.GetExtraRequestHeaderMap(guid).toList().chunked(2).associate { it[0] to it[1] } +
            ("User-Agent" to (webView?.GetOriginalUserAgent(guid) ?: ""))
        val context = ZappProtos.ZappContext.newBuilder().setAppId(param.appId).setHomeUrl(url).putAllHttpsHeaders(headers)
            .setAppName(apps.getProperty("name." + param.appId, "")).setOpenPurpose(param.openPurpose).build()
        sink.onOpenApp(guid, context.toByteArray())
        sink.OnCheckHasSound(guid, apps.getProperty("sound." + param.appId).toBoolean())
        return true
    }
}

@Implements(value = ZappCommonJni::class, isInAndroidSdk = false)
class ShadowZappCommonJni {
    @Implementation fun nativeInit(debugMode: Boolean) {}
    @Implementation fun GetLauncherAppIdImpl(runningEnv: Int): String = ZappEngine.apps.getProperty("launcher", "")
    @Implementation fun GetAppInLabByIndex(appIndex: Int, debugMode: Boolean): ByteArray? {
        val id = ZappEngine.apps.getProperty("labApps", "").split(',').getOrNull(appIndex) ?: return null
        return ZappProtos.ZoomLabAppInfo.newBuilder().setAppId(id).setAppName(ZappEngine.apps.getProperty("name.$id", "")).build().toByteArray()
    }
    /**
     * A page's message {"action": "openApp", "appId": ..., "purpose": ...} opens the app, for its own web view
     * (the app's id), through the sink of the page's web view; an app the engine cannot open is still named to
     * that sink, with no page, so that the app's own page finds it cannot be opened.
     */
    @Implementation fun HandleNonAppWebMessageImpl(webviewGuid: String, message: String, runningEnv: Int) {
        val json = JSONObject(message)
        if (json.optString("action") != "openApp") return
        val appId = json.getString("appId")
        val open = ZappProtos.ZappOpenAppParam.newBuilder().setAppId(appId).setRunningEnv(runningEnv).setOpenPurpose(json.optInt("purpose")).build()
        val sinkPtr = ZappEngine.webviewSinks[webviewGuid] ?: return
        if (!ZappEngine.open(appId, open, sinkPtr)) {
            ZappEngine.sinks[sinkPtr]?.onOpenApp(appId, ZappProtos.ZappContext.newBuilder().setAppId(appId).setOpenPurpose(open.openPurpose).build().toByteArray())
        }
    }
    @Implementation fun OpenAppImpl(webviewGuid: String, param: ByteArray, callback: Long) =
        ZappEngine.open(webviewGuid, ZappProtos.ZappOpenAppParam.parseFrom(param), callback)
    @Implementation fun OpenAppLauncherImpl(webviewGuid: String, param: ByteArray, callback: Long): Boolean {
        val launcher = ZappProtos.ZappOpenLauncherParam.parseFrom(param)
        val appId = launcher.extraParas.appId.ifEmpty { GetLauncherAppIdImpl(launcher.runningEnv) }
        val open = ZappProtos.ZappOpenAppParam.newBuilder().setAppId(appId).setRunningEnv(launcher.runningEnv)
            .setNeedNavigate(launcher.needNavigate).build()
        // An app opened from the launcher (an invitation) gets its own web view, by its id.
        return ZappEngine.open(if (launcher.extraParas.appId.isEmpty()) webviewGuid else appId, open, callback)
    }
    @Implementation fun UpdateAppSink(webviewGuid: String, callback: Long) {
        if (callback == 0L) ZappEngine.webviewSinks.remove(webviewGuid) else ZappEngine.webviewSinks[webviewGuid] = callback
    }
    /** Opens the web view's app again, with a fresh context. */
    @Implementation fun RefreshAppImpl(webviewGuid: String, refreshType: Int): Boolean {
        val param = ZappEngine.openApps[webviewGuid] ?: return false
        return ZappEngine.open(webviewGuid, param, ZappEngine.webviewSinks[webviewGuid] ?: return false)
    }
}

@Implements(value = ZappCommonSink::class, isInAndroidSdk = false)
class ShadowZappCommonSink {
    @RealObject
    lateinit var sink: ZappCommonSink

    @Implementation fun nativeInit(): Long = ZappEngine.register(sink)
    @Implementation fun nativeUnInit(nativePtr: Long, unifyWebviewIds: Array<String>) {
        ZappEngine.sinks.remove(nativePtr)
        unifyWebviewIds.forEach { ZappEngine.webviewSinks.remove(it); ZappEngine.openApps.remove(it) }
    }
}

@Implements(value = ZappWebViewDelegate::class, isInAndroidSdk = false)
class ShadowZappWebViewDelegate {
    @RealObject
    lateinit var delegate: ZappWebViewDelegate

    @Implementation fun nativeInit() {
        ZappEngine.webView = delegate
    }
}
