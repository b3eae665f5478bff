/*
 * Receives call-service events through its protected On... methods and passes each one on to the
 * SIP call manager, status notifiers and registered listeners. Each protected entry point wraps a
 * private ...Impl in a try/catch, so a failure in one event ends that dispatch but does not
 * propagate to the caller. An Impl logs, may decode protobuf bytes, filters by call id or call
 * type, updates CmmSIPCallManager or a notifier first, and then calls every element of
 * mListenerList. The one shared instance is created lazily, and native setup and teardown go
 * through nativeInit and nativeUninit.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.CallStatusNotifier
import us.zoom.proguard.IListener
import us.zoom.proguard.NewCallNotifier
import us.zoom.proguard.RegisterResult
import us.zoom.proguard.SafeStringUtil
import us.zoom.proguard.SipCallModeUtil
import us.zoom.proguard.SipDialogUtil
import us.zoom.proguard.SipFeatureUtil
import us.zoom.proguard.ZmLogger

/**
 * A ListenerHandle whose single shared object is exposed by the companion's instance property;
 * listeners register through the inherited list and receive every event this class dispatches.
 */
class ICallServiceListenerUI : ListenerHandle() {
    /**
     * Callback contract for listeners. Register and indicator events arrive here already decoded
     * as RegisterResult and CmmIndicatorStatus rather than as the raw bytes the entry points
     * receive, and DTMF ids and keys arrive as non-null strings.
     */
    interface ICallServiceListener : IListener {
        fun OnHangupAllCallsResult(success: Boolean)
        fun OnNewCallGenerated(callId: String, type: Int)
        fun OnCallTerminate(callId: String, reason: Int)
        fun OnCallStatusUpdate(callId: String, type: Int)
        fun OnCallActionResult(callId: String, action: Int, commandResult: Boolean, reason: Int)
        fun OnCallTransferResult(callId: String, commandResult: Int)
        fun OnSendDTMFResult(callId: String, key: String, success: Boolean)
        fun OnRegisterResult(result: RegisterResult)
        fun OnCallRemoteOperationFail(callId: String, reasonCode: Int, codeDetail: String?)

        /**
         * 角标信息到更新
         */
        fun OnUpdateIndicatorStatus(callId: String, status: PhoneProtos.CmmIndicatorStatus)

        /**
         * 电话信息到更新
         */
        fun OnPeerInfoUpdated(info: String?)
    }

    /**
     * Empty bodies for every callback, so a subclass overrides only the events it needs and
     * ignores the rest.
     */
    open class ICallServiceListenerDefault : ICallServiceListener {
        override fun OnHangupAllCallsResult(success: Boolean) {}
        override fun OnNewCallGenerated(callId: String, type: Int) {}
        override fun OnCallTerminate(callId: String, reason: Int) {}
        override fun OnCallStatusUpdate(callId: String, status: Int) {}
        override fun OnCallActionResult(callId: String, action: Int, commandResult: Boolean, reason: Int) {}
        override fun OnCallTransferResult(callId: String, commandResult: Int) {}
        override fun OnSendDTMFResult(callId: String, key: String, success: Boolean){}
        override fun OnRegisterResult(result: RegisterResult) {}
        override fun OnCallRemoteOperationFail(callId: String, reasonCode: Int, codeDetail: String?) {}
        override fun OnUpdateIndicatorStatus(callId: String, status: PhoneProtos.CmmIndicatorStatus) {}
        override fun OnPeerInfoUpdated(info: String?) {}
    }

    /**
     * Delegates to the JNI function nativeInitImpl and returns its Long handle unchanged.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * Releases the native side only when initialized() reports true, then zeroes mNativeHandler so
     * the released handle is not passed to nativeUninitImpl again.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    /**
     * Bodies are supplied by a loaded native library; calling either before that library is loaded
     * fails with UnsatisfiedLinkError.
     */
    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(mNativeHandle: Long)

