/*
 * Receives E2EE call events through three protected entry points and relays them. Where the code
 * does so, it notifies CmmSIPCallManager first and then every listener in mListenerList. Each
 * entry point runs its Impl method inside a catch of Throwable. The error goes to the thread's
 * default uncaught exception handler and is not rethrown, and it is dropped if no handler is set.
 * One process-wide instance exists, and its native handler is what the controllers register. Every
 * registered listener must implement IE2EECallListener, because dispatch casts to it.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import java.io.IOException
import us.zoom.proguard.E2EECallResult
import us.zoom.proguard.IListener
import us.zoom.proguard.ZmLogger

public class IE2EECallListenerUI : ListenerHandle() {

    public companion object {
        /**
         * LazyThreadSafetyMode.SYNCHRONIZED makes concurrent first calls to getInstance build only
         * one instance.
         */
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IE2EECallListenerUI()
        }

        @JvmStatic
        public fun getInstance(): IE2EECallListenerUI {
            return sInstance
        }

        const val TAG: String = "IE2EECallListenerUI"
    }

    public override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * 注销监听器
     */
    public override fun nativeUninit() {
        // The native handler is released only while one is held. mNativeHandler is zeroed right
        // after the native release.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandler: Long)

    /**
     * 是否执行AutoE2EE
     */
    protected fun NotifyAutoE2EEStart(callId: String) {
        try {
            NotifyAutoE2EEStartImpl(callId);
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e);
            }

        }
    }

    private fun NotifyAutoE2EEStartImpl(callId: String) {
        ZmLogger.e(TAG, "NotifyAutoE2EEStartImpl begin, %s", callId)
        // dispatch to call controller
        CmmSIPCallManager.getInstance().autoE2EEStart(callId)

        // Listeners run only after the call manager has handled the same callId.
        val all = mListenerList.all
        for (listener in all) {
            (listener as IE2EECallListener).onAutoE2EEStart(callId)
        }
        ZmLogger.e(TAG, "NotifyAutoE2EEStartImpl end")
    }

    /**
     * e2ee呼叫开始的结果回调
     * @param callId 会话id
     * @param e2EECallResult E2EE call结果数据
     */
    protected fun OnE2EECallStartedResult(callId: String, e2EECallResult: ByteArray) {
        try {
            OnE2EECallStartedResultImpl(callId, e2EECallResult);
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e);
            }

        }
    }

    private fun OnE2EECallStartedResultImpl(callId: String, e2EECallResult: ByteArray) {
        ZmLogger.e(TAG, "OnE2EECallStartedResultImpl begin, ")
        val proto: PhoneProtos.CmmSIPCallE2EEResultProto?
        val result: E2EECallResult?

        try {
            // A payload that fails to parse is logged and dropped, so neither the manager nor any
            // listener hears about this call's result.
            proto = PhoneProtos.CmmSIPCallE2EEResultProto.parseFrom(e2EECallResult)
        } catch (e: IOException) {
            ZmLogger.e(TAG, "OnE2EECallStartedResultImpl parse data failed!")
            return
        }

        if (proto == null) {
            return
        }

        // One E2EECallResult is built from the proto, and that same object goes to the manager and
        // to every listener.
        result = E2EECallResult(proto)
        CmmSIPCallManager.getInstance().onE2EECallStarted(callId, result)

        val all = mListenerList.all
        for (listener in all) {
            (listener as IE2EECallListener).onE2EECallStarted(callId, result)
        }
        ZmLogger.e(TAG, "OnE2EECallStartedResultImpl end")
    }

    protected fun OnReceiveE2EECallRequest(callId: String) {
        try {
            OnReceiveE2EECallRequestImpl(callId);
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e);
            }

        }
    }

    /**
     * Unlike the other two events, this one goes only to listeners. CmmSIPCallManager is not
     * notified.
     */
    private fun OnReceiveE2EECallRequestImpl(callId: String) {
        ZmLogger.e(TAG, "OnReceiveE2EECallRequestImpl begin, %s", callId)
        // for UI
        val all = mListenerList.all
        for (listener in all) {
            (listener as IE2EECallListener).onReceiveE2EECallRequest(callId)
        }
        ZmLogger.e(TAG, "OnReceiveE2EECallRequestImpl end")
    }

    /**
     * interface for handling e2ee call event
     */
    public interface IE2EECallListener : IListener {
        /**
         * Parameters are nullable for implementers, though the dispatch code here always passes
         * non-null values.
         */
        fun onAutoE2EEStart(callId: String?)

        fun onE2EECallStarted(callId: String?, e2EECallResult: E2EECallResult?)

        fun onReceiveE2EECallRequest(callId: String?)

    }

    /**
     * Gives empty implementations of all three callbacks, so a subclass overrides only the events
     * it needs.
     */
    public open class IE2EECallListenerAdapter : IE2EECallListener {
        public override fun onAutoE2EEStart(callId: String?) {
            // default is empty
        }

        public override fun onE2EECallStarted(callId: String?, e2EECallResult: E2EECallResult?) {
            // default is empty
        }

        public override fun onReceiveE2EECallRequest(callId: String?) {
            // default is empty
        }
    }
}
