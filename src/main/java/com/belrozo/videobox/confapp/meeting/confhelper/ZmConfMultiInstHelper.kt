package com.belrozo.videobox.confapp.meeting.confhelper

/** The meeting's conference instances: which one runs, and its modes. */
class ZmConfMultiInstHelper private constructor() {
    class Setting {
        /** The conference instance the meeting runs in (1, the meeting itself). */
        fun geCurrentConfInstType(): Int = CONF_INST_TYPE_DEFAULT
    }

    val currentSetting = Setting()

    /** Whether proctoring mode (the host watching each attendee's screen) runs: it is not offered here. */
    val isProctoringModeStarted = false

    companion object {
        const val CONF_INST_TYPE_DEFAULT = 1
        private val instance = ZmConfMultiInstHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
