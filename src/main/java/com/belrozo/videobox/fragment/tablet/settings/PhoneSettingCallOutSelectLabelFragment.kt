/*
 * Lets the user pick a call-out label type (none, mobile, home, office or other) with radio
 * buttons and, for "other", view and edit a custom label text. onViewCreated reads the type and
 * label from the view model or from the launch arguments and seeds the view model. Observers of
 * its two LiveData values then check the matching radio, show or hide the custom-label section,
 * and display the label. Radio clicks write a new type into the view model, and a
 * CallOutLabelChangedEvent from the event bus updates both label and type. On destroy the fragment
 * unregisters and posts the final label and type as a CallOutLabelResultEvent.
 */
package com.belrozo.videobox.fragment.tablet.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.viewmodel.phone.PhoneSelectLabelCallOutViewModel
import org.greenrobot.eventbus.Subscribe
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.CallOutLabelChangedEvent
import us.zoom.proguard.CallOutLabelResultEvent
import us.zoom.proguard.EventBusManager
import us.zoom.proguard.SafeStringUtil
import us.zoom.proguard.SettingsContainerFragment
import us.zoom.uicommon.widget.view.ZMSettingsCategory
import us.zoom.videomeetings.R

class PhoneSettingCallOutSelectLabelFragment: PhoneSettingBaseFragment() {

    companion object {
        const val RESULT_LABEL_KEY = "result_call_out_label"
        const val RESULT_LABEL_TYPE_KEY = "result_call_out_label_type"
        private const val TAG = "PhoneSettingCallOutSelectLabelFragment"

        @JvmStatic
        fun showInManager(fragmentManager: FragmentManager?, labelType: Int, label: String) {
            val args = Bundle()
            args.putInt(RESULT_LABEL_TYPE_KEY, labelType)
            args.putString(RESULT_LABEL_KEY, label)
            SettingsContainerFragment.show(
                fragmentManager,
                PhoneSettingCallOutSelectLabelFragment::class.java.name,
                args,
            )
        }

        @JvmStatic
        fun showFragment(fragment: Fragment?, labelType: Int, label: String) {
            if (fragment is SettingsContainerFragment) {
                val instance = PhoneSettingCallOutSelectLabelFragment()
                val args = Bundle()
                args.putInt(RESULT_LABEL_TYPE_KEY, labelType)
                args.putString(RESULT_LABEL_KEY, label)
                instance.arguments = args
                fragment.pushFragment(instance)
            } else {
                showInManager(fragment?.childFragmentManager, labelType, label)
            }
        }

        @JvmStatic
        fun showInActivity(fragment: Fragment?, labelType: Int, label: String) {
            val args = Bundle()
            args.putInt(RESULT_LABEL_TYPE_KEY, labelType)
            args.putString(RESULT_LABEL_KEY, label)
            SimpleActivity.show(fragment, PhoneSettingCallOutSelectLabelFragment::class.java.name, args, 0, 2)
        }
    }

    private var radioGroup: RadioGroup? = null
    private var radioNone: RadioButton? = null
    private var radioMobile: RadioButton? = null
    private var radioHome: RadioButton? = null
    private var radioOffice: RadioButton? = null
    private var radioOther: RadioButton? = null
    private var settingsCategory: ZMSettingsCategory? = null
    private var noSetTipView: View? = null

    private var stateTextView: TextView? = null

    /**
     * Mirrors the type last seen by the type observer, with null stored as 0. This is the type
     * posted in onDestroy.
     */
    private var labelType = 0
    private val viewModelLazy: Lazy<PhoneSelectLabelCallOutViewModel> = viewModels()

    /**
     * Updated only at view creation and by bus events, never by the label observer. This is the
     * label posted in onDestroy and handed to the editor.
     */
    private var label: String = ""

    @Subscribe
    fun onCallOutLabelEvent(event: CallOutLabelChangedEvent) {
        handleLabelEvent(event)
    }

    private fun handleLabelEvent(bt: CallOutLabelChangedEvent) {
        // The field is set before the view model is updated. When the new type is 4,
        // applyLabelType then pushes this new label rather than the old one.
        label = bt.label
        viewModel.updateLabelType(bt.labelType)
        viewModel.updateLabel(bt.label)
    }

    /**
     * Backed by viewModels(), so the instance is scoped to the fragment and outlives view
     * recreation. That is what lets onViewCreated prefer its values over the arguments.
     */
    private val viewModel : PhoneSelectLabelCallOutViewModel
        get() = viewModelLazy.value

    private fun bindClickListeners() {
        // The radio group has no change listener of its own, so a selection reaches the view model
        // only through these clicks and onClick.
        radioNone?.setOnClickListener(this)
        radioMobile?.setOnClickListener(this)
        radioHome?.setOnClickListener(this)
        radioOffice?.setOnClickListener(this)
        radioOther?.setOnClickListener(this)
        noSetTipView?.setOnClickListener(this)
    }

