package com.belrozo.videobox.conference.ui

import us.zoom.proguard.MeetingStatusContainer
import us.zoom.uicommon.activity.ZMActivity

/** The meeting's screen, the activity that meeting tips and calls are shown from. */
open class ZmConfActivity : ZMActivity() {
    /** The screen's status area, where tips show. */
    val meetingStatusContainer: MeetingStatusContainer? by lazy { MeetingStatusContainer(this) }
}

/** The meeting's screen in picture-in-picture. */
class ZmConfPipActivity : ZmConfActivity()
