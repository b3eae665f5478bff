/*
 * Draws a selected contact's email inside a rounded chip of the given colour, in place of the
 * span's text.
 */
package us.zoom.proguard

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import us.zoom.zimmsg.contacts.MMSelectContactsListItem

/** A selected contact shown as a chip in the input text. */
class ContactSpan(private val item: MMSelectContactsListItem, private val chipColor: Int) : ReplacementSpan() {
    fun getContactItem(): MMSelectContactsListItem = item

    /**
     * Width is the email's measured width plus one text size. For example, 100px of text at a 40px
     * size gives 140. The chip is drawn a quarter text size narrower, leaving a gap after it.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(item.email) + paint.textSize).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // The paint is shared with the surrounding text, so its colour is saved here and restored
        // before drawing the email.
        val textColor = paint.color
        val width = paint.measureText(item.email) + paint.textSize
        paint.color = chipColor
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width - paint.textSize / 4, bottom.toFloat()), paint.textSize / 2, paint.textSize / 2, paint)
        paint.color = textColor
        canvas.drawText(item.email, x + paint.textSize / 2, y.toFloat(), paint)
    }
}