    // Label types: 0 none, 1 mobile, 2 home, 3 office, 4 other
    private fun applyLabelType(labelType: Int?) {
        // Null or any unlisted value leaves visibility as it was. For example, type 5 checks the
        // None radio in the observer but neither shows nor hides the section.
        when (labelType) {
            0,
            2,
            1,
            3 -> {
                settingsCategory?.visibility = View.GONE
            }
            4 -> {
                settingsCategory?.visibility = View.VISIBLE
                // If it is custom tag options, then display the value setting
                viewModel.updateLabel(label)
            }
            else -> {
            }
        }
    }

    private fun observeViewModel() {
        // For example, type 3 checks Office, stores 3 and hides the section. A null type checks
        // None and stores 0, but applyLabelType(null) changes nothing.
        viewModel.getLabelTypeLiveData().observe(viewLifecycleOwner) { callOutType ->
            val type = callOutType.getContent()

            radioGroup?.check(
                when (type) {
                    1 -> R.id.radioCallOutMobile
                    2 -> R.id.radioCallOutHome
                    3 -> R.id.radioCallOutOffice
                    4 -> R.id.radioCallOutOther
                    else -> R.id.radioCallOutNone
                }
            )
            labelType = type ?: 0
            applyLabelType(type)
        }
        viewModel.getLabelLiveData().observe(viewLifecycleOwner) {
            val value = it.getContent()
            // Null or empty labels are skipped, so the text view keeps its previous text instead
            // of being cleared.
            if (!SafeStringUtil.isEmptyOrNull(value)) {
                stateTextView?.text = value
            }
        }
    }

    private fun initLabelState() {
        viewModel.updateLabelType(labelType)
        // Visibility is set here directly rather than waiting for the type observer. That observer
        // is tied to the view lifecycle and only delivers once that lifecycle is active.
        applyLabelType(labelType)
    }

    override fun updateTitle() {
        val txtTitle = getTitleView()
        txtTitle?.text = context?.getString(R.string.zm_pbx_call_out_label_text_title_553196)
    }

    override fun onClick(v: View?) {
        // The parent handles first; ids not matched below are left to it alone.
        super.onClick(v)
        when (v?.id) {
            R.id.radioCallOutNone -> {
                viewModel.updateLabelType(0)
            }
            R.id.radioCallOutMobile -> {
                viewModel.updateLabelType(1)
            }
            R.id.radioCallOutHome -> {
                viewModel.updateLabelType(2)
            }
            R.id.radioCallOutOffice -> {
                viewModel.updateLabelType(3)
            }
            R.id.radioCallOutOther -> {
                viewModel.updateLabelType(4)
            }
            // Opens the label editor with the current label, in the parent fragment manager on
            // tablets and as its own activity otherwise.
            R.id.optionCallOutLabelTargetNoSetTip -> {
                if (ZmDeviceUtils.isTabletNew(context)) {
                    PhoneSettingCallOutEditLabelFragment.showInManager(
                        parentFragmentManager,
                        label
                    )
                } else {
                    PhoneSettingCallOutEditLabelFragment.showInActivity(
                        this,
                        label
                    )
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_setting_callout_select_label, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fragment unregisters before posting, so it no longer receives bus events. The post
        // sends the current label and type even if the user changed nothing, so listeners get the
        // starting values back.
        EventBusManager.getInstance().unregister(this)
        EventBusManager.getInstance().post(CallOutLabelResultEvent(label, labelType))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        radioGroup = view.findViewById(R.id.radioGroupCallOutType)
        radioNone = view.findViewById(R.id.radioCallOutNone)
        radioMobile = view.findViewById(R.id.radioCallOutMobile)
        radioHome = view.findViewById(R.id.radioCallOutHome)
        radioOffice = view.findViewById(R.id.radioCallOutOffice)
        radioOther = view.findViewById(R.id.radioCallOutOther)
        settingsCategory = view.findViewById(R.id.catCallOutLabelTarget)
        noSetTipView = view.findViewById(R.id.optionCallOutLabelTargetNoSetTip)
        stateTextView = view.findViewById(R.id.txtLabelState)

        // A view made again keeps what the view model holds; the first view reads the arguments,
        // and a missing type falls back to 0, the "none" option.
        labelType = viewModel.getLabelTypeLiveData().value?.getContent() ?: arguments?.getInt(RESULT_LABEL_TYPE_KEY) ?: 0
        // When neither the view model nor the arguments hold a label, the label becomes an empty
        // string.
        label = viewModel.getLabelLiveData().value?.getContent() ?: arguments?.getString(RESULT_LABEL_KEY) ?: ""

        // Registration comes before the observers and the seeding step, so label events delivered
        // from here on reach handleLabelEvent.
        EventBusManager.getInstance().register(this)
        observeViewModel()
        bindClickListeners()
        // Ties the view model to the fragment's own lifecycle, not to the view's, and this runs on
        // each view creation.
        lifecycle.addObserver(viewModel)
        // This seeds the view model with the type read above so the matching radio is
        // checked when the view shows.
        initLabelState()
    }
}
