/*
 * Tells whether any of the audio manager's current output devices is a Bluetooth SCO, A2DP or LE
 * headset. Callers reach it through one shared instance.
 */
package us.zoom.libtools.receiver

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.belrozo.videobox.VideoBoxApplication

class HeadsetUtil private constructor() {
    fun isBluetoothHeadsetOn(): Boolean {
        val audio = VideoBoxApplication.getGlobalContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Returns true at the first match. If no output device is listed, the result is false.
        return audio.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any {
            it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || it.type == AudioDeviceInfo.TYPE_BLE_HEADSET
        }
    }

    companion object {
        private val instance = HeadsetUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
