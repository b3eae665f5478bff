/*
 * An abstract ViewGroup base that routes attribute loading at construction, and every
 * setBackgroundResource call, to DragHandleBackgroundHelper.
 */
package us.zoom.prism.baseview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import us.zoom.proguard.DragHandleBackgroundHelper

abstract class ZMPrismViewGroup @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
): ViewGroup(context, attributeSet, defStyleAttr, defStyleRes) {

    private val delegate = DragHandleBackgroundHelper(this)

    init {
        delegate.loadAttributes(attributeSet, defStyleAttr)
    }

    override fun setBackgroundResource(resId: Int) {
        // The resource id goes only to the helper; the ViewGroup's own setBackgroundResource is
        // bypassed.
        delegate.setBackgroundResource(backgroundId = resId)
    }
}
