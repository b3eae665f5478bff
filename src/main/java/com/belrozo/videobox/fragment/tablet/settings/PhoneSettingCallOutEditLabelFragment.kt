/*
 * Shows the label passed in its arguments in a field and, on save, posts the field's text on the
 * event bus and closes. It can open inside a settings container or in its own SimpleActivity;
 * closing finishes that activity in the second case and pops the parent back stack in the first.
 * The title is set through the base class's onViewCreated.
 */
package com.belrozo.videobox.fragment.tablet.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import us.zoom.proguard.CallOutLabelChangedEvent
import us.zoom.proguard.EventBusManager
import us.zoom.proguard.SettingsContainerFragment
import us.zoom.videomeetings.R

/** Edits the custom call-out label; saving posts it as a CallOutLabelChangedEvent of type 4 and closes. */
class PhoneSettingCallOutEditLabelFragment : PhoneSettingBaseFragment() {
    companion object {
        /**
         * The same key is written by both show methods and read in onViewCreated.
         */
        private const val ARG_LABEL = "call_out_label"

        @JvmStatic
        fun showInManager(fragmentManager: FragmentManager?, label: String) {
            SettingsContainerFragment.show(fragmentManager, PhoneSettingCallOutEditLabelFragment::class.java.name,
                Bundle().apply { putString(ARG_LABEL, label) })
        }

        @JvmStatic
        fun showInActivity(fragment: Fragment?, label: String) {
            SimpleActivity.show(fragment, PhoneSettingCallOutEditLabelFragment::class.java.name,
                Bundle().apply { putString(ARG_LABEL, label) }, 0, 2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.zm_fragment_pbx_setting_callout_edit_label, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the argument the field starts empty.
        view.findViewById<EditText>(R.id.edtLabel).setText(arguments?.getString(ARG_LABEL))
        // The save tap goes to onClick below; the base class's onClick does nothing.
        view.findViewById<View>(R.id.btnSave).setOnClickListener(this)
    }

    override fun updateTitle() {
        getTitleView()?.setText(R.string.zm_pbx_call_out_label_edit_title)
    }

    override fun onClick(v: View?) {
        // Clicks from any view other than the save button are ignored.
        if (v?.id != R.id.btnSave) return
        // Reads the field at tap time, so the text as edited is what gets posted.
        EventBusManager.getInstance().post(CallOutLabelChangedEvent(view?.findViewById<EditText>(R.id.edtLabel)?.text.toString(), 4))
        // Opened through showInActivity the host is a SimpleActivity, which is finished; otherwise
        // the fragment is popped from its container.
        if (activity is SimpleActivity) activity?.finish() else parentFragmentManager.popBackStack()
    }
}
