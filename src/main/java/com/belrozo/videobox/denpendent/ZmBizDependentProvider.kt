/*
 * Hands out adapter objects that implement the main board, share, caption and audio dependent-API
 * interfaces, each forwarding its calls to app-level singletons such as ZmPTApp, PTAwareMessenger,
 * AudioRouteManager and ToastHelper. Each adapter is created lazily once per provider, and its
 * getter returns that same instance afterward. The adapters are inner classes, so they can reach
 * the provider's shared tip view, which the audio adapter uses to show and dismiss the
 * holding-audio tip. Calls that need a meeting screen look up a live ZmConfActivity and do nothing
 * when none exists.
 */
package com.belrozo.videobox.denpendent

import android.Manifest
import android.content.Context
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.confapp.TipMessageType
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.mainboard.IMainBoard
import com.belrozo.videobox.mainboard.module.ZmMainBoardFactory
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation
import com.belrozo.videobox.view.tipsnew.NormalMessageButtonTipNew
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.core.model.ZmMainboardType
import us.zoom.libtools.receiver.HeadsetUtil
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.proguard.AudioRouteFeatureConfig
import us.zoom.proguard.AudioRouteManager
import us.zoom.proguard.AudioSourceTypeDispatcher
import us.zoom.proguard.CaptionHelper
import us.zoom.proguard.ConfAudioManager
import us.zoom.proguard.IAudioDependentApi
import us.zoom.proguard.ICloseCaptionDependentApi
import us.zoom.proguard.IMainBoardDependentApi
import us.zoom.proguard.IMainBoardModule
import us.zoom.proguard.IShareDependentApi
import us.zoom.proguard.PTAwareMessenger
import us.zoom.proguard.PermissionHelper
import us.zoom.proguard.PhoneCallHelper
import us.zoom.proguard.TipMessageInfo
import us.zoom.proguard.ToastHelper
import us.zoom.proguard.ZmLogger
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMTipFragment
import us.zoom.videomeetings.R

class ZmBizDependentProvider {
    companion object {
        const val TAG = "ZmBizDependentProvider"
        const val SIZE = 0x08
    }

    /**
     * Default lazy mode synchronizes, so threads racing on first access still get one shared
     * instance.
     */
    private val mainBoardDependentApi: Lazy<MainBoardDependentApi> = lazy() {
        MainBoardDependentApi()
    }

    private val audioDependentApi: Lazy<AudioDependentApi> = lazy() {
        AudioDependentApi()
    }

    private val mNormalMessageButtonTipNew: Lazy<NormalMessageButtonTipNew> = lazy() {
        NormalMessageButtonTipNew()
    }

    private val closeCaptionDependentApi: Lazy<CloseCaptionDependentApi> = lazy() {
         CloseCaptionDependentApi()
    }

    fun getAudioDependentApi(): AudioDependentApi {
        return audioDependentApi.value
    }

    fun getCloseCaptionDependentApi(): ICloseCaptionDependentApi {
        return closeCaptionDependentApi.value
    }

    fun getNormalMessageButtonTipNew(): NormalMessageButtonTipNew {
        return mNormalMessageButtonTipNew.value
    }

    private val mShareDependentApi: Lazy<ShareDependentApi> = lazy() {
        ShareDependentApi()
    }

    fun getShareDependentApi(): IShareDependentApi {
        return mShareDependentApi.value
    }

    fun getMainBoardDependentApi(): MainBoardDependentApi {
        return mainBoardDependentApi.value
    }

    inner class MainBoardDependentApi : IMainBoardDependentApi {
        override fun createMainBoard(mainboardType: ZmMainboardType, iMainBoard: IMainBoard): IMainBoardModule {
            return ZmMainBoardFactory.createMainBoard(mainboardType, iMainBoard)
        }

        /**
         * Reads the value from the ZmPTApp singleton's sdk app on each call, with nothing cached
         * here.
         */
        override fun getSdkAuthResult(): Int {
            return ZmPTApp.getInstance().sdkApp.sdkAuthResult
        }

        override fun notifyStabilityServiceCrashInfo() {
            VideoBoxApplication.getNonNullSelfInstance().notifyStabilityServiceCrashInfo()
        }
    }

    inner class ShareDependentApi : IShareDependentApi {
        override fun getGiftUpgradeUrl(): String? {
            return ZmPTApp.getInstance().confApp.giftUpgradeUrl
        }
    }

    inner class CloseCaptionDependentApi : ICloseCaptionDependentApi {
        override fun enableMeetingManualCaption(enable: Boolean) {
            CaptionHelper.enableMeetingManualCaption(enable);
        }
    }

