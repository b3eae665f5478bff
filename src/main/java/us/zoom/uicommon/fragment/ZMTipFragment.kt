package us.zoom.uicommon.fragment

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import us.zoom.uicommon.activity.ZMActivity

/** A tip shown over the meeting, under its name as tag. */
open class ZMTipFragment : DialogFragment() {
    companion object {
        /** Whether the front activity shows the tip [name]. */
        @JvmStatic
        fun isTipShown(name: String) =
            (ZMActivity.getFrontActivity() as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag(name) != null
    }
}
