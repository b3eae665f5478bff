package com.belrozo.videobox.conference.ui

import us.zoom.uicommon.activity.ZMActivity

/** The meeting's screen, the activity that meeting tips and calls are shown from. */
open class ZmConfActivity : ZMActivity()
