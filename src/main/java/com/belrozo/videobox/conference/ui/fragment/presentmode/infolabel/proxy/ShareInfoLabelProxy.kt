/*
 * Holds the latest waiting text and sharing-user text, and pushes each real change to every
 * registered listener. A view that registers later can still read the current values.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy

import us.zoom.proguard.ShareInfoLabelListener

class ShareInfoLabelProxy {

    private val listeners: MutableList<ShareInfoLabelListener> = mutableListOf()

    var waitingInfoContent: String? = null
        set(value) {
            // Strings compare by content, so assigning an equal value notifies nobody, while a
            // change to or from null notifies as usual.
            if (field != value) {
                field = value
                // The field is stored before listeners run, so a listener that reads the property
                // sees the new value.
                listeners.forEach { it.onWaitingInfoChanged(value) }
            }
        }

    var shareUserInfoContent: String? = null
        set(value) {
            if (field != value) {
                field = value
                listeners.forEach { it.onShareUserInfoChanged(value) }
            }
        }

    fun removeListener(listener: ShareInfoLabelListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    fun addListener(listener: ShareInfoLabelListener) {
        // Duplicate adds are ignored, so each listener gets one callback per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }
}
