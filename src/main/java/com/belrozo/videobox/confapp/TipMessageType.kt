package com.belrozo.videobox.confapp

/** The meeting's tips, by name. */
enum class TipMessageType {
    TIP_HOLDING_AUDIO,
}
