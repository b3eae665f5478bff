/*
 * A Material bottom-sheet drag handle with a constructor usable from code or from XML inflation.
 */
package us.zoom.prism.bottomsheet

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomsheet.BottomSheetDragHandleView

open class ZMPrismBottomSheetDragHandleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BottomSheetDragHandleView(context, attrs)
