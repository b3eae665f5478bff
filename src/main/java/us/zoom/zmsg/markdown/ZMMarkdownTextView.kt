/*
 * Each DrawableMarginSpanBase span in a Spanned text paints its margin across the lines from its
 * start to its end offset before the text view draws its own text. The text therefore lands on top
 * of those blocks.
 */
package us.zoom.zmsg.markdown

import android.content.Context
import android.graphics.Canvas
import android.text.Spanned
import androidx.appcompat.widget.AppCompatTextView

/** A message's text with its quote blocks drawn behind the lines they cover. */
class ZMMarkdownTextView(context: Context) : AppCompatTextView(context) {
    override fun onDraw(canvas: Canvas) {
        val text = text as? Spanned
        val layout = layout
        if (text != null && layout != null) {
            // Shifting by the total padding puts the canvas in the layout's coordinates. Restore
            // undoes the shift before super draws.
            canvas.save()
            canvas.translate(totalPaddingLeft.toFloat(), totalPaddingTop.toFloat())
            for (span in text.getSpans(0, text.length, DrawableMarginSpanBase::class.java)) {
                val first = layout.getLineForOffset(text.getSpanStart(span))
                val last = layout.getLineForOffset(text.getSpanEnd(span))
                span.drawMargin(canvas, layout, first, last, 0, layout.width)
            }
            canvas.restore()
        }
        super.onDraw(canvas)
    }
}
