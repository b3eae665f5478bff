package us.zoom.proguard

/** Listener of the PT app's events, as [com.belrozo.videobox.ptapp.PTUI] hands them out. */
interface PTUIEventListener {
    fun notifyIMDBInitEnded() = PTUIListenerDefaults.notifyIMDBInitEnded(this)
    fun onDataNetworkStatusChanged(isConnected: Boolean)
    fun onPTAppCustomEvent(eventType: Int, param: Long)
    fun onPTAppEvent(eventType: Int, param: Long)
}

/** The default bodies of [PTUIEventListener]'s optional events: they ignore the event. */
object PTUIListenerDefaults {
    @Suppress("UNUSED_PARAMETER")
    fun notifyIMDBInitEnded(listener: PTUIEventListener) {
    }
}
