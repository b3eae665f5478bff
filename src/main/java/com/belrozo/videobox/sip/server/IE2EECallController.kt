/*
 * Wraps a native E2EE call controller handle. registerListener attaches the shared
 * IE2EECallListenerUI singleton's native handler to it, and startE2EE asks native code to put a
 * call into encrypted mode. A zero handle makes registerListener do nothing and makes startE2EE
 * return false.
 */
package com.belrozo.videobox.sip.server

/**
 * e2ee  controller的代理类
 */
public class IE2EECallController(private val nativeHandle: Long) {

    public fun getNativeHandle(): Long {
        return nativeHandle
    }

    /**
     * 监听E2EE call事件
     */
    public fun registerListener() {
        if (nativeHandle == 0L) {
            return
        }

        val e2EECallListenerUI: IE2EECallListenerUI = IE2EECallListenerUI.getInstance()
        // The singleton is initialized on first use. A zero result from init() means there is no
        // native handler, so nothing is attached.
        if (!e2EECallListenerUI.initialized()) {
            if (e2EECallListenerUI.init() == 0L) {
                return
            }
        }

        setListenerImpl(nativeHandle, e2EECallListenerUI.mNativeHandler)
    }

    /**
     * 开始进入E2EE加密通话模式
     * @param callId 待开启的callId
     * @return result
     */
    public fun startE2EE(callId: String): Boolean {
        val res = false
        if (nativeHandle == 0L) {
            return res
        }

        return startE2EEImpl(nativeHandle, callId)
    }

    private external
    fun setListenerImpl(handle: Long, nativeHandler: Long)

    private external
    fun startE2EEImpl(handle: Long, callId: String?): Boolean

}
