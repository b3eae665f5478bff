package us.zoom.proguard

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.sip.server.CmmSIPCallManager
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.libtools.storage.PreferenceUtil

private fun audioManager(context: Context = VideoBoxApplication.getGlobalContext()) =
    context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

/** The meeting's audio. */
class ConfAudioManager private constructor() {
    private val audioController = AudioController()

    fun getAudioController() = audioController

    class AudioController {
        /** Leaves the meeting's voice communication: the route and the call mode are given back. */
        fun disconnectAudio() {
            val audio = audioManager()
            audio.clearCommunicationDevice()
            audio.mode = AudioManager.MODE_NORMAL
        }
    }

    companion object {
        private val instance = ConfAudioManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Keeps the meeting's current audio source type. */
class AudioSourceTypeDispatcher private constructor() {
    var audioSourceType = 0
        private set

    fun onAudioSourceTypeChanged(type: Int) {
        audioSourceType = type
    }

    companion object {
        private val instance = AudioSourceTypeDispatcher()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** The meeting's manual captions. */
object CaptionHelper {
    var isMeetingManualCaptionEnabled = false
        private set

    @JvmStatic
    fun enableMeetingManualCaption(enable: Boolean) {
        isMeetingManualCaptionEnabled = enable
    }
}

/** Whether the app picks the meeting's audio route itself (setting "audio_route_feature", on unless turned off). */
class AudioRouteFeatureConfig private constructor() {
    fun isEnabled() = PreferenceUtil.readBooleanValue("audio_route_feature", true)

    companion object {
        private val instance = AudioRouteFeatureConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Routes the meeting's voice to one output through the communication device (Android 14 and later). */
class AudioRouteManager private constructor(private val context: Context) {
    private val audio = audioManager(context)
    private var activeSession: Session? = null

    fun useEarpiece() = use(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE)
    fun useBluetooth() = use(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_BLE_HEADSET)
    fun useWiredHeadset() = use(AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_USB_HEADSET)
    fun useSpeaker() = use(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)
    fun useExternalOutput() = use(AudioDeviceInfo.TYPE_HDMI, AudioDeviceInfo.TYPE_LINE_ANALOG, AudioDeviceInfo.TYPE_LINE_DIGITAL, AudioDeviceInfo.TYPE_USB_DEVICE)

    /** The route last chosen, while its device is there. */
    fun getActiveSession() = activeSession

    private fun use(vararg types: Int) {
        val device = audio.availableCommunicationDevices.firstOrNull { it.type in types } ?: return
        if (audio.setCommunicationDevice(device)) activeSession = Session(device)
    }

    /** A chosen route: enabled it holds the device, disabled it gives the route back. */
    inner class Session(val device: AudioDeviceInfo) {
        fun setEnabled(enabled: Boolean) {
            if (enabled) audio.setCommunicationDevice(device) else audio.clearCommunicationDevice()
        }
    }

    companion object {
        private var instance: AudioRouteManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context) =
            instance?.takeIf { it.context === context.applicationContext } ?: AudioRouteManager(context.applicationContext).also { instance = it }
    }
}

/** The meeting's side of the phone: the phone system's calls and its meeting audio. */
class PTAwareMessenger private constructor() {
    /** True while a phone call carries the meeting's audio. */
    fun isPhoneAudioConnected() = CmmSIPCallManager.getInstance().meetingIntegrationService.getMeetingState() != 0

    fun isInPhoneCall() = CmmSIPCallManager.getInstance().hasActiveCall()

    /** Hands a message to the phone side; disabling the phone audio turns the meeting's audio on the call off. */
    fun sendMessage(type: Int, data: ByteArray?) {
        ZmLogger.i(TAG, "sendMessage: %d", type)
        if (type == IZmPTAwareMessage.ACTION_DISABLE_PHONE_AUDIO.ordinal) {
            CmmSIPCallManager.getInstance().meetingIntegrationService.notifyMeetingToTurnOnOffAudio(false)
        }
    }

    companion object {
        private const val TAG = "PTAwareMessenger"
        private val instance = PTAwareMessenger()

        @JvmStatic
        fun getInstance() = instance
    }
}
