package com.belrozo.videobox.scroller

import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView

/** The geometry of a list's scrollbar: where its thumb sits on the track, and whether the list scrolls. */
interface ScrollHelper {
    fun computeOffsetRect(size: Float, length: Int, thickness: Int, recyclerView: RecyclerView?): RectF
    fun computeItemRect(contentWidth: Int, offset: Int, trackLength: Int, thickness: Int, recyclerView: RecyclerView?): RectF
    fun getHorizontalExtent(recyclerView: RecyclerView): Int
    fun getHorizontalOffset(recyclerView: RecyclerView): Int
    fun getHorizontalRange(recyclerView: RecyclerView): Int
    fun canScroll(recyclerView: RecyclerView?): Boolean
}
