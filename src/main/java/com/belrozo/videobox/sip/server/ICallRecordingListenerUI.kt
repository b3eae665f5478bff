/*
 * Passes call recording events to every listener registered in mListenerList. One lazily created
 * instance is shared; nativeInit obtains its native handle and nativeUninit releases it. Each
 * protected On… method wraps its Impl in try/catch and hands any throwable to the default uncaught
 * exception handler instead of rethrowing it. Each Impl logs begin and end around a loop that
 * calls the matching callback on all listeners. ICallRecordingListenerAdapter supplies empty
 * bodies so a listener can override only the callbacks it needs.
 */
package com.belrozo.videobox.sip.server

import us.zoom.proguard.IListener
import us.zoom.proguard.ZmLogger

class ICallRecordingListenerUI : ListenerHandle() {

    companion object {
        const val TAG: String = "ICallRecordingListenerUI"

        @JvmStatic
        val instance: ICallRecordingListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ICallRecordingListenerUI() }

    }

    override  fun nativeInit(): Long {
        return nativeInitImpl()
    }

    private external fun nativeInitImpl(): Long

    override fun nativeUninit() {
        // Returns early when not initialized. mNativeHandler is cleared to 0 after release so the
        // same handle is not passed to nativeUninitImpl again.
        if (!initialized()) {
            return
        }

        nativeUninitImpl(mNativeHandler);
        mNativeHandler = 0;
    }

    private external fun nativeUninitImpl(mNativeHandler: Long)

    interface ICallRecordingListener: IListener {
        fun onCallAutoRecordingEvent(callId: String?, startOrStop: Int, reason: Int)
        fun onCallRecordingResult(callId: String?, startOrStop: Int, errorCode: Int)
        fun onCallRecordingStatusUpdate(callId: String?, status: Int)
    }

    /**
     * All three callbacks are empty, so subclasses receive every event and ignore any they do not
     * override.
     */
    open class ICallRecordingListenerAdapter : ICallRecordingListener {
        override fun onCallRecordingResult(callId: String?, startOrStop: Int, errorCode: Int) {
            // ignore
        }

        override fun onCallAutoRecordingEvent(callId: String?, startOrStop: Int, reason: Int) {
            // ignore
            }

        override fun onCallRecordingStatusUpdate(callId: String?, status: Int) {
            // ignore
            }
    }

    protected fun OnCallAutoRecordingEvent(callid: String, startOrStop: Int, reason: Int) {
        try {
            OnCallAutoRecordingEventImpl(callId = callid, startOrStop = startOrStop, reason = reason)
        } catch (ex: Throwable) {
            // Throwables, Errors included, are reported rather than propagated. If no default
            // handler is installed, the safe call makes this a no-op and the throwable is dropped.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), ex)
        }
    }

    protected fun OnCallRecordingResult(callId: String, startOrStop: Int, errorCode: Int) {
        try {
            OnCallRecordingResultImpl(callId = callId, startOrStop = startOrStop, errorCode = errorCode)
        } catch (ex: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), ex)
        }
    }
    protected fun OnCallRecordingStatusUpdate(callId: String, status: Int) {
        try {
            OnCallRecordingStatusUpdateImpl(callId = callId, status = status)
        } catch (ex: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), ex)
        }
    }

    private fun OnCallAutoRecordingEventImpl(callId: String?, startOrStop: Int, reason: Int) {
        ZmLogger.e(TAG, "OnCallAutoRecordingEventImpl begin, %s, %d", callId, startOrStop);
        // Every entry is cast to ICallRecordingListener. A ClassCastException or a listener's
        // exception ends the loop, so later listeners miss the event; the calling On… method then
        // reports it.
        for (listener in mListenerList.all) {
            (listener as ICallRecordingListener).onCallAutoRecordingEvent(callId = callId, startOrStop = startOrStop, reason= reason)
        }
        ZmLogger.e(TAG, "OnCallAutoRecordingEventImpl end")
    }

    private fun OnCallRecordingResultImpl(callId: String?, startOrStop: Int, errorCode: Int) {
        ZmLogger.e(TAG, "OnCallRecordingResultImpl begin, %s,%d,%d", callId, startOrStop, errorCode);
        for (listener in mListenerList.all) {
            (listener as ICallRecordingListener).onCallRecordingResult(callId = callId, startOrStop = startOrStop, errorCode = errorCode)
        }
        ZmLogger.e(TAG, "OnCallRecordingResultImpl end")
    }

    /**
     * Unlike the other two Impls, this one takes callId as non-null, matching its caller
     * OnCallRecordingStatusUpdate.
     */
    private fun OnCallRecordingStatusUpdateImpl(callId: String, status: Int) {
        ZmLogger.e(TAG, "OnCallRecordingStatusUpdateImpl begin, %s,%d", callId, status);
        for (listener in mListenerList.all) {
            (listener as ICallRecordingListener).onCallRecordingStatusUpdate(callId = callId, status = status)
        }
        ZmLogger.e(TAG, "OnCallRecordingStatusUpdateImpl end")
    }
}
