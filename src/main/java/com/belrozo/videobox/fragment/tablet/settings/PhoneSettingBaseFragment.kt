package com.belrozo.videobox.fragment.tablet.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import us.zoom.videomeetings.R

/** Base of the phone settings pages: a title bar (R.id.txtTitle) that the page titles, and click handling. */
abstract class PhoneSettingBaseFragment : Fragment(), View.OnClickListener {
    abstract fun updateTitle()

    fun getTitleView(): TextView? = view?.findViewById(R.id.txtTitle)

    override fun onClick(v: View?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle()
    }
}
