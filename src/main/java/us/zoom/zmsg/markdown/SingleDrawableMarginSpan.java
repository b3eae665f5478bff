/*
 * Paints one drawable as a single rectangle from the padded top of the first line to the padded
 * bottom of the last line, across the given horizontal bounds.
 */
package us.zoom.zmsg.markdown;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;

public class SingleDrawableMarginSpan extends DrawableMarginSpanBase {

    private final Drawable drawable;

    public SingleDrawableMarginSpan(int gapWidth, int verticalPadding, Drawable drawable) {
        super(gapWidth, verticalPadding);
        this.drawable = drawable;
    }

    @Override
    void drawMargin(Canvas c, Layout layout, int first, int last, int left, int right) {
         int topBound = getTopBound(layout, first);
         int bottomBound = getBottomBound(layout, last);
         // Sorting the bounds keeps the rectangle valid if left exceeds right, e.g. 300 and 20
         // give 20..300.
         int l = Math.min(left, right);
         int r = Math.max(left, right);
         this.drawable.setBounds(l, topBound, r, bottomBound);
         this.drawable.draw(c);
    }
}
