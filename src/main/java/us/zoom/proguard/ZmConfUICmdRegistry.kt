package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType

/** Hands the conference's UI commands to the observers that screens register, while their owner lives. */
class ZmConfUICmdRegistry {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun registerConfUICmdObservers(activity: FragmentActivity?, owner: LifecycleOwner, observers: Map<ZmConfUICmdType, *>) {
        for ((type, observer) in observers) commands.getOrPut(type) { MutableLiveData() }.observe(owner, observer as Observer<Any?>)
    }

    companion object {
        private val commands = HashMap<ZmConfUICmdType, MutableLiveData<Any?>>()

        /** The conference sends a command with its value. */
        @JvmStatic
        fun post(type: ZmConfUICmdType, value: Any?) {
            commands.getOrPut(type) { MutableLiveData() }.value = value
        }
    }
}
