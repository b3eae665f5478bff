package us.zoom.common.render.units

import android.view.View
import android.widget.FrameLayout

/** A region of the meeting's render view that shows one video or share: a view placed in its parent. */
open class ZmBaseRenderUnit(val view: View) {
    /** Places the unit at [x], [y] with [width] x [height], in its parent's pixels. */
    fun updateUnitInfo(x: Int, y: Int, width: Int, height: Int) {
        view.layoutParams = FrameLayout.LayoutParams(width, height).apply {
            leftMargin = x
            topMargin = y
        }
    }
}
