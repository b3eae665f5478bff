/*
 * Wraps a native recording controller identified by nativeHandle and forwards requests to external
 * functions. Every public method returns early when the handle is zero. The two call-based methods
 * also reject a null or empty call ID, returning false without reaching native code.
 * registerListener makes sure the shared ICallRecordingListenerUI has a native handler before
 * passing it to setListenerImpl.
 */
package com.belrozo.videobox.sip.server

import us.zoom.proguard.SafeStringUtil

class ICallRecordingController constructor(val nativeHandle: Long){

    fun registerListener() {
        if (nativeHandle == 0L) {
            return
        }

        val listenerUI = ICallRecordingListenerUI.instance
        if (!listenerUI.initialized()) {
            // If init returns 0 no native listener exists, so nothing is registered and the method
            // returns silently.
            if (listenerUI.init() == 0L) {
                return;
            }
        }

        setListenerImpl(nativeHandle, listenerUI.mNativeHandler)
    }

    private external fun setListenerImpl(nativeHandle: Long, hListener: Long)

    fun handleAutoRecording(callId: String?, operation: Int): Boolean {
        if (SafeStringUtil.isEmptyOrNull(callId)) {
            return false
        }

        if (nativeHandle == 0L) {
            return false
        }
        
        // callId is already known to be non-empty here; safeString gives the non-null String that
        // the external parameter requires.
        val safeCallId = SafeStringUtil.safeString(callId)
        return handleAutoRecordingImpl(nativeHandle, safeCallId, operation)
    }

    private external fun handleAutoRecordingImpl(nativeHandle: Long, callId: String, operation: Int): Boolean


    /**
     * Same checks as handleAutoRecording; only the native function called differs.
     */
    fun handleRecording(callId: String?, operation: Int): Boolean {
        if (SafeStringUtil.isEmptyOrNull(callId)) {
            return false
        }

        if (nativeHandle == 0L) {
            return false
        }

        val safeCallId = SafeStringUtil.safeString(callId)
        return handleRecordingImpl(nativeHandle, safeCallId, operation)
    }

    private external fun handleRecordingImpl(nativeHandle: Long, callId: String, operation: Int): Boolean
}
