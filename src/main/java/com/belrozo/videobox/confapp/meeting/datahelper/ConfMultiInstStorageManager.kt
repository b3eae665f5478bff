package com.belrozo.videobox.confapp.meeting.datahelper

/** What the meeting's conference instances share while the meeting runs. */
class ConfMultiInstStorageManager private constructor() {
    class SharedStorage {
        var isProctoringEnterFullShareScreen = false
        /** The normal share chosen in the meeting view and in picture-in-picture, as (inst type, user id). */
        var normalShareSourceInConf: Pair<Int, Long>? = null
        var normalShareSourceInPip: Pair<Int, Long>? = null
    }

    val sharedStorage = SharedStorage()

    companion object {
        private val storage = ConfMultiInstStorageManager()

        @JvmStatic
        fun instance() = storage
    }
}
