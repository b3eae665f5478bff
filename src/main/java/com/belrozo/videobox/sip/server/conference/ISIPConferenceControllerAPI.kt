package com.belrozo.videobox.sip.server.conference

/** Handle of the engine's conference-call controller. */
class ISIPConferenceControllerAPI(val nativeHandle: Long)
