/*
 * Shows a share info label panel only when the disabled flag is off, and feeds it from view model
 * state flows through one shared proxy. createPanelView builds the panel around that proxy, while
 * init starts two collectors that write waiting-info and share-user-info content into the same
 * proxy. init also listens for share events for the fragment's created-to-destroyed span and turns
 * them into view model intents. Toolbar visibility reaches the view model through the command
 * delegate given to runWithCommandDelegate blocks.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.conference.jni.share.SimpleZoomShareUIListener
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.delegate.ShareInfoLabelPanelConfCommandDelegate
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy.ShareInfoLabelProxy
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.view.ShareInfoLabelPanelView
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.ShareInfoLabelViewModel
import kotlinx.coroutines.launch
import us.zoom.proguard.ConfCommandHost
import us.zoom.proguard.ShareEvent
import us.zoom.proguard.ShareUiManager
import us.zoom.proguard.ToolbarEvent
import us.zoom.proguard.ToolbarVisibilityListener
import us.zoom.proguard.ZmLogger

class ShareInfoLabelWrapper(
    private val disabled: Boolean,
    private val shareInfoLabelViewModelCallback: () -> ShareInfoLabelViewModel?
) {
    companion object {
        private const val TAG = "ShareInfoLabelWrapper"
    }

    private val shareInfoLabelStatusChangedListener by lazy(LazyThreadSafetyMode.NONE) {
        object : ToolbarVisibilityListener {
            override fun onToolbarVisibilityChanged(visible: Boolean) {
                ZmLogger.e(TAG, "[onToolbarVisibilityChanged] visible:$visible")
                // The intent is dropped when the callback returns null.
                viewModel?.sendIntent(ToolbarEvent.VisibilityChanged(visible))
            }
        }
    }
    private val confCommandDelegate by lazy(LazyThreadSafetyMode.NONE) {
        ShareInfoLabelPanelConfCommandDelegate(shareInfoLabelStatusChangedListener)
    }
    /**
     * One instance is shared by the panel view and both collectors, so content the collectors
     * write reaches the panel.
     */
    private val shareInfoLabelProxy by lazy(LazyThreadSafetyMode.NONE) {
        ShareInfoLabelProxy()
    }

    /**
     * The callback runs on every read, so the result is not cached and may be null.
     */
    private val viewModel: ShareInfoLabelViewModel?
        get() = shareInfoLabelViewModelCallback()

    private val isValid
        get() = !disabled

    fun createPanelView(context: Context?): View? {
        val isValid = isValid
        ZmLogger.e(TAG, "[createShareInfoLabelPanelView] isValid:$isValid")
        // Returns null when the context is missing or the wrapper is disabled.
        return if (context != null && isValid) {
            ShareInfoLabelPanelView(shareInfoLabelProxy, context)
        } else null
    }

    fun init(fragment: Fragment) {
        // The collectors below capture this snapshot, so later callback results don't affect them.
        val viewModel = viewModel
        if (!isValid || viewModel == null) return
        // Reading viewLifecycleOwner before the view exists throws, so init must run after the
        // view is created. Collection restarts on each STARTED and is cancelled on stop.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.waitingInfo.collect(WaitingInfoStateCollector(shareInfoLabelProxy))
            }
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.shareUserInfo.collect(ShareUserInfoStateCollector(shareInfoLabelProxy))
            }
        }
        // This observer uses the fragment lifecycle, not the view lifecycle. Because the fragment
        // is already created when it is added, onCreate runs at once.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                ShareUiManager.getInstance().addListener(shareUIListener)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                ShareUiManager.getInstance().removeListener(shareUIListener)
            }
        })
    }

    /**
     * Does nothing when disabled; otherwise the block runs with the delegate as its receiver.
     */
    fun runWithCommandDelegate(block: ConfCommandHost.() -> Unit) {
        if (!isValid) return
        block.invoke(confCommandDelegate)
    }

    /**
     * Lazy, so the same instance is passed to addListener and removeListener.
     */
    private val shareUIListener by lazy(LazyThreadSafetyMode.NONE) {
        object : SimpleZoomShareUIListener() {
            /**
             * status and shareId are ignored, so every start of receiving sends StartReceiving.
             */
            override fun OnStartReceivingShareContent(status: Int, shareId: Long) {
                ZmLogger.e(TAG, "[OnStartReceivingShareContent]")
                viewModel?.sendIntent(ShareEvent.StartReceiving)
            }
        }
    }
}
