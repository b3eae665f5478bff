package com.belrozo.videobox.ptapp

import us.zoom.proguard.PTUIEventListener

/** Hands the PT app's events to the registered listeners. */
class PTUI private constructor() {
    private val listeners = ArrayList<PTUIEventListener>()

    fun addPTUIListener(listener: PTUIEventListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removePTUIListener(listener: PTUIEventListener) {
        listeners.remove(listener)
    }

    /** Called by the PT app: eventType 1 reports that the logout is done. */
    fun dispatchOnPTAppEvent(eventType: Int, param: Long) {
        for (listener in listeners.toList()) listener.onPTAppEvent(eventType, param)
    }

    companion object {
        private val instance = PTUI()

        @JvmStatic
        fun getInstance(): PTUI = instance
    }
}
