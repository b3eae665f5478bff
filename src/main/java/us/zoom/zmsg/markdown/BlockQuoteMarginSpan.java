/*
 * Draws a block-quote background across lines first through last: an end piece on the first line
 * from the left bound to one gap past the line's end in reading direction, a fill piece on each
 * middle line, and an end piece on the last line from one gap before its text to the right bound.
 * The drawable for each end piece is chosen by which way that segment runs, so right-to-left
 * paragraphs get the mirrored caps.
 */
package us.zoom.zmsg.markdown;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;

public class BlockQuoteMarginSpan extends DrawableMarginSpanBase {

    private Drawable leftDrawable;
    private Drawable fillDrawable;
    private Drawable rightDrawable;

    public BlockQuoteMarginSpan(int gapWidth, int verticalPadding, Drawable leftDrawable, Drawable fillDrawable, Drawable rightDrawable) {
        super(gapWidth, verticalPadding);
        this.leftDrawable = leftDrawable;
        this.fillDrawable = fillDrawable;
        this.rightDrawable = rightDrawable;
    }

    @Override
    void drawMargin(Canvas c, Layout layout, int first, int last, int left, int right) {
        // The first line's paragraph direction sets the cap side for both end pieces, the last
        // line included.
        final int direction = layout.getParagraphDirection(first);
        // end of the first line in reading direction, extended by the gap width
        final int marginPos = direction == Layout.DIR_RIGHT_TO_LEFT ? (int) layout.getLineLeft(first) - gapWidth : (int) layout.getLineRight(first) + gapWidth;
        int startY = getTopBound(layout, first);
        int endY = getBottomBound(layout, first);
        int firstLineLeft = (int) layout.getLineLeft(first);
        int firstLineRight = (int) layout.getLineRight(first);
        int firstParagraphLeft = layout.getParagraphLeft(first);
        int firstParagraphRight = layout.getParagraphRight(first);
        //first line
        drawSegment(c, left, startY, marginPos, endY);

        // Covers only lines strictly between first and last; when first equals last, no fill is
        // drawn and both end pieces land on the same line.
        for (int i = first + 1; i < last; i++) {
            startY = getTopBound(layout, i);
            endY = getBottomBound(layout, i);
            int lineLeft = (int) layout.getLineLeft(i);
            int lineRight = (int) layout.getLineRight(i);
            int paragraphLeft = layout.getParagraphLeft(i);
            int paragraphRight = layout.getParagraphRight(i);
            fillDrawable.setBounds(lineLeft + paragraphLeft - gapWidth, startY, lineRight + gapWidth, endY);
            fillDrawable.draw(c);
        }

        // last line
        int lastLineLeft = (int) layout.getLineLeft(last);
        int lastLineRight = (int) layout.getLineRight(last);
        int lastParagraphLeft = layout.getParagraphLeft(last);
        // Example, left-to-right with line left 0, paragraph left 16 and gap 8: the piece starts
        // at 8 and runs to the right bound.
        int lastStartX = direction == Layout.DIR_RIGHT_TO_LEFT ? lastLineRight + gapWidth : lastLineLeft + lastParagraphLeft - gapWidth;
        endY = getBottomBound(layout, last);
        startY = getTopBound(layout, last);
        drawReversedSegment(c, lastStartX, startY, right, endY);
    }

    /**
     * Picks the cap by comparing the ends and always passes setBounds the smaller x first; left 0
     * to 208 uses the left cap over 0..208, while start 300 and end 40 use the right cap over
     * 40..300.
     */
    private void drawSegment(Canvas c, int startX, int topY, int endX, int bottomY) {
        Drawable drawable;
        if (startX > endX) {
            rightDrawable.setBounds(endX, topY, startX, bottomY);
            drawable = rightDrawable;
        } else {
            leftDrawable.setBounds(startX, topY, endX, bottomY);
            drawable = leftDrawable;
        }
        drawable.draw(c);
    }

    /**
     * Mirror of drawSegment: the same comparison selects the opposite cap, so the last line's
     * piece faces the other way.
     */
    private void drawReversedSegment(Canvas c, int startX, int topY, int endX, int bottomY){
        Drawable drawable;
        if (startX > endX) {
            leftDrawable.setBounds(endX, topY, startX, bottomY);
            drawable = leftDrawable;
        } else {
            rightDrawable.setBounds(startX, topY, endX, bottomY);
            drawable = rightDrawable;
        }
        drawable.draw(c);
    }
}
