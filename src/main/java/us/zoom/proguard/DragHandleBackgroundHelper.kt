package us.zoom.proguard

import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources

/** Applies a Prism view's background resource, resolved against the view's theme. */
class DragHandleBackgroundHelper(private val view: View) {
    /** Re-applies the android:background resource of the view's attributes or style. */
    fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = view.context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background), defStyleAttr, 0)
        val backgroundId = a.getResourceId(0, 0)
        a.recycle()
        if (backgroundId != 0) setBackgroundResource(backgroundId)
    }

    fun setBackgroundResource(backgroundId: Int) {
        view.background = if (backgroundId == 0) null else AppCompatResources.getDrawable(view.context, backgroundId)
    }
}