    inner class AudioDependentApi : IAudioDependentApi {
        override fun disconnectAudio() {
            ConfAudioManager.getInstance().getAudioController().disconnectAudio();
        }

        override fun onAudioSourceTypeChanged(audioSourceType: Int) {
            AudioSourceTypeDispatcher.getInstance().onAudioSourceTypeChanged(audioSourceType)
        }

        override fun onAudioStoppedByCallOffhook() {
            ToastHelper.showToast(R.string.zm_msg_audio_stopped_by_call_offhook, Toast.LENGTH_LONG)
        }

        override fun isPhoneAudioConnected(): Boolean {
            return PTAwareMessenger.getInstance().isPhoneAudioConnected()
        }

        override fun updateCarConnectState() {
            PTAppDelegation.getInstance().updateCarConnectState()
        }

        override fun isInPhoneCall(): Boolean {
            return PTAwareMessenger.getInstance().isInPhoneCall()
        }

        override fun sendPTMessage(deviceType: Int, reasonByte: ByteArray?) {
            PTAwareMessenger.getInstance().sendMessage(deviceType, reasonByte)
        }

        override fun disablePhoneAudio() {
            // Uses the same messenger channel as sendPTMessage: the action enum's ordinal goes in
            // the device-type slot and no payload bytes are sent.
            PTAwareMessenger.getInstance().sendMessage(IZmPTAwareMessage.ACTION_DISABLE_PHONE_AUDIO.ordinal, null)
        }

        override fun switchAudioRoute(mask: Int) {
            // Both the OS check and the feature flag must pass; otherwise the request is dropped
            // without routing or logging.
            if (ZmOsUtils.isAtLeastU() && AudioRouteFeatureConfig.getInstance().isEnabled()) {
                val audioRouteManager = AudioRouteManager.getInstance(VideoBoxApplication.getNonNullInstance())
                // Each case matches one exact value, and 16 routes like 4 to the wired headset. A
                // value with several bits set, such as 3 (1 | 2), matches no branch and leaves the
                // route unchanged.
                when (mask) {
                    1 -> audioRouteManager.useEarpiece()
                    2 -> audioRouteManager.useBluetooth()
                    4, 16 -> audioRouteManager.useWiredHeadset()
                    8 -> audioRouteManager.useSpeaker()
                    32 -> audioRouteManager.useExternalOutput()
                }
            }
        }

        override fun setAudioSessionEnabled(isChecked: Boolean) {
            if (ZmOsUtils.isAtLeastU()) {
                // Until the isAtLeastU check passes, isChecked has no effect, and with no active
                // session nothing is toggled either.
                val session = AudioRouteManager.getInstance(VideoBoxApplication.getNonNullInstance()).getActiveSession()
                session?.setEnabled(isChecked)
            }
        }

        override fun updateHoldingAudioTip(isHold: Boolean) {
            // Showing needs a live ZmConfActivity to host the tip and is skipped without one.
            // Dismissing happens only when a tip under the TIP_HOLDING_AUDIO name is on screen,
            // which is the same key the builder below registers.
            if (isHold) {
                val activity: ZMActivity? = ZMActivity.getActivity(ZmConfActivity::class.java.name)
                if (activity != null) {
                    val tip = TipMessageInfo.Builder(TipMessageType.TIP_HOLDING_AUDIO.name, 0L).setMessage(activity.getString(R.string.zm_msg_unhold_meeting_audio_516154)).build();
                    // Uses the provider's single lazy tip instance, so a later dismiss acts on the
                    // same object that showed it.
                    getNormalMessageButtonTipNew().showforCS(activity.supportFragmentManager, tip);
                }
            } else if (ZMTipFragment.isTipShown(TipMessageType.TIP_HOLDING_AUDIO.name)) {
                getNormalMessageButtonTipNew().dismiss();
            }
        }

        override fun callPhoneNumber(phoneNumber: String) {
            // Without a live ZmConfActivity the number is never dialed and the caller is not told.
            val activity: ZMActivity? = ZMActivity.getActivity(ZmConfActivity::class.java.name);
            if (activity != null) {
                PhoneCallHelper.callPhoneNumber(activity, phoneNumber);
            }
        }

        override fun showToast(message: String, duration: Int) {
            ToastHelper.showToast(message, duration);
        }

         override fun checkBluetoothPermission(context: Context) {
            // The prompt is reached only when every gate passes: the isAtLeastS check,
            // BLUETOOTH_CONNECT not yet granted, a Bluetooth headset on, and a FragmentActivity
            // context. Any other combination returns silently.
            if (ZmOsUtils.isAtLeastS()) {
                if (!PermissionHelper.hasPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
                    if (HeadsetUtil.getInstance().isBluetoothHeadsetOn()) {
                        ZmLogger.i(TAG, "checkBluetoothPermission: ")
                        if (context is FragmentActivity) {
                            // When the system reports that no rationale should be shown, a long
                            // toast joining two strings with a comma is shown instead of a
                            // request. The system reports this both before the first request and
                            // after the user chose not to be asked again. Otherwise the permission
                            // is requested with request code 1030.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.BLUETOOTH_CONNECT)) {
                                val msg =
                                    context.getString(R.string.zm_title_unable_access_notifications_516165) + ", " +
                                            context.getString(R.string.zm_msg_unable_access_notifications_516165)
                                ToastHelper.showToast(msg, Toast.LENGTH_LONG)
                            } else {
                                PermissionHelper.requestPermissions(context, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), 1030)
                            }
                        }
                    }
                }
            }
        }
    }
}
