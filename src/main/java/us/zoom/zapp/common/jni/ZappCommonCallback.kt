/*
 * Base class whose open methods receive events from native app code through a ZappCommonSink; by
 * default it denies navigation and adds no headers. It observes its lifecycle owner, and on
 * ON_DESTROY it destroys the bound sink, stops observing and calls onDestroyed.
 */
package us.zoom.zapp.common.jni

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

open class ZappCommonCallback(
    private val lifecycleOwner: LifecycleOwner
) {
    /**
     * bindSink must have run before ON_DESTROY, because reading the lateinit commonSink before it
     * is set throws.
     */
    private val destroyObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (source == lifecycleOwner && event == Lifecycle.Event.ON_DESTROY) {
                commonSink.destroy()
                lifecycleOwner.lifecycle.removeObserver(this)
                onDestroyed()
            }
        }
    }

    open fun onChatAppStatusChange(
        appId: String,
        status: Int,
    ) {}

    open fun onProductTokenExpired(type: Int) {}

    open fun isAllowNavigate(unifyWebviewId: String, url: String): Boolean {
        return false
    }

    open fun getExtraHeaders(unifyWebviewId: String): Map<String, String> {
        return emptyMap()
    }

    open fun onOpenApp(
        unifyWebViewId: String,
        openAppResult: ByteArray,
    ) {

    }

    open fun onCheckHasSound(
        unifyWebViewId: String,
        hasSound: Boolean,
    ) {

    }

    protected open fun onDestroyed() {

    }

    /**
     * Runs after destroyObserver is initialized, since property initializers and init blocks run
     * in declaration order.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(destroyObserver)
    }

    fun bindSink(zappCommonSink: ZappCommonSink) {
        commonSink = zappCommonSink
    }

    lateinit var commonSink: ZappCommonSink
}
