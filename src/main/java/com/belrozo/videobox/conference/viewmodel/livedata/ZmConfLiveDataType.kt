package com.belrozo.videobox.conference.viewmodel.livedata

/** The meeting's live states that screens observe. */
enum class ZmConfLiveDataType {
    ON_TOOLBAR_VISIBILITY,
}
