package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 
 * This component consists of 2 children. The first one is the title of the section. The second one is the configurable body
 * of the section. Both of them have an independent width, so that the sum of the 2 might exceed the parent's width.
 * The layout flows horizontally if there is enough space, in order to save vertical space.
 * Otherwise, the second section is laid out vertically.
 * 
 */
public class HorizontalTemplateSectionViewGroup extends ViewGroup {
    

    private int dividerHeight = 0;
    /**
     * Decided again in each onMeasure: horizontal while the content fits in half the width, or
     * when the second child has fullWidth.
     */
    private boolean useHorizontalLayout = true;

    public HorizontalTemplateSectionViewGroup(Context context) {
        super(context);
    }

    public HorizontalTemplateSectionViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalTemplateSectionViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * Params of a foreign type are converted into a new object that is not attached to the child,
     * so fullWidth read from it is false.
     */
    private LayoutParams getChildLayoutParams(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();

        LayoutParams castedLp = null;
        if (lp instanceof LayoutParams) {
            castedLp = (LayoutParams)lp;

        } else {
            if (lp == null) {
                castedLp = generateDefaultLayoutParams();

            } else {
                castedLp = generateLayoutParams(lp);
            }
        }
        return castedLp;
    }
    
    /**
     * fullWidth can only be set through setFullWidth; the XML constructor does not read it.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        
        /**
         * If set on the second child, the horizontal layout is always used.
         */
        private boolean fullWidth = false;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams lp) {
            super(lp);
        }
        
        public void setFullWidth(boolean fullWidth) {
            this.fullWidth = fullWidth;
        }
    }
    
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        
        // Only the first two children are positioned; any further child is never laid out.
        int childCount = getChildCount();

        // Bound of this component, used to right-align the section content
        int myWidth = getMeasuredWidth();
        
        int titleHeight = 0;

        // First Child - Section Title
        if (childCount >= 1) {
            View title = getChildAt(0);
            
            // The title sits at the padded top-left corner in both layout modes.
            layoutChild(title, getPaddingLeft(), getPaddingTop());
            
            titleHeight = title.getMeasuredHeight();
        }
        
        // Second Child - Section Content
        if (childCount >= 2) {
            
            View section = getChildAt(1);
            
            // Compute half width for the component, without padding
            int halfComponentWidth = getMeasuredWidth() / 2 - getPaddingRight();
            
            if (useHorizontalLayout) {
                
                // The section content is right-aligned on the same row as the title
                int sectionLeft = myWidth - getPaddingRight() - section.getMeasuredWidth();
                layoutChild(section, sectionLeft, getPaddingTop());
                
            } else {
                
                // The section content goes below the title, separated by the divider height
                int sectionTop = getPaddingTop() + titleHeight + dividerHeight;
                layoutChild(section, getPaddingLeft(), sectionTop);
            }
            
        }
        
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        
        int childCount = getChildCount();
        
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        
        int titleWidth = 0;
        int titleHeight = 0;
        int sectionWidth = 0;
        int sectionHeight = 0;
        
        // Second Child (for computation purpose)
        if (childCount >= 2) {

            View child = getChildAt(1); // Second Child - Content
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            
            // retrieve layoutparams for the child
            LayoutParams lp = getChildLayoutParams(child);
            
            // Compute half width for the component, without padding
            int halfComponentWidth = widthSize / 2 - getPaddingRight();
            
            // We compare the content width with half width
            if (lp.fullWidth) {
                useHorizontalLayout = true;
                
            } else {
                // if it is higher, we need to switch vertical layout
                useHorizontalLayout = child.getMeasuredWidth() <= halfComponentWidth;
            }
            
            // unless the width is unspecified, we remeasure to a cap
            if ((widthMode != MeasureSpec.UNSPECIFIED)) {
                // Padding is added back because measureChild subtracts it again. The child is
                // therefore limited to halfComponentWidth (184 in the example).
                int cappedWidth = halfComponentWidth + getPaddingLeft() + getPaddingRight();

                if (useHorizontalLayout) {

                    int constraintWidthSpec = MeasureSpec.makeMeasureSpec(cappedWidth, MeasureSpec.AT_MOST);
                    measureChild(child, constraintWidthSpec, heightMeasureSpec);

                } else {

                    // In vertical layout the content may use the full width minus padding.
                    int constraintWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
                    measureChild(child, constraintWidthSpec, heightMeasureSpec);
                }
            }
            
            sectionWidth = child.getMeasuredWidth();
            sectionHeight = child.getMeasuredHeight();
        }
        
        // First Child (for dimension computation): in all cases it is measured
        if (childCount >= 1) {
            
            View child = getChildAt(0); // First Child - Title

            int childWidthSpec = widthMeasureSpec;

            // In horizontal layout with a bounded width, cap the title to the space left by the section
            if (useHorizontalLayout 
                    && (widthMode != MeasureSpec.UNSPECIFIED)) {

                // We compute the part of the component without the second child
                int availableTitleWidth = widthSize - getPaddingLeft() - sectionWidth - getPaddingRight();
                
                int targetWidth = widthSize / 2;

                // The title gets the larger of the space left beside the section and half the
                // width minus left padding. For example, width 400, padding 16 and section 100
                // give max(184, 268) = 268. Title plus section may therefore exceed the width.
                int spaceForTitle = Math.max(Math.max(0, targetWidth - getPaddingLeft()), availableTitleWidth);
                
                // Padding is added back because measureChild removes it again.
                int cappedWidth = spaceForTitle + getPaddingLeft() + getPaddingRight();

                childWidthSpec = MeasureSpec.makeMeasureSpec(cappedWidth, MeasureSpec.AT_MOST);
            }

            measureChild(child, childWidthSpec, heightMeasureSpec);
            
            titleWidth = child.getMeasuredWidth();
            titleHeight = child.getMeasuredHeight();
        }
        
        // Compute my measured width
        int myWidth = 0;
        
        if (useHorizontalLayout) {
            myWidth = getPaddingLeft() + titleWidth + sectionWidth + getPaddingRight();
            
        } else {
            myWidth = getPaddingLeft() + Math.max(titleWidth, sectionWidth) + getPaddingRight();
        }
        
        // Based on it, we define the width to be used for effective overriding
        int width;
        
        // EXACTLY takes the given size, AT_MOST clamps the desired width to it, and UNSPECIFIED
        // uses the desired width.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
            
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(widthSize, myWidth);
            
        } else {
            width = myWidth;
        }

        int myHeight = 0;
        
        // Compute my measured height
        if (useHorizontalLayout) {
            myHeight = getPaddingTop() + Math.max(titleHeight, sectionHeight) + getPaddingBottom();
            
        } else {
            myHeight = getPaddingTop() + titleHeight + dividerHeight + sectionHeight + getPaddingBottom();
        }
        
        // Based on it, we define the height to be used for effective overriding
        int height;
        
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
            
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(heightSize, myHeight);
            
        } else {
            height = myHeight;
        }
         
        // Define my full size
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)),
                getDefaultSize(getSuggestedMinimumHeight(),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)));
    }

    /**
     * No relayout is requested here; the new height takes effect on the next measure.
     */
    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    private void layoutChild(View child, int l, int t) {
        
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        
        // Children are placed at their measured size and are not clipped to this view's bounds.
        child.layout(l, t, l + width, t + height);
    }

}
