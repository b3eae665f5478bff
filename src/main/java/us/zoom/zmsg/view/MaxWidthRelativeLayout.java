/*
 * A RelativeLayout whose width is capped by the rl_max_width attribute; a value of 0, the default,
 * leaves measuring unchanged.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import us.zoom.videomeetings.R;

public class MaxWidthRelativeLayout extends RelativeLayout {

    private int maxWidth = 0;

    public MaxWidthRelativeLayout(Context context) {
        this(context, null);
    }

    public MaxWidthRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxWidthRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxWidthRelativeLayout,
                defStyleAttr, 0);
        maxWidth = a.getDimensionPixelSize(R.styleable.MaxWidthRelativeLayout_rl_max_width, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Caps only when the offered size exceeds the maximum, and then forces EXACTLY whatever
        // the original mode: with max 600, an offer of 1080 becomes exactly 600, while 400 passes
        // through unchanged.
        if (maxWidth > 0 && width > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
