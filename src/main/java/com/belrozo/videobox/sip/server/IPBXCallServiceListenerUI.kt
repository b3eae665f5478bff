/*
 * Singleton holding the native listener handle for the PBX call service; init creates it and
 * nativeUninit releases it.
 */
package com.belrozo.videobox.sip.server

/**
 * The native listener that the PBX call service reports its own events to.
 */
class IPBXCallServiceListenerUI : ListenerHandle() {

    companion object {
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IPBXCallServiceListenerUI() }

        @JvmStatic
        fun getInstance(): IPBXCallServiceListenerUI = sInstance
    }

    override fun nativeInit(): Long = nativeInitImpl()

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            // Resetting to 0 lets initialized() report false, so a later init creates a new native
            // object.
            mNativeHandler = 0
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandler: Long)
}
