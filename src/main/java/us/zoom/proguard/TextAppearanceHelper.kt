package us.zoom.proguard

import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.TextView

/** Keeps a text view's own android:textColor over the colour of a text appearance set later. */
class TextAppearanceHelper(private val textView: TextView) {
    private var textColor: ColorStateList? = null

    fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = textView.context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor), defStyleAttr, 0)
        textColor = a.getColorStateList(0)
        a.recycle()
    }

    @Suppress("UNUSED_PARAMETER")
    fun setTextAppearance(resId: Int) {
        textColor?.let { textView.setTextColor(it) }
    }
}
