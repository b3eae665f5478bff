/*
 * Singleton that switches voice-call audio focus as a meeting takes or releases the audio session,
 * and remembers whether it currently holds that focus.
 */
package com.belrozo.videobox.sip.server

import android.content.Context
import android.media.AudioManager
import com.belrozo.videobox.VideoBoxApplication

/** Holds the phone call's audio focus and gives it up while a meeting has the audio session. */
class IPSecCallManager private constructor() {

    companion object {
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IPSecCallManager() }

        @JvmStatic
        fun getInstance(): IPSecCallManager = sInstance
    }

    var hasAudioFocus = false
        private set

    fun handleMeetingAudioSessionStatus(bFocusGain: Boolean) {
        val audioManager = VideoBoxApplication.getNonNullInstance().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (bFocusGain) {
            audioManager.abandonAudioFocus(null)
        } else {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }
        // True means the meeting gained the session, so focus is abandoned and the flag becomes
        // false; false requests transient voice-call focus and sets it true.
        hasAudioFocus = !bFocusGain
    }
}
