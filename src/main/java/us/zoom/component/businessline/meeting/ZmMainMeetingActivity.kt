/*
 * Builds the in-meeting screen as a vertical layout with a share viewer frame on top and a Compose
 * view filling the rest, where four page layers are split or stacked according to how a foldable
 * screen stands. The pages are created lazily from the controllers of the running meeting's
 * container, share one page host, and all but the root take the root page as parent. Two
 * lifecycle-bound collectors feed Compose state: one turns window layout info into screenFoldMode
 * and tells every page, the other copies toolbar state into toolbarVisible. ZmMainMeetingContent
 * reads both states, so it recomposes whenever either changes.
 */
package us.zoom.component.businessline.meeting

import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.business.page.ZmMeetingControlPage
import us.zoom.component.businessline.meeting.business.page.ZmMeetingPopupPage
import us.zoom.component.businessline.meeting.business.page.ZmMeetingRootPage
import us.zoom.component.businessline.meeting.business.page.ZmMeetingTipPage
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.ScreenFoldMode
import us.zoom.prism.compose.widgets.button.ZMBasicButtonSize
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.button.ZmBasicButton
import us.zoom.proguard.ToolbarVisibilityHelper
import us.zoom.proguard.ZmBusinessLineProvider
import us.zoom.meeting.sharesource.viewmodel.ShareSourceViewModel.Companion.obtain
import com.belrozo.videobox.conference.ui.fragment.selector.ShareViewerSelectorFragment
import us.zoom.proguard.ZmComposePageHost
import com.belrozo.videobox.conference.ui.ZmConfActivity
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * The meeting's main screen: its page layers, laid out by how a foldable screen stands, and the
 * leave button.
 */
open class ZmMainMeetingActivity : ZmConfActivity() {
    /**
     * Starts as null, which ZmMainMeetingContent lays out like Flat; listenToFoldableEvents writes
     * only non-null modes, so once set it never returns to null.
     */
    val screenFoldMode = mutableStateOf<ScreenFoldMode?>(null)
    /** Whether the meeting toolbar (the leave button) shows, as the toolbar view model decides. */
    val toolbarVisible = mutableStateOf(false)
    /**
     * Evaluated on first use of any page; if diContainer is null at that moment, checkNotNull
     * throws IllegalStateException with this message.
     */
    private val container by lazy { checkNotNull(ZmSingleProcessMeetingService.diContainer) { "no meeting is running" } }
    private val host by lazy { ZmComposePageHost(this) }
    /**
     * The root page has no parent, while the three pages below receive it, so creating any of them
     * also creates the root page.
     */
    private val rootPage by lazy { ZmMeetingRootPage(container.rootPageCtrl, host, null) }
    private val controlPage by lazy { ZmMeetingControlPage(container.controlPageCtrl, host, rootPage) }
    private val popupPage by lazy { ZmMeetingPopupPage(container.popupPageCtrl, host, rootPage) }
    private val tipPage by lazy { ZmMeetingTipPage(container.tipPageCtrl, host, rootPage) }
    /**
     * A getter rather than a stored list, so each read builds a new list and forces all four lazy
     * pages into existence.
     */
    internal val allPages: List<ZmAbsComposePage?> get() = listOf(rootPage, controlPage, popupPage, tipPage)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The share viewer has its own area above the page layers, so that neither hides the other.
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(FrameLayout(context).apply { id = R.id.shareViewerContainer }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(ComposeView(context).apply { setContent { ZmMainMeetingContent() } }, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        })
        // repeatOnLifecycle cancels the collection when the screen drops below STARTED and
        // restarts it on return, so the current fold mode is applied to the pages again.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { listenToFoldableEvents() } }
        // The shares follow this screen, whose share viewer shows the one displayed; the toolbar shows
        // at the start, then hides.
        obtain().register(this)
        // After recreation the fragment manager restores the selector fragment itself, so adding
        // it again would place a second one in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.shareViewerContainer, ShareViewerSelectorFragment.newInstance()).commit()
        }
        // If no toolbar view model is found for this activity, this throws IllegalStateException
        // and creation stops here.
        val toolbar = checkNotNull(ToolbarVisibilityHelper.getViewModel(this))
        toolbar.bind(this)
        toolbar.showWithAutoHide()
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { toolbar.toolbarState.collect { toolbarVisible.value = it.show } } }
    }

    override fun onDestroy() {
        // The root page is released before the activity's own teardown runs.
        rootPage.release()
        super.onDestroy()
    }

    /** Ends the meeting from inside it and closes its screen. */
    fun leaveMeeting() {
        ZmBusinessLineProvider.getMeetingCtrl().requestEndMeeting(true)
        finish()
    }

    /**
     * Used for a half-opened fold with a vertical hinge: root and control pages get equal left and
     * right halves, and the popup and tip pages, drawn later at full size, sit above both.
     */
    @Composable
    fun LayoutForBookMode() = Box(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxSize()) {
            Box(Modifier.weight(1f)) { rootPage.MainPage() }
            Box(Modifier.weight(1f)) { controlPage.MainPage() }
        }
        popupPage.MainPage()
        tipPage.MainPage()
    }

    /**
     * Used for a half-opened fold with a horizontal hinge: root and control pages get equal top
     * and bottom halves, with popup and tip pages layered above.
     */
    @Composable
    fun LayoutForTabletopMode() = Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.weight(1f)) { rootPage.MainPage() }
            Box(Modifier.weight(1f)) { controlPage.MainPage() }
        }
        popupPage.MainPage()
        tipPage.MainPage()
    }

    /**
     * All four pages fill the screen, each drawn above the one before it.
     */
    @Composable
    fun LayoutForFlatMode() = Box(Modifier.fillMaxSize()) {
        rootPage.MainPage()
        controlPage.MainPage()
        popupPage.MainPage()
        tipPage.MainPage()
    }
}

