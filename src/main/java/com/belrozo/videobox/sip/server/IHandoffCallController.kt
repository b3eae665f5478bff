/*
 * Wraps a native handoff call controller handle. handoffCall passes a call id, target conference
 * number and domain, and handoff type to native code. registerListener attaches the shared
 * IHandoffCallListenerUI's native handler. A zero handle makes both methods do nothing.
 */
package com.belrozo.videobox.sip.server

import android.text.TextUtils
import us.zoom.proguard.SafeStringUtil

public class IHandoffCallController(private val nativeHandle: Long) {

    public fun getNativeHandle(): Long {
        return nativeHandle
    }

    public fun handoffCall(
        callId: String?,
        targetUserConfNumber: String?,
        targetUserConfDomain: String?,
        handoffType: Int
    ): Boolean {
        val res = false
        // A null or empty callId or targetUserConfNumber returns false. targetUserConfDomain may
        // be null or empty and is still passed on: callId "c1", number "1001" and domain null
        // reach native code.
        if (nativeHandle == 0L || TextUtils.isEmpty(
                callId
            ) || TextUtils.isEmpty(targetUserConfNumber)
        ) {
            return res
        }

        return handOffCallImpl(
            nativeHandle,
            SafeStringUtil.safeString(callId),
            SafeStringUtil.safeString(targetUserConfNumber),
            SafeStringUtil.safeString(targetUserConfDomain),
            handoffType
        )
    }


    /**
     * 监听设备HandOff callInfo 事件
     */
    public fun registerListener() {
        if (nativeHandle == 0L) {
            return
        }

        val handOffCallListenerUI: IHandoffCallListenerUI =
            IHandoffCallListenerUI.instance
        if (!handOffCallListenerUI.initialized()) {
            // If init() returns 0, no listener is set and the method returns silently.
            if (handOffCallListenerUI.init() == 0L) {
                return
            }
        }

        setListenerImpl(nativeHandle, handOffCallListenerUI.mNativeHandler)
    }

    // native impl
    private external
    fun handOffCallImpl(
        handle: Long,
        callId: String?,
        targetUserConfNumber: String?,
        targetUserConfDomain: String?,
        handoffType: Int
    ): Boolean

    private external fun setListenerImpl(handle: Long, nativeHandle: Long)

}
