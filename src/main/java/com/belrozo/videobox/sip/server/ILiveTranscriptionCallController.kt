/*
 * Wraps a native live-transcription controller handle. Both methods do nothing when the handle is
 * 0. registerListener lazily initializes the shared ILiveTranscriptionCallListenerUI bridge and
 * gives its native handle to the controller, so transcription events reach that bridge.
 */
package com.belrozo.videobox.sip.server

class ILiveTranscriptionCallController(val nativeHandle: Long) {
    private external fun handleLiveTranscriptionImpl(nativeHandle: Long, callId: String?, operation: Int): Boolean

    private external fun setListenerImpl(nativeHandle: Long, listener: Long)

    fun handleLiveTranscription(callId: String, operation: Int): Boolean {
        // With no native controller, the request is reported as failed.
        return if (nativeHandle == 0L) {
            false
        } else {
            handleLiveTranscriptionImpl(nativeHandle, callId, operation)
        }
    }

    fun registerListener() {
        if (nativeHandle == 0L) {
            return
        }
        val listenerUI = ILiveTranscriptionCallListenerUI.instance
        if (!listenerUI.initialized()) {
            // If initialization yields a 0 handle, registration is skipped rather than passing a
            // null handle to native code.
            if (listenerUI.init() == 0L) {
                return
            }
        }
        setListenerImpl(nativeHandle, listenerUI.mNativeHandler)
    }

}