    /**
     * Every protected entry point follows this shape. Any Throwable, including Errors, goes to the
     * thread's default uncaught-exception handler instead of leaving the method. When no default
     * handler is set, the safe call makes the exception silently dropped.
     */
    protected fun OnHangupAllCallsResult(success: Boolean) {
        try {
            OnHangupAllCallsResultImpl(success)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnHangupAllCallsResultImpl(success: Boolean) {
        ZmLogger.i(
            TAG,
            "OnHangupAllCallsResult begin, %b",
            success
        )
        // The status notifier is told before any listener, so it always sees the result first.
        CallStatusNotifier.getInstance().onHangupAllCallsResult(success)
        // Each element is cast to ICallServiceListener. An element of another type throws
        // ClassCastException, which the wrapper catches, and the remaining listeners are then
        // skipped.
        val iterator: Iterator<*> = mListenerList.all.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next() as ICallServiceListener
            listener.OnHangupAllCallsResult(success)
        }
        ZmLogger.i(TAG, "OnHangupAllCallsResult end")
    }

    protected fun OnNewCallGenerated(callId: String, type: Int) {
        try {
            OnNewCallGeneratedImpl(callId, type)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Order is NewCallNotifier, then CmmSIPCallManager, then CallStatusNotifier, and only after
     * all three have been called are the listeners called.
     */
    private fun OnNewCallGeneratedImpl(callId: String, type: Int) {
        ZmLogger.i(
            TAG,
            "OnNewCallGeneratedImpl begin, %s,%d",
            callId,
            type
        )
        NewCallNotifier.getInstance().onNewCallGenerated(callId, type)
        CmmSIPCallManager.getInstance().handleNewCallGenerated(callId, type)
        CallStatusNotifier.getInstance().onNewCallGenerated(callId, type)
        val iterator: Iterator<*> = mListenerList.all.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next() as ICallServiceListener
            listener.OnNewCallGenerated(callId, type)
        }
        ZmLogger.i(TAG, "OnNewCallGeneratedImpl end")
    }

    protected fun OnCallTerminate(callId: String, reason: Int) {
        try {
            OnCallTerminateImpl(callId, reason)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnCallTerminateImpl(callId: String, reason: Int) {
        ZmLogger.i(
            TAG,
            "OnCallTerminateImpl begin, %s,%d",
            callId,
            reason
        )
        // A call id with no known item yields null, and that case still goes through the full
        // dispatch below.
        val call: ICallItemBase? = CmmSIPCallManager.getInstance().getCallItemByCallID(callId)
        // For a call whose type is 10, the method returns before the manager, the notifier, the
        // listeners or afterCallTerminate are reached, so no part of the app hears about this
        // termination.
        if (call != null && call.getCallType() == 10) {
            ZmLogger.i(
                TAG,
                "OnCallTerminate: Compliant User join Meeting remove UI CallBackreason:$reason"
            )
            return
        }
        CmmSIPCallManager.getInstance().OnCallTerminate(callId, reason)
        CallStatusNotifier.getInstance().onCallTerminate(callId, reason)
        val iterator: Iterator<*> = mListenerList.all.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next() as ICallServiceListener
            listener.OnCallTerminate(callId, reason)
        }
        // Runs only after the listener loop has finished. If a listener throws, the wrapper
        // catches it and this step is skipped for that call.
        CmmSIPCallManager.getInstance().afterCallTerminate(callId)
        ZmLogger.i(TAG, "OnCallTerminateImpl end")
    }

    protected fun OnCallStatusUpdate(callId: String, status: Int) {
        try {
            OnCallStatusUpdateImpl(callId, status)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnCallStatusUpdateImpl(callId: String, status: Int) {
        ZmLogger.i(
            TAG,
            "OnCallStatusUpdateImpl begin, %s,%d",
            callId,
            status
        )
        val callItem: ICallItemBase? = CmmSIPCallManager.getInstance().getCallItemByCallID(callId)
        // Same type-10 filter as termination: such calls get no status update anywhere. Calls with
        // unknown ids still go through.
        if (callItem != null && callItem.getCallType() == 10) {
            ZmLogger.i(
                TAG,
                "notifyOnCallStatusUpdate: Compliant User join Meeting remove UI CallBack"
            )
            return
        }
        CmmSIPCallManager.getInstance().OnCallStatusUpdate(callId, status)
        CallStatusNotifier.getInstance().onCallStatusUpdate(callId, status)
        val iterator: Iterator<*> = mListenerList.all.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next() as ICallServiceListener
            listener.OnCallStatusUpdate(callId, status)
        }
        ZmLogger.i(TAG, "OnCallStatusUpdateImpl end")
    }

    protected fun OnCallActionResult(
        callId: String,
        action: Int,
        commandResult: Boolean,
        reason: Int
    ) {
        try {
            OnCallActionResultImpl(callId, action, commandResult, reason)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Receives the indicator status as serialized protobuf bytes; the Impl decodes them before
     * listeners see anything.
     */
    protected fun OnUpdateIndicatorStatus(callId: String, data: ByteArray?) {
        try {
            OnUpdateIndicatorStatusImpl(callId, data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnPeerInfoUpdated(info: String?) {
        try {
            OnPeerInfoUpdatedImpl(info)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Receives the registration result as serialized protobuf bytes; the Impl decodes them and
     * always wraps the outcome in a RegisterResult.
     */
    protected fun OnRegisterResult(data: ByteArray?) {
        try {
            OnRegisterResultImpl(data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnRegisterResultImpl(data: ByteArray?) {
        ZmLogger.i(TAG, "OnRegisterResultImpl start")
        // The iterator is taken before decoding. A parse failure does not end the method, so this
        // iterator is always used below.
        val iterator: Iterator<*> = mListenerList.all.iterator()
        // Null data, an empty array such as size 0, or bytes that fail to parse all give proto =
        // null without throwing. RegisterResult(null) is then still built, and the manager and
        // every listener still receive it.
        val proto = if (data != null && data!!.size > 0) {
            try {
                PhoneProtos.CmmSIPCallRegResultProto.parseFrom(data)
            } catch (e: InvalidProtocolBufferException) {
                ZmLogger.e(
                    TAG,
                    e,
                    "[OnRegisterResultImpl]exception"
                )
                null
            }
        } else {
            null
        }
        val result = RegisterResult(proto)
        ZmLogger.i(
            TAG,
            "OnRegisterResultImpl %d, %d, %s, %s",
            result.getStatus(),
            result.getCode(),
            result.getMessage(),
            result.getDetail()
        )
        // The manager handles the registration result before any listener is notified.
        CmmSIPCallManager.getInstance().handleRegisterResult(result)
        while (iterator.hasNext()) {
            val listener = iterator.next() as ICallServiceListener
            listener.OnRegisterResult(result)
        }
        ZmLogger.i(TAG, "OnRegisterResultImpl end")
    }

    private fun OnUpdateIndicatorStatusImpl(callId: String, data: ByteArray?) {
        ZmLogger.i(TAG, "OnUpdateIndicatorStatusImpl begin")
        // Unlike registration, missing data here ends the method with no notification at all.
        if (data == null) {
            return
        }
        // A parse failure is logged and returns, so listeners only ever receive a fully decoded
        // status.
        val status: PhoneProtos.CmmIndicatorStatus = try {
            PhoneProtos.CmmIndicatorStatus.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            ZmLogger.e(
                TAG,
                e,
                "OnUpdateIndicatorStatusImpl, parse content failed!"
            )
            return
        }
        // Logs call quality with %f, the three flag getters with %b and call mode with %d, in that
        // order.
        ZmLogger.i(
            TAG,
            "OnUpdateIndicatorStatusImpl callId:%s,status:%f,%b,%b,%b,%d",
            callId,
            status.getCallQuality(),
            status.getHasHdFlag(),
            status.getHasEncryptFlag(),
            status.getHasPqE2EFlag(),
            status.getCallMode()
        )
        val iterator: Iterator<*> = mListenerList.all.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next() as ICallServiceListener
            listener.OnUpdateIndicatorStatus(callId, status)
        }
        ZmLogger.i(TAG, "OnUpdateIndicatorStatusImpl end")
    }

    /**
     * Transfer results have no call-type filter: the manager and then every listener always
     * receive them.
     */
    private fun OnCallTransferResultImpl(callId: String, commandResult: Int) {
        ZmLogger.i(
            TAG,
            "OnCallTransferResultImpl begin, %s,%d",
            callId,
            commandResult
        )
        CmmSIPCallManager.getInstance().handleCallTransferResult(callId, commandResult)
        val iterator: Iterator<*> = mListenerList.all.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next() as ICallServiceListener
            listener.OnCallTransferResult(callId, commandResult)
        }
        ZmLogger.i(TAG, "OnCallTransferResultImpl end")
    }

    protected fun OnCallTransferResult(callId: String, commandResult: Int) {
        try {
            OnCallTransferResultImpl(callId, commandResult)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    protected fun OnCallRemoteOperationFail(callId: String, reasonCode: Int, codeDetail: String?) {
        try {
            OnCallRemoteOperationFailImpl(callId, reasonCode, codeDetail)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnCallRemoteOperationFailImpl(
        callId: String,
        reasonCode: Int,
        codeDetail: String?
    ) {
        ZmLogger.i(
            TAG,
            "OnCallRemoteOperationFailImpl begin, %s,%d,%s",
            callId,
            reasonCode,
            codeDetail
        )
        // With the feature enabled, reason code 807 is handled here before the call id is checked,
        // so it applies even to a null or empty id. It shows a dialog when SipCallModeUtil is
        // active and otherwise tells the manager. In both cases no listener is called.
        if (SipFeatureUtil.isFeatureEnabled() && reasonCode == 807) {
            if (SipCallModeUtil.isActive()) {
                SipDialogUtil.showDialog()
            } else {
                CmmSIPCallManager.getInstance().onRemoteOperationFailed()
            }
            return
        }
        // For any other reason code, a null or empty call id ends handling after the first log
        // line.
        if (SafeStringUtil.isEmptyOrNull(callId)) {
            return
        }
        // The value SafeStringUtil.safeString returns is what the second log line and the manager
        // receive.
        val codeDetailFinal = SafeStringUtil.safeString(codeDetail)
        ZmLogger.i(
            TAG,
            "OnCallRemoteOperationFailImpl begin, %s,%d,%s",
            callId,
            reasonCode,
            codeDetailFinal
        )
        val call: ICallItemBase? = CmmSIPCallManager.getInstance().getCallItemByCallID(callId)
        // Type-10 calls stop here, so neither the manager nor any listener sees the failure.
        if (call != null && call.getCallType() == 10) {
            ZmLogger.i(
                TAG,
                "OnCallRemoteOperationFail: Compliant User join Meeting remove UI CallBackcodeDetail:$codeDetailFinal,reasonCode$reasonCode"
            )
            return
        }
        CmmSIPCallManager.getInstance().handleCallRemoteOperationFail(callId, reasonCode, codeDetailFinal)
        val iterator: Iterator<*> = mListenerList.all.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next() as ICallServiceListener
            listener.OnCallRemoteOperationFail(callId, reasonCode, codeDetail)
        }
        ZmLogger.i(TAG, "OnCallRemoteOperationFailImpl end")
    }

    /**
     * Unlike the listener interface, this accepts nullable id and key; the Impl turns them into
     * the non-null strings listeners need.
     */
    protected fun OnSendDTMFResult(callId: String?, key: String?, success: Boolean) {
        try {
            OnSendDTMFResultImpl(callId, key, success)
        } catch (t: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun OnSendDTMFResultImpl(callId: String?, key: String?, success: Boolean) {
        ZmLogger.i(
            TAG,
            "OnSendDTMFResultImpl begin, %s,%s,%b",
            callId,
            key,
            success
        )
        // A null or empty call id is logged above but reaches no listener.
        if (SafeStringUtil.isEmptyOrNull(callId)) {
            return
        }
        val iterator: Iterator<*> = mListenerList.all.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next() as ICallServiceListener
            // safeString supplies the String values that the interface's non-null parameters
            // require, so a null key still reaches listeners as a String.
            listener.OnSendDTMFResult(SafeStringUtil.safeString(callId), SafeStringUtil.safeString(key), success)
        }
        ZmLogger.i(TAG, "OnSendDTMFResultImpl end")
    }

    private fun OnCallActionResultImpl(
        callId: String,
        action: Int,
        commandResult: Boolean,
        reason: Int
    ) {
        ZmLogger.i(
            TAG,
            "OnCallActionResultImpl begin, %s,%d,%b,%d",
            callId,
            action,
            commandResult,
            reason
        )
        val call: ICallItemBase? = CmmSIPCallManager.getInstance().getCallItemByCallID(callId)
        // Same type-10 filter: action results for such calls are dropped before the manager and
        // listeners.
        if (call != null && call.getCallType() == 10) {
            ZmLogger.i(
                TAG,
                "OnCallActionResult: Compliant User join Meeting remove UI CallBack"
            )
            return
        }
        // The manager processes the action result before any listener sees it.
        CmmSIPCallManager.getInstance().handleCallActionResult(callId, action, commandResult, reason)
        val iterator: Iterator<*> = mListenerList.all.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next() as ICallServiceListener
            listener.OnCallActionResult(callId, action, commandResult, reason)
        }
        ZmLogger.i(TAG, "OnCallActionResultImpl end")
    }

    /**
     * No filtering and no manager step: every listener gets info as is, including null.
     */
    private fun OnPeerInfoUpdatedImpl(info: String?) {
        ZmLogger.i(TAG, "OnPeerInfoUpdatedImpl begin, %s", info)
        val iterator: Iterator<*> = mListenerList.all.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next() as ICallServiceListener
            listener.OnPeerInfoUpdated(info)
        }
        ZmLogger.i(TAG, "OnPeerInfoUpdatedImpl end")
    }

    /**
     * Public entry that goes through the same protected wrapper, so Kotlin callers get the same
     * error handling as the protected path.
     */
    fun handleOnNewCallGenerated(callId: String, type: Int) {
        OnNewCallGenerated(callId, type)
    }

    /**
     * Public entry into the termination path, including the type-10 filter and the
     * afterCallTerminate step.
     */
    fun handleOnCallTerminate(callId: String, reason: Int) {
        OnCallTerminate(callId, reason)
    }

    companion object {
        /**
         * Tag used on every log line this class writes.
         */
        const val TAG = "ICallServiceListenerUI"

        @JvmStatic
        val instance: ICallServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ICallServiceListenerUI() }
    }
}
