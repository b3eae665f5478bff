package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.material3.SheetValue

/**
 * ## Description
 * Wrapper class to set up ConfirmValueChange default parameter
 */
internal object ZMModalBottomSheetConfirmValueChange : (SheetValue) -> Boolean {
    /**
     * Always true, so every sheet state change, including hiding, is allowed.
     */
    override fun invoke(it: SheetValue): Boolean = true
}
