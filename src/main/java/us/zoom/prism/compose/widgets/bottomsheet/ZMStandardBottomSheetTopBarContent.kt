/*
 * Chooses the header of a standard bottom sheet from the shared showTopBar flag. It draws the full
 * screen top bar while the flag is true and the drag handle otherwise, and its close button hides
 * the sheet.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the full screen top bar while it is enabled, otherwise the drag handle.
 */
internal class ZMStandardBottomSheetTopBarContent(
    private val variations: BottomSheetVariations,
    private val fullScreenTitle: String,
    private val fullScreenCloseIconAcc: String,
    private val fullScreenActions: (@Composable RowScope.() -> Unit),
    private val showTopBar: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
) {
    @Composable
    operator fun invoke() {
        // Reading the state value here makes this composable recompose whenever the flag changes.
        if (showTopBar.value) {
            ZMBottomSheetTopBar(
                variations = variations,
                title = fullScreenTitle,
                closeIconAcc = fullScreenCloseIconAcc,
                onCloseButtonClick = {
                    scope.launch {
                        // The flag is cleared before the suspending hide call, so the header
                        // switches to the drag handle at once rather than after the sheet finishes
                        // hiding.
                        showTopBar.value = false
                        scaffoldState.bottomSheetState.hide()
                    }
                },
                fullScreenActions = fullScreenActions
            )
        } else {
            ZMBottomSheetDragHandle(variations)
        }
    }
}
