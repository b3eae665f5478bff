package com.belrozo.videobox.conference.model.message

/** The conference engine's messages that screens observe. */
enum class ZmConfNativeMsgType {
    ON_PROCTORING_MODE_SHARE_STATUS_CHANGED,
}
