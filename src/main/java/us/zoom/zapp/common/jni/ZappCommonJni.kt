/*
 * Kotlin side of the native app bridge. Each public method logs, loads the native libraries on
 * first use, checks the main thread where required, and forwards to an external function.
 * Parameters are serialized to protobuf bytes before crossing, and lab app info coming back is
 * parsed from bytes. Callbacks travel as ZappCommonSink objects, whose nativePtr is what native
 * receives. sinks holds one sink per webview guid, so updateAppCallback can tell whether the
 * callback changed and unbind the old sink.
 */
package us.zoom.zapp.common.jni

import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.OpenAppParam
import us.zoom.proguard.OpenLauncherParam
import us.zoom.proguard.ZMLog
import us.zoom.proguard.ZappCommonApi
import us.zoom.proguard.ZmLogger
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.protos.ZappProtos.OpenLauncherExtraPara
import us.zoom.zapp.protos.ZappProtos.ZappOpenLauncherParam
import us.zoom.zapp.protos.ZappProtos.ZoomLabAppInfo

class ZappCommonJni(
    private val debugMode: Boolean
) : ZappCommonApi {

    companion object {
        private const val TAG = "ZappCommonJni"
    }

    private var libraryLoaded = false

    /**
     * Keyed by webview guid; openApp and openAppLauncher overwrite the entry, while
     * updateAppCallback replaces or removes it.
     */
    private val sinks = hashMapOf<String, ZappCommonSink>()

    private val webViewDelegate: ZappWebViewDelegate = ZappWebViewDelegate()

    override fun getAppInLabByIndex(
        appIndex: Int
    ): ZoomLabAppInfo {
        ZmLogger.i(TAG, "getAppInLabByIndex, appIndex: $appIndex")
        ensureLoaded()

        // Null bytes and bytes that fail to parse both end in an empty default ZoomLabAppInfo
        // rather than an exception.
        val info = GetAppInLabByIndex(appIndex, debugMode)
        if (info != null) {
            try {
                return ZoomLabAppInfo.parseFrom(info)
            } catch (e: InvalidProtocolBufferException) {
                // Falls back to an empty app info below.
            }
        }

        return ZoomLabAppInfo.newBuilder().build()
    }

    override fun getLauncherAppId(
        runningEnv: Int,
    ): String {
        ZmLogger.i(TAG, "getLauncherAppId, runningEnv: $runningEnv")
        ensureLoaded()
        ZMLog.checkMainThread("getLauncherAppId must be called in main thread")
        return GetLauncherAppIdImpl(runningEnv)
    }

    private fun ensureLoaded() {
        if (!libraryLoaded) {
            loadLibraries()
        }
    }

    /**
     * Loads zAppJNI, then zApp, then runs the delegate's native init before this object's. The
     * flag is set before the loads, so later calls return at once even if a load threw.
     */
    fun loadLibraries() {
        if (libraryLoaded) return
        libraryLoaded = true
        System.loadLibrary("zAppJNI")
        System.loadLibrary("zApp")
        webViewDelegate.nativeInit()
        nativeInit(debugMode)
    }

    override fun handleNonAppWebMessage(
        webviewGuid: String,
        message: String,
        runningEnv: Int,
    ) {
        ZmLogger.i(TAG, "handleNonAppWebMessage, runningEnv: $runningEnv, message: $message, webviewGuid: $webviewGuid")
        ensureLoaded()
        ZMLog.checkMainThread("handleNonAppWebMessage must be called in main thread")
        HandleNonAppWebMessageImpl(webviewGuid, message, runningEnv)
    }

    override fun updateAppCallback(
        webviewGuid: String,
        callback: ZappCommonCallback?,
    ) {
        ZmLogger.i(TAG, "updateAppCallback, webviewGuid: $webviewGuid， zappCallback: $callback")
        ensureLoaded()
        ZMLog.checkMainThread("updateAppCallback must be called in main thread")
        val target = sinks[webviewGuid]
        // The registered sink already serves this callback, so native already has the right
        // pointer.
        if (target != null && target.callback === callback) {
            // ignore;
            ZmLogger.i(TAG, "updateAppCallback: callback is not changed, ignore")
            return
        }
        // The old sink stops tracking this guid and leaves the map before a new one is made. A null
        // callback passes 0 as the native pointer.
        sinks.remove(webviewGuid)?.unbindWebview(webviewGuid)
        // With a null callback no sink is created or stored, so the guid has no entry in sinks
        // afterwards.
        val sink = callback?.let {
            ZappCommonSink(it).also {
                it.bindWebview(webviewGuid)
                sinks[webviewGuid] = it
            }
        }
        UpdateAppSink(webviewGuid, sink?.nativePtr ?: 0L)
    }

    override fun refreshApp(
        webviewGuid: String,
        refreshType: Int,
    ): Boolean {
        ZmLogger.i(TAG, "refreshApp, guid: $webviewGuid, refreshType: $refreshType")
        ensureLoaded()
        ZMLog.checkMainThread("refreshApp must be called in main thread")
        return RefreshAppImpl(webviewGuid, refreshType)
    }

    override fun openApp(
        webviewGuid: String,
        openAppParam: OpenAppParam,
        zappCallback: ZappCommonCallback
    ): Boolean {
        ZmLogger.i(TAG, "openApp, guid: $webviewGuid, openAppParam: $openAppParam")
        ensureLoaded()
        ZMLog.checkMainThread("openApp must be called in main thread")
        // The sink is stored in sinks before the native call, so a later updateAppCallback with
        // the same callback object for this guid is ignored.
        val sink = ZappCommonSink(zappCallback)
        sink.bindWebview(webviewGuid)
        sinks[webviewGuid] = sink

        // Every field of openAppParam is copied into ZappOpenAppParam, and exTraParas entries are
        // merged into the message's map before it is sent as bytes.
        val openApp: ByteArray = ZappProtos.ZappOpenAppParam.newBuilder()
            .setAppId(openAppParam.appId)
            .setAction(openAppParam.action)
            .setRunningEnv(openAppParam.runningEnv)
            .setAllowAllWhiteDomains(openAppParam.allowAllWhiteDomains)
            .setInvitationUUID(openAppParam.invitationUUID)
            .setOpenPurpose(openAppParam.openPurpose)
            .setIsTransferredApp(openAppParam.isTransferredApp)
            .setTargetUrl(openAppParam.targetUrl)
            .setNeedNavigate(openAppParam.needNavigate)
            .setType(openAppParam.type)
            .setNavigationCheckType(openAppParam.navigationCheckType)
            .putAllExTraParas(openAppParam.exTraParas)
            .build()
            .toByteArray()

        return OpenAppImpl(
            webviewGuid,
            openApp,
            sink.nativePtr
        )
    }

    override fun openAppLauncher(
        webviewGuid: String,
        openLauncherParam: OpenLauncherParam,
        zappCallback: ZappCommonCallback
    ): Boolean {
        ZmLogger.i(TAG, "openAppLauncher, guid: $webviewGuid, launcherParam: $openLauncherParam")
        ensureLoaded()
        ZMLog.checkMainThread("openAppLauncher must be called in main thread")
        val sink = ZappCommonSink(zappCallback)
        sink.bindWebview(webviewGuid)
        sinks[webviewGuid] = sink

        // appId, channelId and inClientOauthUrl go into a nested OpenLauncherExtraPara, while
        // runningEnv, purpose and needNavigate sit on the top-level message.
        val openParam = ZappOpenLauncherParam.newBuilder()
            .setRunningEnv(openLauncherParam.runningEnv)
            .setPurpose(openLauncherParam.purpose)
            .setNeedNavigate(openLauncherParam.needNavigate)
            .setExtraParas(
                OpenLauncherExtraPara.newBuilder()
                    .setAppId(openLauncherParam.appId)
                    .setChannelId(openLauncherParam.channelId)
                    .setInClientOauthUrl(openLauncherParam.inClientOauthUrl)
                    .build()
            )
            .build()
            .toByteArray()
        return OpenAppLauncherImpl(
            webviewGuid,
            openParam,
            sink.nativePtr
        )
    }

    /**
     * Called once, from loadLibraries, with the same debug flag that GetAppInLabByIndex also
     * receives on each call.
     */
    private external fun nativeInit(debugMode: Boolean)

    private external fun GetLauncherAppIdImpl(
        runningEnv: Int
    ): String

    private external fun HandleNonAppWebMessageImpl(
        webviewGuid: String,
        message: String,
        runningEnv: Int,
    )

    private external fun OpenAppLauncherImpl(
        webviewGuid: String,
        param: ByteArray,
        callback: Long,
    ): Boolean

    private external fun OpenAppImpl(
        webviewGuid: String,
        param: ByteArray,
        callback: Long
    ): Boolean

    private external fun UpdateAppSink(
        webviewGuid: String,
        callback: Long,
    )

    private external fun RefreshAppImpl(
        webviewGuid: String,
        refreshType: Int,
    ): Boolean

    private external fun GetAppInLabByIndex(
        appIndex: Int,
        debugMode: Boolean
    ): ByteArray?

}
