/*
 * Builds the rectangles for a horizontal scroll indicator over a RecyclerView. computeOffsetRect
 * places a thumb by the view's scroll position, using the three getters that read the view's own
 * scroll metrics. computeItemRect places an item by its offset within the content width. canScroll
 * is true if the view can move either way.
 */
package us.zoom.proguard

import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.scroller.ScrollHelper

class HorizontalScrollHelper : ScrollHelper {

    override fun computeOffsetRect(
        size: Float,
        length: Int,
        thickness: Int,
        recyclerView: RecyclerView?
    ): RectF {
        // a size up to 1 is a fraction of the length
        val width = if (size > 1.0) size else size * length
        // The thumb moves in step with the offset over the scrollable distance (range minus
        // extent). For example, length 200, width 50, offset 300, range 1000 and extent 400 give
        // 150 * 300/600 = 75. With no view or nothing to scroll, the thumb stays at 0.
        val left: Float = if (recyclerView == null || getHorizontalRange(recyclerView) <= getHorizontalExtent(recyclerView)) 0.0f else {
            (length - width) * (getHorizontalOffset(recyclerView).toFloat() / (getHorizontalRange(recyclerView) - getHorizontalExtent(recyclerView)))
        }
        return RectF(left, 0.0f, left + width, thickness.toFloat())
    }

    override fun computeItemRect(
        contentWidth: Int,
        offset: Int,
        trackLength: Int,
        thickness: Int,
        recyclerView: RecyclerView?
    ): RectF {
        val left: Float = if (contentWidth != 0) offset.toFloat() / contentWidth * trackLength else 0.0f
        val canvasWidth = (if(recyclerView == null) 0 else recyclerView.width).toFloat()
        // This is the share of the content the view shows, capped at 1 so the rect never runs past
        // the track. A zero content width gives the full track.
        var widthRatio = if (contentWidth != 0) canvasWidth / contentWidth else 1.0f
        if (widthRatio >= 1.0f) widthRatio = 1.0f
        return RectF(left, 0.0f, (widthRatio * trackLength) + left, thickness.toFloat())
    }

    override fun getHorizontalExtent(recyclerView: RecyclerView): Int {
        return recyclerView.computeHorizontalScrollExtent()
    }

    override fun getHorizontalOffset(recyclerView: RecyclerView): Int {
        return recyclerView.computeHorizontalScrollOffset()
    }

    override fun getHorizontalRange(recyclerView: RecyclerView): Int {
        return recyclerView.computeHorizontalScrollRange()
    }

    override fun canScroll(recyclerView: RecyclerView?): Boolean {
        return (recyclerView != null && recyclerView.canScrollHorizontally(1)) || (recyclerView != null && recyclerView.canScrollHorizontally(-1))
    }
}
