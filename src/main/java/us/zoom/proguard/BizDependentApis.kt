/*
 * Declares the functions the business layer calls on the app, grouped by area. They cover creating
 * a process's main-board module for a board type, a sharing upgrade link, manual captions, and
 * audio routing and phone-call state.
 */
package us.zoom.proguard

import android.content.Context
import com.belrozo.videobox.mainboard.IMainBoard
import us.zoom.core.model.ZmMainboardType

/** What the business layer asks of the app, by area; ZmBizDependentProvider answers. */
interface IMainBoardDependentApi {
    fun createMainBoard(mainboardType: ZmMainboardType, iMainBoard: IMainBoard): IMainBoardModule
    fun getSdkAuthResult(): Int
    fun notifyStabilityServiceCrashInfo()
}

/** A process's main-board module. */
interface IMainBoardModule

interface IShareDependentApi {
    fun getGiftUpgradeUrl(): String?
}

interface ICloseCaptionDependentApi {
    fun enableMeetingManualCaption(enable: Boolean)
}

interface IAudioDependentApi {
    fun disconnectAudio()
    fun onAudioSourceTypeChanged(audioSourceType: Int)
    fun onAudioStoppedByCallOffhook()
    fun isPhoneAudioConnected(): Boolean
    fun updateCarConnectState()
    fun isInPhoneCall(): Boolean
    fun sendPTMessage(deviceType: Int, reasonByte: ByteArray?)
    fun disablePhoneAudio()
    fun switchAudioRoute(mask: Int)
    fun setAudioSessionEnabled(isChecked: Boolean)
    fun updateHoldingAudioTip(isHold: Boolean)
    fun callPhoneNumber(phoneNumber: String)
    fun showToast(message: String, duration: Int)
    fun checkBluetoothPermission(context: Context)
}
