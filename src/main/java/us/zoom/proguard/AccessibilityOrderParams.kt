package us.zoom.proguard

/** Layout params that give a child's place in the accessibility traversal order. */
interface AccessibilityOrderParams {
    fun getAccessibilityOrder(): Int
    fun setAccessibilityOrder(order: Int)
}
