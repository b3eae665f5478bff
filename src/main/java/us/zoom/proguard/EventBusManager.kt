package us.zoom.proguard

import org.greenrobot.eventbus.EventBus

/** The app's event bus: subscribers' @Subscribe methods receive the events posted to it. */
class EventBusManager private constructor() {
    private val bus = EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build()

    fun register(subscriber: Any) {
        if (!bus.isRegistered(subscriber)) bus.register(subscriber)
    }

    fun unregister(subscriber: Any) = bus.unregister(subscriber)

    fun post(event: Any) = bus.post(event)

    companion object {
        private val instance = EventBusManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
