package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.runtime.MutableState

/**
 * Lambda that toggles the visibility of the modal bottom sheet.
 *
 * @property openBottomSheet State that indicates if the modal bottom sheet is currently open.
 */
internal class PreviewZMModalBottomSheetToggle(private val openBottomSheet: MutableState<Boolean>) :
    () -> Unit {
    /**
     * Toggles the value of [openBottomSheet.value].
     * If it was true, it will become false, and vice versa.
     */
    override fun invoke() {
        // Reads then writes the same state, so two calls in one frame return the sheet to its
        // starting value.
        openBottomSheet.value = !openBottomSheet.value
    }
}
