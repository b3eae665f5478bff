package com.belrozo.videobox.conference.jni.share

/** The conference engine's share events; a listener overrides the ones it takes. */
open class SimpleZoomShareUIListener {
    /** The content of the share [shareId] started coming in. */
    open fun OnStartReceivingShareContent(status: Int, shareId: Long) {}

    /** A share of the meeting started or stopped. */
    open fun OnShareSourceChanged(started: Boolean) {}
}
