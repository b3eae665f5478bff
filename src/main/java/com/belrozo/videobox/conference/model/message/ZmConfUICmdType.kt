package com.belrozo.videobox.conference.model.message

/** The conference's UI commands, which screens observe through the UI command registry. */
enum class ZmConfUICmdType {
    CLOUD_DOCUMENT_UI_CHANGED,
}
