package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Object that provides a [MutableState] for controlling the visibility state of a modal bottom sheet.
 * This state determines whether the modal bottom sheet is currently open or closed.
 * It is backed by a mutable state that holds a boolean value.
 */
internal object PreviewZMModalBottomSheetOpenState : () -> MutableState<Boolean> {
    /**
     * Returns a [MutableState] with a boolean value.
     * This state represents the visibility of the modal bottom sheet.
     * - `true`: The modal bottom sheet is open.
     * - `false`: The modal bottom sheet is closed.
     */
    override operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
