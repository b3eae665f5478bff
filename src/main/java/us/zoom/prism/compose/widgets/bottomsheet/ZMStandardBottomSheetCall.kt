/*
 * Captures every argument of a standard bottom sheet call and replays them into
 * ZMStandardBottomSheet when invoked. The arguments include the scaffold state, the peek height,
 * both container colors, and the full screen title, close icon description and actions. The held
 * scaffold state is the same object the caller owns, so sheet moves driven elsewhere still show up
 * on recomposition.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Re-invokes [ZMStandardBottomSheet] with the captured arguments on recomposition.
 */
internal class ZMStandardBottomSheetCall(
    private val modifier: Modifier,
    private val scaffoldState: BottomSheetScaffoldState,
    private val sheetContent: @Composable (ColumnScope.() -> Unit),
    private val variations: BottomSheetVariations,
    private val sheetPeekHeight: Dp,
    private val customSheetContainerColor: Color?,
    private val customContainerColor: Color?,
    private val fullScreenTitle: String,
    private val fullScreenCloseIconAcc: String,
    private val fullScreenActions: (@Composable RowScope.() -> Unit),
    private val content: @Composable ((PaddingValues) -> Unit),
) {

    @Composable
    operator fun invoke() {
        // Both colors are nullable and are passed through as they are. A null is not replaced
        // here, so ZMStandardBottomSheet decides what it means.
        ZMStandardBottomSheet(
            modifier = modifier,
            scaffoldState = scaffoldState,
            sheetContent = sheetContent,
            variations = variations,
            sheetPeekHeight = sheetPeekHeight,
            customSheetContainerColor = customSheetContainerColor,
            customContainerColor = customContainerColor,
            fullScreenTitle = fullScreenTitle,
            fullScreenCloseIconAcc = fullScreenCloseIconAcc,
            fullScreenActions = fullScreenActions,
            content = content,
        )
    }
}
