package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.runtime.MutableState

/**
 * Lambda that sets the visibility of the modal bottom sheet to false.
 *
 * @property openBottomSheet State that indicates if the modal bottom sheet is currently open.
 */
internal class PreviewZMModalBottomSheetDismiss(private val openBottomSheet: MutableState<Boolean>) :
    () -> Unit {
    /**
     * Sets the value of [openBottomSheet.value] to false.
     */
    override fun invoke() {
        // Idempotent: calling it while the sheet is already closed writes false again and changes
        // nothing.
        openBottomSheet.value = false
    }
}
