/*
 * A plain View whose background handling goes through DragHandleBackgroundHelper. The helper reads
 * the view's attributes once at construction and receives every setBackgroundResource call.
 */
package us.zoom.prism.baseview

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

import us.zoom.proguard.DragHandleBackgroundHelper

open class ZMPrismView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
): View(context, attributeSet, defStyleAttr, defStyleRes) {

    private val delegate = DragHandleBackgroundHelper(this)

    init {
        delegate.loadAttributes(attributeSet, defStyleAttr)
    }

    /**
     * super.setBackgroundResource is not called, so the resource id reaches only the helper.
     */
    override fun setBackgroundResource(resId: Int) {
        delegate.setBackgroundResource(backgroundId = resId)
    }
}
