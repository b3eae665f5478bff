/*
 * Reports whether touch exploration is on. It also links a view group's children into an
 * accessibility traversal chain, ordered by the value their layout params give.
 */
package us.zoom.proguard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo

object AccessibilityHelper {
    /** Whether a screen reader (touch exploration) is on. */
    fun isScreenReaderOn(context: Context?): Boolean =
        (context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? android.view.accessibility.AccessibilityManager)?.isTouchExplorationEnabled == true

    /** Orders the children of [viewGroup] for accessibility by their [AccessibilityOrderParams] order. */
    @Suppress("UNUSED_PARAMETER")
    fun initializeNodeInfo(viewGroup: ViewGroup, info: AccessibilityNodeInfo) {
        // sortedBy is stable. Children whose params give no order count as 0 and keep their layout
        // order among equals. For example, orders 2, none, 1 become none, 1, 2.
        val children = (0 until viewGroup.childCount).map { viewGroup.getChildAt(it) }
            .sortedBy { (it.layoutParams as? AccessibilityOrderParams)?.getAccessibilityOrder() ?: 0 }
        var previous: View? = null
        for (child in children) {
            // Traversal links refer to view ids, so a child without an id gets a generated one
            // first.
            if (child.id == View.NO_ID) child.id = View.generateViewId()
            // The first child gets NO_ID, which clears any earlier link. Each later child is read
            // after the child before it.
            child.accessibilityTraversalAfter = previous?.id ?: View.NO_ID
            previous = child
        }
    }
}
