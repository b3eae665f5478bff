package com.belrozo.videobox.sip.server

/** A call that arrived by push, before the engine has it. */
class NosSIPCallItem {
    /** Where the call was forwarded from and to. */
    data class RedirectInfo(
        val lastType: Int,
        val lastNumber: String?,
        val lastName: String?,
        val endType: Int,
        val endNumber: String?,
        val endName: String?,
        val endExtId: String?,
    )
}
