package com.belrozo.videobox.confapp.meeting.share

import com.belrozo.videobox.conference.multiinst.video.ZmConfInst
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper

/** The share settings of the meeting's conference instances. */
class ZmShareMultiInstHelper private constructor() {
    /** The share settings of the current conference instance. */
    class ShareSettings {
        /** Whether the video of [confInstType]'s sharer shows merged into its share: not with one instance. */
        fun isVideoMergedOnShare(confInstType: Int) = false

        /** The share session of [instType]. */
        fun getShareObj(instType: Int): ZmConfInst? = ZmVideoMultiInstHelper.getConfInst(instType)

        /** Whether the share shown carries only the sharer's computer audio, no screen: a screen always comes with it here. */
        val isViewingPureComputerAudio = false
    }

    private val settings = ShareSettings()

    fun getSettingsByInstType() = settings

    companion object {
        private val instance = ZmShareMultiInstHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
