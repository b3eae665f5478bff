/*
 * Turns live-transcription events delivered as serialized protobuf bytes into parsed messages and
 * passes them to each registered LiveTranscriptionCallListener. One lazily created instance serves
 * the process. Each event has a public wrapper that routes any Throwable to the default
 * uncaught-exception handler, and a private Impl that parses, checks for failure and fans out. A
 * payload that fails to parse notifies no one.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import java.io.IOException
import us.zoom.proguard.IListener
import us.zoom.proguard.ZmLogger

class ILiveTranscriptionCallListenerUI : ListenerHandle() {
    companion object {
        const val TAG = "ILiveTranscriptionCallListenerUI"

        @JvmStatic
        val instance: ILiveTranscriptionCallListenerUI by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ILiveTranscriptionCallListenerUI()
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
            // The handle is reset once released, so the stale native value is not reused.
            mNativeHandler = 0
        }
    }


    /**
     * Exceptions are caught here so they never leave through the caller. If no default handler is
     * installed, they are discarded.
     */
    protected fun OnReceivedLiveTranscriptionSentence(callId: String?, seqID: Int, speakerId: Int, payload: ByteArray?) {
        try {
            OnReceivedLiveTranscriptionSentenceImpl(callId, seqID, speakerId, payload)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    private fun OnReceivedLiveTranscriptionSentenceImpl(callId: String?, seqID: Int, speakerId: Int, payload: ByteArray?) {
        ZmLogger.e(TAG, "OnReceivedLiveTranscriptionSentenceImpl begin, %s", callId)
        var proto: PhoneProtos.CmmLiveTranscriptionSentenceProto? = null
        try {
            // Protobuf reports malformed bytes as an IOException subclass, which is logged here.
            // Other exceptions reach the wrapper's catch.
            proto = PhoneProtos.CmmLiveTranscriptionSentenceProto.parseFrom(payload)
        } catch (e: IOException) {
            ZmLogger.e(TAG, e, "OnReceivedLiveTranscriptionSentenceImpl parse data failed!")
        }
        // A failed parse leaves proto null, so no listener sees a partial or missing sentence.
        if (proto == null) {
            return
        }

        for (obj in mListenerList.all) {
            // Listeners of any other type make the cast throw, which stops delivery to the rest of
            // the list.
            val listener: LiveTranscriptionCallListener = obj as LiveTranscriptionCallListener
            listener.onLiveTranscriptionSentence(callId, seqID, speakerId, proto)
        }
        ZmLogger.e(TAG, "OnReceivedLiveTranscriptionSentenceImpl end")
    }

    /**
     * Protected entry for the result event, with the same exception routing as the sentence
     * wrapper.
     */
    protected fun OnLiveTranscriptionResult(callId: String?, status: ByteArray?) {
        try {
            OnLiveTranscriptionResultImpl(callId, status)
        } catch (e: Throwable) {
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    private fun OnLiveTranscriptionResultImpl(callId: String?, status: ByteArray?) {
        ZmLogger.e(TAG, "OnLiveTranscriptionResultImpl begin, %s", callId)
        var liveTranscriptionResultProto: PhoneProtos.CmmSIPCallLiveTranscriptionResultProto? = null
        try {
            // The status bytes are a serialized CmmSIPCallLiveTranscriptionResultProto. Parse
            // failures are logged and end the method at the null check.
            liveTranscriptionResultProto = PhoneProtos.CmmSIPCallLiveTranscriptionResultProto.parseFrom(status)
        } catch (e: IOException) {
            ZmLogger.e(TAG, e, "OnLiveTranscriptionResultImpl parse data failed!")
        }
        if (liveTranscriptionResultProto == null) {
            return
        }

        for (obj in mListenerList.all) {
            // All listeners receive the same parsed result instance.
            val listener: LiveTranscriptionCallListener = obj as LiveTranscriptionCallListener
            listener.onLiveTranscriptionResult(callId, liveTranscriptionResultProto)
        }
        ZmLogger.e(TAG, "OnLiveTranscriptionResultImpl end")
    }

    /**
     * Both callbacks receive the parsed proto. The bridge only calls them with a non-null value.
     */
    interface LiveTranscriptionCallListener : IListener {
        fun onLiveTranscriptionResult(callID: String?, proto: PhoneProtos.CmmSIPCallLiveTranscriptionResultProto?)
        fun onLiveTranscriptionSentence(callID: String?, seqID: Int, speakerId: Int, proto: PhoneProtos.CmmLiveTranscriptionSentenceProto?)
    }

    /**
     * The empty defaults let a subclass override just the callback it needs.
     */
    open class LiveTranscriptionCallListenerAdapter : LiveTranscriptionCallListener {
        override fun onLiveTranscriptionResult(callID: String?, proto: PhoneProtos.CmmSIPCallLiveTranscriptionResultProto?) {}
        override fun onLiveTranscriptionSentence(callID: String?, seqID: Int, speakerId: Int, proto: PhoneProtos.CmmLiveTranscriptionSentenceProto?) {}

    }

}
