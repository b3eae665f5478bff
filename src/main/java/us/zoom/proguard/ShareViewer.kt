package us.zoom.proguard

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.belrozo.videobox.conference.ui.fragment.selector.datasource.ShareViewerSelectorDatasource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import us.zoom.meeting.share.controller.datasource.RenderViewInfoDataSource
import us.zoom.meeting.sharesource.viewmodel.ShareSourceViewModel.Companion.obtain
import us.zoom.videomeetings.R

/** How the meeting shows the share it displays. */
sealed class ShareType {
    object Normal : ShareType()
    object Present : ShareType()
}

/** Runs [block] on a transaction of this fragment's children, unless its state is saved already. */
fun Fragment.startSafeTransaction(block: FragmentTransaction.() -> Unit) {
    if (childFragmentManager.isStateSaved) return
    childFragmentManager.beginTransaction().apply(block).commit()
}

/** Picks the share type of the normal share displayed: present mode while its sharer presents. */
class ShareViewerSelectorRepository(private val datasource: ShareViewerSelectorDatasource) {
    fun getShareType(): ShareType? {
        val item = datasource.getSelectedNormalShareSourceInfo() ?: return null
        return if (ZmVideoMultiInstHelper.getConfInst(item.instType).isPresenting(item.userId)) ShareType.Present else ShareType.Normal
    }

    fun bind(activity: FragmentActivity) = activity.lifecycle.addObserver(datasource)
}

class ShareViewerSelectorUseCase(private val repository: ShareViewerSelectorRepository) {
    fun getShareType() = repository.getShareType()

    fun bind(activity: FragmentActivity) = repository.bind(activity)
}

class ShareViewerSelectorViewModel(private val useCase: ShareViewerSelectorUseCase) : ViewModel() {
    private val shareType = MutableStateFlow<ShareType?>(null)
    val shareTypeFlow: Flow<ShareType?> = shareType

    /** The displayed share changed: the viewer for it is picked again. */
    fun resetViewers() {
        shareType.value = useCase.getShareType()
    }

    fun bindActivity(activity: FragmentActivity) = useCase.bind(activity)
}

/** A viewer of the displayed share, with the meeting's shares to switch to and the user's own sharing. */
abstract class ShareContentFragment : Fragment() {
    /** This view as the share's area: as high as a 16:9 share as wide as the screen; a tap on it shows or hides the meeting toolbar. */
    protected fun <V : View> V.asShareArea(): V = apply {
        minimumHeight = resources.displayMetrics.widthPixels * 9 / 16
        setOnClickListener { ToolbarVisibilityHelper.getViewModel(activity)?.switchVisibility() }
    }

    /** A button per share to view it, and one to start or stop the user's share, kept current while the view is started. */
    protected fun createShareControls(): View {
        val activity = requireActivity()
        val shares = activity.obtain()
        val conf = ZmVideoMultiInstHelper.getConfInst(ShareSessionHelper.getConfInstType())
        val switches = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val sharing = Button(activity).apply { setOnClickListener { conf.setSharingOut(!conf.isSharingOut()) } }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                shares.shareSubscriptionListState.collect { list ->
                    switches.removeAllViews()
                    list?.sources?.forEach { info ->
                        val item = info.item as? ShareSourceItem.NormalShareItem ?: return@forEach
                        switches.addView(Button(activity).apply {
                            text = getString(R.string.zm_share_switch_to, conf.getUserById(item.userId)?.screenName)
                            setOnClickListener { shares.sendIntent(ShareSourceControlIntent.Switch(info)) }
                        })
                    }
                    sharing.setText(if (conf.isSharingOut()) R.string.zm_share_stop else R.string.zm_share_start)
                }
            }
        }
        return LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(switches)
            addView(sharing)
        }
    }
}

/** The normal share viewer: whose share shows (its content coming in once shown), and the share controls. A tap on
 * the share shows or hides the meeting toolbar. */
class NormalShareFragment : ShareContentFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity()
        val renderInfo = RenderViewInfoDataSource(activity)
        val conf = ZmVideoMultiInstHelper.getConfInst(ShareSessionHelper.getConfInstType())
        val title = TextView(activity).apply {
            textSize = 18f
            gravity = Gravity.CENTER
        }.asShareArea()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activity.obtain().currentShareSourceState.collect {
                    val shown = renderInfo.getProperShareSourceInfo()
                    title.text = conf.getUserById(shown.userId)?.screenName?.let { getString(R.string.zm_share_title, it) }
                    if (it != null) conf.subscribeShare(shown.userId)
                }
            }
        }
        return LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(createShareControls())
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = NormalShareFragment()
    }
}
