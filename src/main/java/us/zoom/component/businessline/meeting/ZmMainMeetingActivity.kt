package us.zoom.component.businessline.meeting

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import us.zoom.component.clientbase.uicore.ScreenFoldMode
import us.zoom.prism.compose.widgets.button.ZMBasicButtonSize
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.button.ZmBasicButton
import us.zoom.videomeetings.R

// Maps the first folding feature of the window layout to a fold mode and applies it to the state and all pages.
private suspend fun ZmMainMeetingActivity.listenToFoldableEvents() {
    val windowLayoutInfo = WindowInfoTracker.getOrCreate(this).windowLayoutInfo(this)
    windowLayoutInfo.map {
        val foldingFeatures = it.displayFeatures.filterIsInstance<FoldingFeature>()
        // Only the first folding feature counts. A window with none maps to null.
        val foldingFeature = foldingFeatures.getOrNull(0)
        when {
            foldingFeature == null -> null
            foldingFeature.state == FoldingFeature.State.HALF_OPENED && foldingFeature.orientation == FoldingFeature.Orientation.VERTICAL -> {
                ScreenFoldMode.Book
            }
            foldingFeature.state == FoldingFeature.State.HALF_OPENED && foldingFeature.orientation == FoldingFeature.Orientation.HORIZONTAL -> {
                ScreenFoldMode.Tabletop
            }
            // FLAT gives Flat whatever the orientation. Other states and orientations map to null.
            foldingFeature.state == FoldingFeature.State.FLAT -> {
                ScreenFoldMode.Flat
            }
            else -> null
        }
    }.distinctUntilChanged().collect {
        // Null emissions are dropped, so the last known mode stays. Because distinctUntilChanged
        // runs before this, Book then null then Book notifies pages twice.
        it?.let {
            screenFoldMode.value = it
            // Null page entries are skipped.
            allPages.forEach { page -> page?.onScreenFoldModeChanged(it) }
        }
    }
}

@Composable
fun ZmMainMeetingActivity.ZmMainMeetingContent() {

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

    // Declared after the mode layout, so the leave button draws on top of it at the bottom center.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        ZmBasicButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            style = ZMBasicButtonSize.Large,
            customVariations = ZMBasicButtonVariations.DestructivePrimary,
            text = stringResource(R.string.zm_btn_leave_meeting),
            onClick = {
                leaveMeeting()
            }
        )
    }

}
