package com.belrozo.videobox.sip.server

/** Handle of the engine's call configuration. */
class ISIPCallConfigration(val nativeHandle: Long)
