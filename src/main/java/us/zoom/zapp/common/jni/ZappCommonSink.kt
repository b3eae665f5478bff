/*
 * Adapter from native calls to a ZappCommonCallback: each interface method forwards to the
 * matching callback method. The constructor binds the sink to its callback, so the callback's
 * lifecycle can destroy it. It also tracks the webview ids it serves and hands them to native when
 * destroyed.
 */
package us.zoom.zapp.common.jni

import androidx.annotation.Keep
import us.zoom.proguard.ZappCommonSinkApi
import us.zoom.proguard.ZmLogger

@Keep
class ZappCommonSink(val callback: ZappCommonCallback) : ZappCommonSinkApi {

    companion object {
        private const val TAG = "ZappCommonSink"
    }

    /**
     * Holds no duplicates; bindWebview and unbindWebview replace the array instead of editing it
     * in place.
     */
    private var unifyWebviewIds: Array<String> = emptyArray()

    /**
     * Assigned before the init block runs, so the pointer already exists when the callback binds
     * this sink.
     */
    val nativePtr: Long = nativeInit()

    private external fun nativeInit(): Long

    private external fun nativeUnInit(nativePtr: Long, unifyWebviewIds: Array<String>)

    init {
        callback.bindSink(this)
    }

    override fun IsAllowNavigate(
        unifyWebViewId: String,
        url: String
    ): Boolean {
        return callback.isAllowNavigate(unifyWebViewId, url)
    }

    override fun GetExtraRequestHeaderMap(unifyWebviewId: String): Array<String> {
        // Flattens the map into alternating keys and values, e.g. {A=1, B=2} becomes [A, 1, B, 2];
        // an empty map gives an empty array.
        return callback.getExtraHeaders(unifyWebviewId).flatMap { entry ->
            listOf(entry.key, entry.value)
        }.toTypedArray().also {
            ZmLogger.e(TAG, "GetExtraRequestHeaderMap: ${it.contentToString()}")
        }
    }

    override fun OnChatAppStatusChange(
        appId: String,
        type: Int
    ) {
        callback.onChatAppStatusChange(appId, type)
    }

    override fun OnProductTokenExpired(type: Int) {
        callback.onProductTokenExpired(type)
    }

    override fun onOpenApp(unifyWebViewId: String, openAppResult: ByteArray) {
        callback.onOpenApp(unifyWebViewId, openAppResult)
    }

    override fun OnCheckHasSound(unifyWebViewId: String, hasSound: Boolean) {
        callback.onCheckHasSound(unifyWebViewId, hasSound)
    }

    fun bindWebview(unifyWebviewId: String) {
        if (!unifyWebviewIds.contains(unifyWebviewId)) {
            unifyWebviewIds += unifyWebviewId
        }
    }

    /**
     * Passes every currently bound id to native, then clears the list; nativePtr itself is not
     * reset.
     */
    fun destroy() {
        nativeUnInit(nativePtr, unifyWebviewIds)
        unifyWebviewIds = emptyArray()
    }

    fun unbindWebview(unifyWebviewId: String) {
        if (unifyWebviewIds.contains(unifyWebviewId)) {
            unifyWebviewIds = unifyWebviewIds.filter { it != unifyWebviewId }.toTypedArray()
        }
    }
}
