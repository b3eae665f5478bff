/*
 * Receives emergency service events through six protected entry points and relays them to
 * listeners. Four of them notify CmmSIPCallManager before the listeners in mListenerList. The
 * location permission prompt and the outbound emergency call info skip the manager and go only to
 * listeners. Three entry points parse protobuf payloads first. Each entry point runs its Impl
 * method inside a catch of Throwable, which is passed to the default uncaught exception handler
 * and not rethrown. The single lazily built instance supplies the native handler that
 * IEmergencyService attaches. Every listener must implement EmergencyServiceListener, since
 * dispatch casts to it.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.IListener
import us.zoom.proguard.ZmLogger

public class IEmergencyServiceListenerUI : ListenerHandle() {

    public companion object {
        /**
         * Built once on the first getInstance call. SYNCHRONIZED mode makes racing first callers
         * share that one instance.
         */
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IEmergencyServiceListenerUI()
        }

        @JvmStatic
        public fun getInstance(): IEmergencyServiceListenerUI {
            return sInstance
        }

        private const val TAG: String = "IEmergencyServiceListenerUI"
    }

    public override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * 注销监听器
     */
    public override fun nativeUninit() {
        // Release happens only while a handler is held, and the field is zeroed right after the
        // native release.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    /**
     * A native pair: the handler value that nativeInitImpl returns is the one nativeUninitImpl is
     * later given to release.
     */
    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandler: Long)

    /**
     * 是否Show Location Permission 设置页面
     */
    protected fun OnNotifyShowLocationPermissonSettings(isShow: Boolean) {
        // Any Throwable from the Impl goes to the default uncaught exception handler and is not
        // rethrown. That includes a ClassCastException from a listener of the wrong type.
        try {
            OnNotifyShowLocationPermissonSettingsImpl(isShow);
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e);
            }

        }
    }

    /**
     * Only UI listeners get this flag. The call manager is not told.
     */
    private fun OnNotifyShowLocationPermissonSettingsImpl(isShow: Boolean) {
        ZmLogger.e(TAG, "OnNotifyShowLocationPermissonSettingsImpl begin , %b", isShow)
        val all = mListenerList.all
        for (listener in all) {
            (listener as EmergencyServiceListener).onNotifyShowLocationPermissonSettings(isShow)
        }
        ZmLogger.e(TAG, "OnNotifyShowLocationPermissonSettingsImpl end")
    }

    /**
     * 通知服务地址信息更新
     */
    protected fun OnUpdateEmergencyInfoByWeb(infoData: ByteArray?, addressData: ByteArray?) {
        try {
            OnUpdateEmergencyInfoByWebImpl(infoData, addressData);
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e);
            }

        }
    }

    private fun OnUpdateEmergencyInfoByWebImpl(infoData: ByteArray?, addressData: ByteArray?) {
        ZmLogger.e(TAG, "OnUpdateEmergencyInfoByWeb begin")

        val info: PhoneProtos.CmmSIPCallEmergencyInfo?
        val addressDetailProto: PhoneProtos.CmmSIPCallAddressDetailProto?

        try {
            // Both payloads are parsed in one try. If addressData is malformed, the already parsed
            // info is discarded too and nothing is dispatched.
            info = PhoneProtos.CmmSIPCallEmergencyInfo.parseFrom(infoData)
            addressDetailProto = PhoneProtos.CmmSIPCallAddressDetailProto.parseFrom(addressData)
        } catch (e: InvalidProtocolBufferException) {
            ZmLogger.e(TAG, e, "OnUpdateEmergencyInfoByWebImpl, parse content failed!")
            return
        }

        // dispatch to call controller
        CmmSIPCallManager.getInstance().onUpdateEmergencyInfoByWeb(info, addressDetailProto)

        // for UI
        val all = mListenerList.all
        // Listeners run after the manager and receive the same parsed objects.
        for (listener in all) {
            (listener as EmergencyServiceListener).onUpdateEmergencyInfoByWeb(info, addressDetailProto)
        }
        ZmLogger.e(TAG, "OnUpdateEmergencyInfoByWebImpl end")
    }

    /**
     * 刷新服务信息
     */
    protected fun OnRefreshEmergencyByWeb(loc: Int, userLoc: Int) {
        try {
            OnRefreshEmergencyByWebImpl(loc, userLoc);
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e);
            }

        }
    }

    /**
     * The two ints go unchanged to the manager and then to each listener. No parsing or checking
     * happens here.
     */
    private fun OnRefreshEmergencyByWebImpl(loc: Int, userLoc: Int) {
        ZmLogger.e(TAG, "OnRefreshEmergencyByWebImpl begin")
        // dispatch to call controller
        CmmSIPCallManager.getInstance().onRefreshEmergencyByWeb(loc, userLoc)

        // for UI
        val all = mListenerList.all
        for (listener in all) {
            (listener as EmergencyServiceListener).onRefreshEmergencyByWeb(loc, userLoc)
        }
        ZmLogger.e(TAG, "OnRefreshEmergencyByWebImpl end")
    }

    protected fun OnNotifyCheckNomadic911Result(result: Boolean, data: ByteArray?) {
        try {
            OnNotifyCheckNomadic911ResultImpl(result, data);
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e);
            }

        }
    }

    private fun OnNotifyCheckNomadic911ResultImpl(result: Boolean, data: ByteArray?) {
        ZmLogger.e(TAG, "OnNotifyCheckNomadic911ResultImpl begin")
        // If data fails to parse, the method returns early and even the boolean result is not
        // delivered to anyone.
        val location: PhoneProtos.CmmSIPCallNomadicLocation?
        try {
            location = PhoneProtos.CmmSIPCallNomadicLocation.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            ZmLogger.e(TAG, e, "OnNotifyCheckNomadic911ResultImpl, parse content failed!")
            return
        }

        // dispatch to call controller
        CmmSIPCallManager.getInstance().onNotifyCheckNomadic911Result(result, location)
        // for UI
        val all = mListenerList.all
        // Listeners see the same result and parsed location that the manager just received.
        for (listener in all) {
            (listener as EmergencyServiceListener).onNotifyCheckNomadic911Result(result, location)
        }
        ZmLogger.e(TAG, "OnNotifyCheckNomadic911ResultImpl end")
    }

    /**
     * 通知紧急通话的call被barge状态更新
     */
    protected fun OnChangeBargeEmergencyCallStatus(
        callId: String?,
        callTime: Long,
        bargedType: Int
    ) {
        // callId may be null and is passed unchanged to the manager and the listeners.
        try {
            OnChangeBargeEmergencyCallStatusImpl(callId, callTime, bargedType);
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e);
            }

        }
    }

    private fun OnChangeBargeEmergencyCallStatusImpl(
        callId: String?,
        callTime: Long,
        bargedType: Int
    ) {
        // The log arguments callId, callTime and bargedType match %s, %d and %d in that order.
        ZmLogger.e(
            TAG,
            "OnChangeBargeEmergencyCallStatusImpl begin , %s, %d, %d",
            callId,
            callTime,
            bargedType
        )
        // dispatch to call controller
        CmmSIPCallManager.getInstance()
            .onChangeBargeEmergencyCallStatus(callId, callTime, bargedType)

        // for UI
        val all = mListenerList.all
        for (listener in all) {
            (listener as EmergencyServiceListener).onChangeBargeEmergencyCallStatus(callId, callTime, bargedType)
        }
        ZmLogger.e(TAG, "OnChangeBargeEmergencyCallStatusImpl end")
    }

    /**
     * 通知产生紧急呼叫
     */
    protected fun OnNotifyCalloutEmergencyInfo(callId: String?, infoData: ByteArray?) {
        // Both arguments may be null. infoData is parsed in the Impl before anyone is notified.
        try {
            OnNotifyCalloutEmergencyInfoImpl(callId, infoData);
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e);
            }

        }
    }

    private fun OnNotifyCalloutEmergencyInfoImpl(callId: String?, infoData: ByteArray?) {
        ZmLogger.e(TAG, "OnNotifyCalloutEmergencyInfoImpl begin")

        val info: PhoneProtos.CmmSIPCallEmergencyInfo?
        try {
            // A malformed infoData ends the event here. When it parses, only listeners receive
            // callId with the info, and the manager is never called.
            info = PhoneProtos.CmmSIPCallEmergencyInfo.parseFrom(infoData)
        } catch (e: InvalidProtocolBufferException) {
            ZmLogger.e(TAG, e, "OnNotifyCalloutEmergencyInfoImpl, parse content failed!")
            return
        }

        // for UI
        val all = mListenerList.all
        for (listener in all) {
            (listener as EmergencyServiceListener).onNotifyCalloutEmergencyInfo(callId, info)
        }
        ZmLogger.e(TAG, "OnNotifyCalloutEmergencyInfoImpl end")
    }

    /**
     * 紧急呼叫服务监听器
     */
    public interface EmergencyServiceListener : IListener {
        // 通知服务地址信息更新
        public fun onUpdateEmergencyInfoByWeb(
            info: PhoneProtos.CmmSIPCallEmergencyInfo?,
            addressDetailProto: PhoneProtos.CmmSIPCallAddressDetailProto?
        )

        // 通知产生紧急呼叫
        public fun onNotifyCalloutEmergencyInfo(
            callId: String?,
            info: PhoneProtos.CmmSIPCallEmergencyInfo?
        )

        // 空漫游判定结果
        public fun onNotifyCheckNomadic911Result(
            result: Boolean,
            location: PhoneProtos.CmmSIPCallNomadicLocation?
        )

        // 紧急通话的call被barge状态更新
        public fun onChangeBargeEmergencyCallStatus(
            callId: String?,
            callTime: Long,
            bargedType: Int
        )

        // 刷新服务信息
        public fun onRefreshEmergencyByWeb(loc: Int, userLoc: Int)

        // 是否Show Location Permission 设置页面
        public fun onNotifyShowLocationPermissonSettings(isShow: Boolean)
    }

    /**
     * Gives no-op implementations of all six callbacks, so a listener can subclass this and
     * override only what it handles.
     */
    public open class EmergencyServiceListenerAdapter : EmergencyServiceListener {
        /**
         * Called only when both byte arrays parsed. A failure in either one suppresses this call.
         */
        override fun onUpdateEmergencyInfoByWeb(
            info: PhoneProtos.CmmSIPCallEmergencyInfo?,
            addressDetailProto: PhoneProtos.CmmSIPCallAddressDetailProto?
        ) {
            // default is empty
        }

        /**
         * Only listeners get this callout event. The call manager is not notified of it.
         */
        override fun onNotifyCalloutEmergencyInfo(
            callId: String?,
            info: PhoneProtos.CmmSIPCallEmergencyInfo?
        ) {
            // default is empty
        }

        /**
         * Called with the nomadic 911 outcome and location, which are delivered only when the
         * location bytes parsed.
         */
        override fun onNotifyCheckNomadic911Result(
            result: Boolean,
            location: PhoneProtos.CmmSIPCallNomadicLocation?
        ) {
            // default is empty
        }

        /**
         * callTime and bargedType arrive exactly as OnChangeBargeEmergencyCallStatus received
         * them.
         */
        override fun onChangeBargeEmergencyCallStatus(
            callId: String?,
            callTime: Long,
            bargedType: Int
        ) {
            // default is empty
        }

        /**
         * Receives the same two ints given to OnRefreshEmergencyByWeb, after the call manager has
         * handled them.
         */
        override fun onRefreshEmergencyByWeb(loc: Int, userLoc: Int) {
            // default is empty
        }

        override fun onNotifyShowLocationPermissonSettings(isShow: Boolean) {
            // default is empty
        }
    }
}
