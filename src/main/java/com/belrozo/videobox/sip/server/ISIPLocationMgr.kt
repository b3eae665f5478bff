package com.belrozo.videobox.sip.server

/** Handle of the engine's emergency location manager. */
class ISIPLocationMgr(val nativeHandle: Long)
