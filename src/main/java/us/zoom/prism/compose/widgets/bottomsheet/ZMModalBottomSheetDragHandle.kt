package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.runtime.Composable

/**
 * ## Description
 * Displays a drag handle for the modal bottom sheet.
 *
 * @param variations The variations to apply to the drag handle.
 */
internal class ZMModalBottomSheetDragHandle(private val variations: BottomSheetVariations) {
    @Composable
    operator fun invoke() {
        // Wraps the shared handle so it can be passed where a composable lambda is expected.
        ZMBottomSheetDragHandle(variations)
    }
}
