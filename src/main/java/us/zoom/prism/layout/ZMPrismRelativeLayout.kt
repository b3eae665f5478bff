/*
 * A RelativeLayout whose styled attributes and background resources go through a helper built
 * around this view, and whose children carry an extra accessibility order in their layout params.
 * The generateLayoutParams overloads turn XML attributes or other params into the nested
 * LayoutParams. The layout's accessibility node info goes to AccessibilityHelper after the default
 * setup.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.RelativeLayout
import us.zoom.prism.R
import us.zoom.proguard.AccessibilityHelper
import us.zoom.proguard.AccessibilityOrderParams
import us.zoom.proguard.DragHandleBackgroundHelper

public open class ZMPrismRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Declared before the init block, so it exists when init loads attributes through it.
     */
    private val attributeHelper: DragHandleBackgroundHelper = DragHandleBackgroundHelper(this)

    init {
        attributeHelper.loadAttributes(attrs, defStyleAttr)
    }

    /* The helper applies the background instead of the default implementation. */
    override fun setBackgroundResource(resid: Int) {
        attributeHelper.setBackgroundResource(resid)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        // Children added without params get wrap_content in both directions and accessibility
        // order 0.
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): LayoutParams {
        // Each branch smart-casts lp, so the call resolves to the most specific constructor. Only
        // a source of this LayoutParams type keeps its accessibility order; the others start at 0.
        return when (lp) {
            is LayoutParams -> LayoutParams(lp)
            is RelativeLayout.LayoutParams -> LayoutParams(lp)
            is ViewGroup.MarginLayoutParams -> LayoutParams(lp)
            else -> LayoutParams(lp)
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        AccessibilityHelper.initializeNodeInfo(this, info)
    }

    public class LayoutParams : RelativeLayout.LayoutParams, AccessibilityOrderParams {

        public companion object {
            public const val MATCH_PARENT: Int = -1
            public const val WRAP_CONTENT: Int = -2
        }

        override fun getAccessibilityOrder(): Int {
            return accessibilityOrder
        }

        override fun setAccessibilityOrder(order: Int) {
            this.accessibilityOrder = order
        }

        /**
         * Defaults to 0. Constructor bodies run after this initializer, so a value they set is
         * kept.
         */
        private var accessibilityOrder: Int = 0

        public constructor(width: Int, height: Int) : super(width, height)


        public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            // Reads accessibility_order from the child's XML, using 0 when it is absent, and
            // recycles the TypedArray only after the read.
            val a = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismRelativeLayout_Layout)
            val value = a.getInt( R.styleable.ZMPrismRelativeLayout_Layout_accessibility_order, 0)
            this.setAccessibilityOrder(value)
            a.recycle()

        }


        public constructor(source: ViewGroup.LayoutParams) : super(source)

        public constructor(source: ViewGroup.MarginLayoutParams) : super(source)

        public constructor(source: RelativeLayout.LayoutParams) : super(source)

        public constructor(source: LayoutParams) : super(source) {
            setAccessibilityOrder(source.getAccessibilityOrder())
        }
        
    }
}
