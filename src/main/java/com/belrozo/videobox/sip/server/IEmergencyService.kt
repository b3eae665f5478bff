/*
 * Wraps a native emergency service handle. It hands out a location manager wrapper and attaches or
 * detaches the shared IEmergencyServiceListenerUI. It also forwards location updates, nomadic 911
 * checks and barge requests to native code. Every method first checks the handle: when it is zero,
 * the method does nothing or returns null or false.
 */
package com.belrozo.videobox.sip.server

import android.text.TextUtils
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.SafeStringUtil

/**
 * 紧急服务代理
 */
public class IEmergencyService(private val nativeHandle: Long) {

    /**
     * 获取定位管理代理类
     */
    public fun getLocationMgr(): ISIPLocationMgr? {
        if (nativeHandle == 0L) {
            return null
        }
        // A fresh ISIPLocationMgr wrapper is built on each call. A zero handle from native code
        // yields null rather than a wrapper.
        val locationMgrHandle = getLocationMgrImpl(nativeHandle)
        if (locationMgrHandle == 0L) {
            return null
        }
        return ISIPLocationMgr(locationMgrHandle)
    }

    /**
     * 注册紧急服务监听器
     */
    public fun registerListener() {
        if (nativeHandle == 0L) {
            return
        }

        val emergencyServiceListenerUI: IEmergencyServiceListenerUI =
            IEmergencyServiceListenerUI.getInstance()
        if (!emergencyServiceListenerUI.initialized()) {
            if (emergencyServiceListenerUI.init() == 0L) {
                return
            }
        }

        setListenerImpl(nativeHandle, emergencyServiceListenerUI.mNativeHandler)
    }

    /**
     * 移除紧急服务监听器
     */
    public fun removeListener() {
        if (nativeHandle == 0L) {
            return
        }

        val emergencyServiceListenerUI: IEmergencyServiceListenerUI =
            IEmergencyServiceListenerUI.getInstance()
        // Unlike registerListener, this never initializes the singleton. If it was never
        // initialized, there is nothing to detach.
        if (!emergencyServiceListenerUI.initialized()) {
            return
        }

        removeListenerImpl(nativeHandle, emergencyServiceListenerUI.mNativeHandler)
    }

    /**
     * update emergency location
     */
    public fun updateMobileEmergencyLocation(emLocation: PhoneProtos.CmmSIPCallNomadicLocation) {
        if (nativeHandle == 0L) {
            return
        }
        // The proto is sent in protobuf wire form. The same message type later arrives as bytes in
        // OnNotifyCheckNomadic911Result.
        val bytes: ByteArray = emLocation.toByteArray()
        updateMobileEmergencyLocationImpl(nativeHandle, bytes)
    }

    /**
     * 空漫游判断
     */
    public fun checkNomadic911(bssid: String?) {
        if (nativeHandle == 0L) {
            return
        }
        val safeString = SafeStringUtil.safeString(bssid)
        checkNomadic911Impl(nativeHandle, safeString)
    }

    /**
     * Barge掉指定Call Id的紧急通话
     */
    public fun bargeEmergencyCall(callId: String?): Boolean {
        // TextUtils.isEmpty is true for both null and "", so either one returns false before the
        // handle is checked.
        if (TextUtils.isEmpty(callId)) {
            return false
        }

        if (nativeHandle == 0L) {
            return false
        }

        val safeString = SafeStringUtil.safeString(callId)
        return bargeEmergencyCallImpl(nativeHandle, safeString)
    }

    public fun getNativeHandle(): Long {
        return nativeHandle
    }

    // native func impl
    private external fun getLocationMgrImpl(handle: Long): Long
    private external fun setListenerImpl(handle: Long, nativeHandle: Long)
    private external fun removeListenerImpl(handle: Long, nativeHandle: Long)
    private external fun updateMobileEmergencyLocationImpl(handle: Long, emLocationData: ByteArray?)
    private external fun checkNomadic911Impl(handle: Long, bssid: String?)
    private external fun bargeEmergencyCallImpl(handle: Long, callId: String?): Boolean
}
