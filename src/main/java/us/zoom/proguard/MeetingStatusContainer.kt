package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.view.tipsnew.NormalMessageButtonTipNew

/** The meeting screen's status area: it shows tips over the meeting. */
class MeetingStatusContainer(private val activity: FragmentActivity) {
    fun showTip(message: String) =
        NormalMessageButtonTipNew().showforCS(activity.supportFragmentManager, TipMessageInfo.Builder(TIP_NAME, 0L).setMessage(message).build())

    companion object {
        const val TIP_NAME = "meeting_status_tip"
    }
}
