package com.belrozo.videobox.conference.ui.fragment.presentmode.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.ShareInfoLabelWrapper
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.ShareInfoLabelViewModel.Companion.fromFragmentShareInfoLabelViewModel
import kotlinx.coroutines.launch
import us.zoom.meeting.sharesource.viewmodel.ShareSourceViewModel.Companion.obtain
import us.zoom.proguard.ShareContentFragment
import us.zoom.proguard.ShareEvent
import us.zoom.proguard.ShareSourceItem
import us.zoom.proguard.ToolbarVisibilityHelper
import us.zoom.videomeetings.R

/**
 * The present-mode viewer: the presenter's share, with the share info label over it (who shares, or the
 * waiting text until the share's content comes in). A tap shows or hides the meeting toolbar.
 */
class PresentModeFragment : ShareContentFragment() {
    private val infoLabel = ShareInfoLabelWrapper(false) { fromFragmentShareInfoLabelViewModel() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return FrameLayout(context).apply {
            addView(TextView(context).apply { id = R.id.txtPresentTitle; gravity = Gravity.CENTER; textSize = 18f },
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            infoLabel.createPanelView(context)?.let { addView(it) }
            setOnClickListener { ToolbarVisibilityHelper.getViewModel(activity)?.switchVisibility() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val labelViewModel = fromFragmentShareInfoLabelViewModel()
        labelViewModel?.bindActivity(activity)
        infoLabel.init(this)
        infoLabel.runWithCommandDelegate { register(viewLifecycleOwner) }
        val title = view.findViewById<TextView>(R.id.txtPresentTitle)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activity.obtain().currentShareSourceState.collect { info ->
                    labelViewModel?.sendIntent(ShareEvent.Changed(info))
                    val item = info?.item as? ShareSourceItem.NormalShareItem ?: return@collect
                    val conf = ZmVideoMultiInstHelper.getConfInst(item.instType)
                    title.text = conf.getUserById(item.userId)?.screenName?.let { getString(R.string.zm_present_title, it) }
                    conf.subscribeShare(item.userId)
                }
            }
        }
    }

    override fun onDestroyView() {
        infoLabel.runWithCommandDelegate { unregister() }
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = PresentModeFragment()
    }
}
