/*
 * Base for spans that paint drawables in the margin of a block of lines; it stores a horizontal
 * gap and a vertical padding that subclasses apply through the two bound helpers.
 */
package us.zoom.zmsg.markdown;

import android.graphics.Canvas;
import android.text.Layout;

public abstract class DrawableMarginSpanBase {

    protected int gapWidth;
    protected int verticalPadding;

    public DrawableMarginSpanBase(int gapWidth, int verticalPadding) {
        this.gapWidth = gapWidth;
        this.verticalPadding = verticalPadding;
    }

    abstract void drawMargin(Canvas c, Layout layout, int first,
                                                  int last, int left, int right);

    /**
     * Line top 40 with padding 4 gives 36.
     */
    protected int getTopBound(Layout layout, int lineIndex) {
        return layout.getLineTop(lineIndex) - verticalPadding;
    }

    protected int getBottomBound(Layout layout, int lineIndex) {
        return layout.getLineBottom(lineIndex) + verticalPadding;
    }

}
