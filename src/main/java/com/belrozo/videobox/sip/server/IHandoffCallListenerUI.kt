/*
 * Receives the result of a call handoff and passes it to every registered HandoffCallListener,
 * then clears the handoff call held by CmmSIPCallManager. One lazily created instance serves the
 * whole process. nativeInit and nativeUninit wrap the native handle that ListenerHandle keeps in
 * mNativeHandler.
 */
package com.belrozo.videobox.sip.server

import us.zoom.proguard.IListener
import us.zoom.proguard.ZmLogger

class IHandoffCallListenerUI : ListenerHandle() {
    companion object {
        const val TAG = "IHandoffCallListenerUI"

        @JvmStatic
        val instance: IHandoffCallListenerUI by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            IHandoffCallListenerUI()
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            // Zeroing the handle after release keeps the freed native value from being passed to
            // native code again.
            mNativeHandler = 0
        }
    }

    /**
     * Any Throwable, including errors, is handed to the default uncaught-exception handler instead
     * of being thrown to the caller. When no default handler is set, the error is silently
     * dropped.
     */
    fun OnHandOffCallResult(callId: String, stauts: Int, code: Int) {
        try {
            OnHandOffCallResultImpl(callId, stauts, code)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnHandOffCallResultImpl(callId: String?, stauts: Int, code: Int) {
        ZmLogger.e(TAG, "OnHandOffCallResultImpl begin , %s, %d, %d", callId, stauts, code)

        for (obj in mListenerList.all) {
            // Each registered listener must implement HandoffCallListener. Otherwise the cast
            // throws, the wrapper catches it, and the remaining listeners are skipped.
            val listener: HandoffCallListener = obj as HandoffCallListener
            listener.onHandOffCallResult(callId, stauts, code)
        }

        // This runs only after every listener has been notified, so listeners can still look up
        // the handoff call while they handle the result.
        CmmSIPCallManager.getInstance().setHandoffCall(null, null)

        ZmLogger.e(TAG, "OnHandOffCallResultImpl end")
    }

    open class HandoffCallListenerAdapter : HandoffCallListener {
        override fun onHandOffCallResult(callId: String?, stauts: Int, code: Int) {}
    }

    interface HandoffCallListener : IListener {
        fun onHandOffCallResult(callId: String?, stauts: Int, code: Int)
    }

}