/** The same screen when the meeting runs in the app's own process. */
class ZmSingleProcessMeetingActivity : ZmMainMeetingActivity()

// Maps the first folding feature of the window layout to a fold mode and applies it to the state and all pages.
private suspend fun ZmMainMeetingActivity.listenToFoldableEvents() {
    val windowLayoutInfo = WindowInfoTracker.getOrCreate(this).windowLayoutInfo(this)
    windowLayoutInfo.map {
        val foldingFeatures = it.displayFeatures.filterIsInstance<FoldingFeature>()
        // Only the first folding feature counts; with none, the mapping yields null.
        val foldingFeature = foldingFeatures.getOrNull(0)
        when {
            foldingFeature == null -> null
            foldingFeature.state == FoldingFeature.State.HALF_OPENED && foldingFeature.orientation == FoldingFeature.Orientation.VERTICAL -> {
                ScreenFoldMode.Book
            }
            foldingFeature.state == FoldingFeature.State.HALF_OPENED && foldingFeature.orientation == FoldingFeature.Orientation.HORIZONTAL -> {
                ScreenFoldMode.Tabletop
            }
            // A FLAT fold maps to Flat whatever its orientation.
            foldingFeature.state == FoldingFeature.State.FLAT -> {
                ScreenFoldMode.Flat
            }
            else -> null
        }
    }.distinctUntilChanged().collect {
        // Null values are skipped and the last mode stays in place; because distinctUntilChanged
        // runs before this filter, the sequence Book, null, Book applies Book twice.
        it?.let {
            screenFoldMode.value = it
            allPages.forEach { page -> page?.onScreenFoldModeChanged(it) }
        }
    }
}

@Composable
fun ZmMainMeetingActivity.ZmMainMeetingContent() {

    // Reading the state's value during composition is what makes a new fold mode trigger
    // recomposition here.
    when (screenFoldMode.value) {
        ScreenFoldMode.Book -> {
            LayoutForBookMode()
        }
        ScreenFoldMode.Tabletop -> {
            LayoutForTabletopMode()
        }
        else -> {
            LayoutForFlatMode()
        }
    }

    // Drawn after the page layers, so the leave button sits above them, centred at the bottom.
    if (toolbarVisible.value) Box(
        modifier = Modifier.fillMaxSize()
    ) {
        ZmBasicButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            size = ZMBasicButtonSize.Large,
            variation = ZMBasicButtonVariations.DestructivePrimary,
            text = stringResource(R.string.zm_btn_leave_meeting),
            onClick = {
                leaveMeeting()
            }
        )
    }

}
