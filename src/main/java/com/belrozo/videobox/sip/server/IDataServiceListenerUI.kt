/*
 * Singleton sink for data-service callbacks. The callback parses the response bytes into a
 * protobuf and passes it, or null, with the success flag to every registered Listener. nativeInit
 * and nativeUninit create and release the handle that is registered with the engine.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import java.io.IOException
import us.zoom.proguard.IListener
import us.zoom.proguard.ZmLogger

/**
 * Hands the answers of the data service's queries to the app's listeners.
 */
class IDataServiceListenerUI : ListenerHandle() {

    companion object {
        const val TAG = "IDataServiceListenerUI"
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IDataServiceListenerUI() }

        @JvmStatic
        fun getInstance(): IDataServiceListenerUI = sInstance
    }

    interface Listener : IListener {
        fun onRequestDoneForQueryPBXUserInfo(success: Boolean, response: PhoneProtos.CmmPBXWebResponseProto?)
    }

    override fun nativeInit(): Long = nativeInitImpl()

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            // Zeroing the handle makes initialized() false, so a later init creates a fresh native
            // object.
            mNativeHandler = 0
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandler: Long)

    protected fun OnRequestDoneForQueryPBXUserInfo(success: Boolean, data: ByteArray?) {
        // Nothing thrown while handling reaches the caller: it goes to the default uncaught
        // exception handler, or is dropped when none is set.
        try {
            OnRequestDoneForQueryPBXUserInfoImpl(success, data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnRequestDoneForQueryPBXUserInfoImpl(success: Boolean, data: ByteArray?) {
        ZmLogger.e(TAG, "OnRequestDoneForQueryPBXUserInfoImpl begin, %b", success)
        val response = try {
            // Null or empty data, or bytes that fail to parse, still notify the listeners, with a
            // null response.
            if (data == null || data.isEmpty()) null else PhoneProtos.CmmPBXWebResponseProto.parseFrom(data)
        } catch (e: IOException) {
            ZmLogger.e(TAG, e, "OnRequestDoneForQueryPBXUserInfoImpl")
            null
        }
        // Iterates a snapshot, so listeners may be added or removed during the callback; a
        // registered object that is not a Listener throws here, and the wrapper passes that on.
        for (listener in mListenerList.all) {
            (listener as Listener).onRequestDoneForQueryPBXUserInfo(success, response)
        }
        ZmLogger.e(TAG, "OnRequestDoneForQueryPBXUserInfoImpl end")
    }
}
