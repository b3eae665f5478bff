package us.zoom.uicommon.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/** The app's base fragment: it closes its host with a result. */
open class ZmBaseFragment : Fragment() {
    /** Returns [resultCode] and [data] to whoever opened this fragment's activity, and closes it. */
    fun finishFragment(resultCode: Int, data: Intent?) {
        val activity = activity ?: return
        activity.setResult(resultCode, data)
        activity.finish()
    }

    /** On tablets, where the fragment shows beside its caller, the result goes to the parent fragment manager. */
    fun setTabletFragmentResult(result: Bundle) {
        parentFragmentManager.setFragmentResult(javaClass.name, result)
    }
}
