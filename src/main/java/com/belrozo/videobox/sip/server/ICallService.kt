/*
 * Wraps one native call-service handle and connects it to the shared call-service listener sink;
 * the call-item lookups return 0 here unless a subclass overrides them.
 */
package com.belrozo.videobox.sip.server

/** A call service of the engine; the call-lifecycle sink listens to it. */
open class ICallService(private val nativeHandle: Long) {

    fun getNativeHandle(): Long = nativeHandle

    open fun getCallItemByIndex(index: Int): Long = 0

    open fun getCallItemByCallId(callId: String?): Long = 0

    fun setListener() {
        if (nativeHandle == 0L) {
            return
        }
        val listenerUI = ICallServiceListenerUI.instance
        // Nothing is registered when the sink's native object cannot be created, that is, when
        // init returns 0.
        if (!listenerUI.initialized() && listenerUI.init() == 0L) {
            return
        }
        setListenerImpl(nativeHandle, listenerUI.mNativeHandler)
    }

    private external fun setListenerImpl(nativeHandle: Long, listener: Long)
}
