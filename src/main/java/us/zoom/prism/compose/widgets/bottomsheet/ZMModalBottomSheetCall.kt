/*
 * Holds the arguments of one modal bottom sheet call and replays them unchanged into
 * ZMModalBottomSheet when invoked. This gives a composable invoker that can be stored and passed
 * on as a single value.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Re-invokes [ZMModalBottomSheet] with the captured arguments on recomposition.
 */
internal class ZMModalBottomSheetCall(
    private val modifier: Modifier,
    private val sheetState: SheetState,
    private val customContainerColor: Color?,
    private val variations: BottomSheetVariations,
    private val dragHandle: @Composable (() -> Unit),
    private val onDismissRequest: () -> Unit,
    private val content: @Composable (ColumnScope.() -> Unit),
) {
    @Composable
    operator fun invoke() {
        // Each captured value is forwarded by the same name. A new parameter of ZMModalBottomSheet
        // only reaches the sheet from here once it is also added as a field.
        ZMModalBottomSheet(
            modifier = modifier,
            sheetState = sheetState,
            customContainerColor = customContainerColor,
            variations = variations,
            dragHandle = dragHandle,
            onDismissRequest = onDismissRequest,
            content = content,
        )
    }
}
