package com.belrozo.videobox.conference.service

import androidx.fragment.app.FragmentActivity
import us.zoom.module.api.meeting.IMeetingShareControllerHost
import us.zoom.proguard.ShareSourceHelper

/** The meeting's share views: the share an activity's viewer displays. */
class MeetingShareControllerHostImpl : IMeetingShareControllerHost {
    override fun getProperShareSource(activity: FragmentActivity?): Pair<Int, Long>? =
        ShareSourceHelper.getCurrentShareSource(activity)?.let { it.instType to it.userId }
}
