package com.belrozo.videobox.sip.server

/** Handle of the engine's cloud PBX account. */
class CloudPBX(val nativeHandle: Long)
