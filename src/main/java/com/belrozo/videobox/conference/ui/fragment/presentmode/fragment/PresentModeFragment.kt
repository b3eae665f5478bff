/*
 * Builds the present-mode screen in code and keeps it in step with the current share source. While
 * the view is started, a flow of the share source feeds the label's view model, reloads the
 * extension's template, titles the screen with the presenter's name and subscribes to their share.
 * Separately, while the fragment is started, a share listener hears when content begins to arrive;
 * it stores the share's size in the render-info repository so the extension can be placed. The
 * label's command delegate is registered with the view's lifecycle in onViewCreated and
 * unregistered in onDestroyView.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.conference.jni.share.SimpleZoomShareUIListener
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.ShareInfoLabelWrapper
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.ShareInfoLabelViewModel.Companion.fromFragmentShareInfoLabelViewModel
import kotlinx.coroutines.launch
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.meeting.sharesource.viewmodel.ShareSourceViewModel.Companion.obtain
import us.zoom.presentmode.viewer.render.combine.CombineUnitController
import us.zoom.presentmode.viewer.repository.RenderInfoRepository
import us.zoom.presentmode.viewer.usecase.ExtensionUnitUseCase
import us.zoom.proguard.ExtensionUnitRepository
import us.zoom.proguard.RenderUnitType
import us.zoom.proguard.ShareContentFragment
import us.zoom.proguard.ShareEvent
import us.zoom.proguard.ShareSourceHelper
import us.zoom.proguard.ShareSourceItem
import us.zoom.proguard.ShareUiManager
import us.zoom.videomeetings.R

/**
 * The present-mode viewer: the presenter's share, with the share info label over it (who shares, or the
 * waiting text until the share's content comes in) and the extension unit (the presenter's video) placed
 * over the share by the template, and the share controls below. A tap on the share shows or hides the
 * meeting toolbar.
 */
class PresentModeFragment : ShareContentFragment() {
    private val infoLabel = ShareInfoLabelWrapper(false) { fromFragmentShareInfoLabelViewModel() }
    /**
     * Shared by the extension use case and the extension view registered in onCreateView, so both
     * work from the same render infos and share size.
     */
    private val renderInfos = RenderInfoRepository()
    private val extensionUnit = ExtensionUnitUseCase(ExtensionUnitRepository { presenter() }, renderInfos)
    private val contentListener = object : SimpleZoomShareUIListener() {
        override fun OnStartReceivingShareContent(status: Int, shareId: Long) {
            // Without a current presenter the event is dropped; otherwise the size is stored
            // before the extension is told it changed and refreshed, so both read the new size,
            // which may be null when the engine gives none.
            val presenter = presenter() ?: return
            renderInfos.setShareDataSize(ZmVideoMultiInstHelper.getConfInst(presenter.instType).getShareDataSize(presenter.userId))
            extensionUnit.onShareDataSizeChanged()
            extensionUnit.refreshExtension()
        }
    }

    /**
     * Looked up on every call rather than kept, so the repository and the listener always see
     * whoever presents now.
     */
    private fun presenter() = ShareSourceHelper.getCurrentShareSource(activity)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The title, the label panel and the extension are stacked in one FrameLayout; its layout
        // listener reacts only when the right or bottom edge moves, and post runs the extension
        // update after the current layout pass instead of inside it.
        val shareArea = FrameLayout(context).apply {
            // Given an id so onViewCreated can find it to set the presenter's name.
            addView(TextView(context).apply { id = R.id.txtPresentTitle; gravity = Gravity.CENTER; textSize = 18f },
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // When the wrapper makes no panel, the share area has no label view at all.
            infoLabel.createPanelView(context)?.let { addView(it) }
            // The extension, the presenter's video, over the share; placed once the share's content comes in.
            val extension = TextView(context).apply { setBackgroundColor(0xFF2D8CFF.toInt()); setTextColor(0xFFFFFFFF.toInt()) }
            // Added at zero width and height, so it takes no space until its layout is changed.
            addView(extension, 0, 0)
            // Registered under the extension group in the same repository the use case reads.
            renderInfos.addRenderInfo(RenderUnitType.Group.EXTENSION, CombineUnitController.Extension(ZmBaseRenderUnit(extension)))
            // The share's view changing size moves the extension with it.
            addOnLayoutChangeListener { _, _, _, right, bottom, _, _, oldRight, oldBottom ->
                if (right != oldRight || bottom != oldBottom) post { extensionUnit.onUserZoomShareUnit() }
            }
        }.asShareArea()
        // The share area sits above the share controls in one vertical column.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(shareArea)
            addView(createShareControls())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // The label view model is bound to the activity before the wrapper is initialised, and the
        // delegate is then registered with the view's lifecycle owner so its observers end with
        // the view, not the fragment.
        val labelViewModel = fromFragmentShareInfoLabelViewModel()
        labelViewModel?.bindActivity(activity)
        infoLabel.init(this)
        infoLabel.runWithCommandDelegate { register(viewLifecycleOwner) }
        val title = view.findViewById<TextView>(R.id.txtPresentTitle)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on the next
            // start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activity.obtain().currentShareSourceState.collect { info ->
                    labelViewModel?.sendIntent(ShareEvent.Changed(info))
                    // Another presenter: the template reloads around their share.
                    extensionUnit.onTemplateReloading()
                    // Reloading and reloaded are sent back to back on every emission, with nothing
                    // done in between.
                    extensionUnit.onTemplateReloaded()
                    // For null or non-normal share items the label and template still got the
                    // change, but the title keeps its old text and nothing is subscribed.
                    val item = info?.item as? ShareSourceItem.NormalShareItem ?: return@collect
                    val conf = ZmVideoMultiInstHelper.getConfInst(item.instType)
                    // A missing user or name sets null, which clears the title.
                    title.text = conf.getUserById(item.userId)?.screenName?.let { getString(R.string.zm_present_title, it) }
                    // Subscribes on every emission with a normal item, also when the same user
                    // comes again.
                    conf.subscribeShare(item.userId)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Added in onStart and removed in onStop, so size updates are heard only while the
        // fragment is started.
        ShareUiManager.getInstance().addListener(contentListener)
    }

    override fun onStop() {
        ShareUiManager.getInstance().removeListener(contentListener)
        super.onStop()
    }

    override fun onDestroyView() {
        // Unregistered before super.onDestroyView, while the view still exists.
        infoLabel.runWithCommandDelegate { unregister() }
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = PresentModeFragment()
    }
}
