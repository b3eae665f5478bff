package us.zoom.module.api.meeting

import androidx.fragment.app.FragmentActivity

/** The meeting's share views as other modules ask them. */
interface IMeetingShareControllerHost {
    /** The share [activity] shows, as (inst type, user id), or null. */
    fun getProperShareSource(activity: FragmentActivity?): Pair<Int, Long>?
}
