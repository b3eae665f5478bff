/*
 * Tip fragment whose only view is a TextView showing the message passed in through its arguments.
 */
package com.belrozo.videobox.view.tipsnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.TipMessageInfo
import us.zoom.uicommon.fragment.ZMTipFragment

/** A tip with a message. */
class NormalMessageButtonTipNew : ZMTipFragment() {
    /** Shows [info]'s message in the meeting screen's [fragmentManager], under the tip's name. */
    fun showforCS(fragmentManager: FragmentManager, info: TipMessageInfo) {
        // The message travels in the arguments bundle, so it is set before show and read back in
        // onCreateView; with no arguments the text stays empty.
        arguments = Bundle().apply { putString(ARG_MESSAGE, info.message) }
        show(fragmentManager, info.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = arguments?.getString(ARG_MESSAGE) }

    companion object {
        private const val ARG_MESSAGE = "message"
    }
}
