package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

// Shows the top bar only while the sheet is expanded.
internal suspend fun collectTopBarState(
    scaffoldState: BottomSheetScaffoldState,
    showTopBar: MutableState<Boolean>,
) {
    // Never returns on its own; snapshotFlow skips repeated values, so only real state changes are
    // collected.
    snapshotFlow { scaffoldState.bottomSheetState.currentValue }
        .collect(TopBarStateCollector(showTopBar))
}
