/*
 * Inflates the bottom-sheet layout and looks up its drag handle, toolbar and content container
 * once, at construction, so callers reach them as plain fields.
 */
package us.zoom.proguard

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import us.zoom.prism.R
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDragHandleView
import us.zoom.prism.dialog.ZMPrismFullScreenDialogToolbar

/** View binding of layout prism_bottom_sheet. */
class PrismBottomSheetBinding private constructor(val root: LinearLayout) {
    val dragHandleView: ZMPrismBottomSheetDragHandleView = root.findViewById(R.id.dragHandleView)
    val toolBar: ZMPrismFullScreenDialogToolbar = root.findViewById(R.id.toolBar)
    val container: FrameLayout = root.findViewById(R.id.container)

    companion object {
        // Inflates with no parent, so the root gets no layout params from one; the caller must
        // attach root itself.
        fun inflate(inflater: LayoutInflater) =
            PrismBottomSheetBinding(inflater.inflate(R.layout.prism_bottom_sheet, null) as LinearLayout)
    }
}
