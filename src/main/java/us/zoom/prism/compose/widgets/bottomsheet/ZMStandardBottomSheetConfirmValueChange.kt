package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.material3.SheetValue

/**
 * ## Description
 * Wrapper class to set up ConfirmValueChange default parameter
 */
internal object ZMStandardBottomSheetConfirmValueChange : (SheetValue) -> Boolean {
    /**
     * Always true, so no drag or collapse of the sheet is vetoed.
     */
    override fun invoke(it: SheetValue): Boolean = true
}
