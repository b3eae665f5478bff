/*
 * Hosts one child fragment in the chosen view container and swaps it between a normal share view
 * and a present mode view. After the view is created, it builds two view models and starts two
 * collectors tied to the view lifecycle. Share type changes drive the swap through
 * switchNormalShareType, while share source state changes reset the viewers. Both view models must
 * be set before initObservers runs, because a null view model makes its collector do nothing.
 */
package com.belrozo.videobox.conference.ui.fragment.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.conference.ui.fragment.presentmode.fragment.PresentModeFragment
import com.belrozo.videobox.conference.ui.fragment.selector.viewmodel.ShareViewerSelectorViewModelFactor
import kotlinx.coroutines.launch
import us.zoom.meeting.sharesource.viewmodel.ShareSourceViewModel
import us.zoom.meeting.sharesource.viewmodel.ShareSourceViewModel.Companion.obtain
import us.zoom.proguard.NormalShareFragment
import us.zoom.proguard.ShareContentFragment
import us.zoom.proguard.ShareType
import us.zoom.proguard.ShareViewerSelectorViewModel
import us.zoom.proguard.ZmLogger
import us.zoom.proguard.startSafeTransaction
import us.zoom.videomeetings.R

class ShareViewerSelectorFragment : Fragment() {

    companion object {
        private const val TAG = "ShareViewerSelectorFragment"
        fun newInstance(): ShareViewerSelectorFragment {
            return ShareViewerSelectorFragment()
        }
    }

    /**
     * Internal so ViewerStateCollector can call resetViewers; null until onViewCreated assigns it.
     */
    internal var viewModel: ShareViewerSelectorViewModel? = null
    private var shareSourceViewModel: ShareSourceViewModel? = null

    private fun initObservers() {
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on return, so swaps happen only while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel?.shareTypeFlow?.collect(ShareTypeCollector(this@ShareViewerSelectorFragment))
            }
        }

        // Separate coroutine because collect suspends until its flow completes, so a second
        // collect in the first block would wait for the first one to end.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                shareSourceViewModel?.currentShareSourceState?.collect(ViewerStateCollector(this@ShareViewerSelectorFragment))
            }
        }

    }

    /**
     * Replaces the child only when the requested mode differs from what is shown; for example, a
     * second Normal emission while a NormalShareFragment is present leaves it untouched.
     */
    internal fun switchNormalShareType(type: ShareType) {
        ZmLogger.e(TAG, "[switchNormalShareType] type:${type}")

        // Null on the first call, which fails both is-checks, so a fragment is always created for
        // Normal or Present.
        val currentFragment = childFragmentManager.findFragmentById(R.id.chosenViewContainer)
        var normalShareFragment: ShareContentFragment? = null
        when (type) {
            is ShareType.Normal -> {
                if (currentFragment !is NormalShareFragment) {
                    normalShareFragment = NormalShareFragment.newInstance()
                }
            }
            is ShareType.Present -> {
                if (currentFragment !is PresentModeFragment) {
                    normalShareFragment = PresentModeFragment.newInstance()
                }
            }
            else -> {}
        }

        // Still null when no swap is needed or the type is neither Normal nor Present, and then no
        // transaction starts.
        if (normalShareFragment != null) {
            startSafeTransaction {
                // The var is captured by the lambda, so Kotlin cannot smart-cast it; the null
                // check above makes the !! hold.
                replace(R.id.chosenViewContainer, normalShareFragment!!, TAG)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.zm_fragment_present_selector_viewer_layout, container, false)
    }

    /**
     * Setup happens here because viewLifecycleOwner, which initObservers uses, exists only once
     * the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModelFactor = ShareViewerSelectorViewModelFactor(requireActivity())
        // The provider is scoped to this fragment, so this view model lives with the fragment, not
        // the activity.
        viewModel = ViewModelProvider(this, viewModelFactor)[ShareViewerSelectorViewModel::class.java]
        // Stays null if the fragment has no activity, and then the second collector does nothing.
        shareSourceViewModel = activity?.obtain()
        activity?.let { viewModel?.bindActivity(it) }
        // Must run last, since both collectors read the view models assigned above.
        initObservers()
    }


}
