/*
 * Wraps the native mainboard: each public method forwards its arguments unchanged to a private
 * external function and returns what it returns. Nothing here checks state or the order of calls
 * before forwarding.
 */
package com.belrozo.videobox.mainboard

import us.zoom.proguard.MeetingSdkEventSink

/** The meeting SDK's native mainboard: it starts the SDK's modules and runs its message loop. */
class Mainboard : IMainBoard {
    fun initSdk() = initSdkImpl()
    fun setRunMode(mode: Int) = setRunModeImpl(mode)
    fun isNeonSupported(): Boolean = isNeonSupportedImpl()
    /**
     * The config bytes and args array go to the native side as given.
     */
    fun init(packageName: String, appName: String, config: ByteArray, args: Array<String>, processType: Int) =
        initImpl(packageName, appName, config, args, processType)
    fun stop() = stopImpl()
    fun destroy() = destroyImpl()
    fun release() = releaseImpl()
    /**
     * Sinks are added and removed by the same object.
     */
    fun addEventSink(sink: MeetingSdkEventSink) = addEventSinkImpl(sink)
    fun removeEventSink(sink: MeetingSdkEventSink) = removeEventSinkImpl(sink)

    /** Runs the SDK's pending messages; the idle loop calls it. */
    fun dispatchIdleMessage() = dispatchIdleMessageImpl()

    /**
     * External functions need the native library loaded first; a call before that throws
     * UnsatisfiedLinkError.
     */
    private external fun initSdkImpl()
    private external fun setRunModeImpl(mode: Int)
    private external fun isNeonSupportedImpl(): Boolean
    private external fun initImpl(packageName: String, appName: String, config: ByteArray, args: Array<String>, processType: Int)
    private external fun stopImpl()
    private external fun destroyImpl()
    private external fun releaseImpl()
    private external fun addEventSinkImpl(sink: MeetingSdkEventSink)
    private external fun removeEventSinkImpl(sink: MeetingSdkEventSink)
    private external fun dispatchIdleMessageImpl()
}
