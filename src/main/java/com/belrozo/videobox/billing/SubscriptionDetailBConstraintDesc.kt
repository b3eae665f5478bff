/*
 * Constraint lambda for an element stacked vertically between vwSelectPlan and colDesc and
 * stretched across the parent horizontally, using only those two references and normalMargin.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

internal class SubscriptionDetailBConstraintDesc(
    private val vwSelectPlan: ConstrainedLayoutReference,
    private val colDesc: ConstrainedLayoutReference,
    private val normalMargin: Float
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintAs: ConstrainScope) {
        // Tied to vwSelectPlan.bottom and colDesc.top with no margin; only the two following calls
        // use normalMargin.
        constraintAs.top.linkTo(vwSelectPlan.bottom)
        constraintAs.bottom.linkTo(colDesc.top)
        constraintAs.start.linkTo(constraintAs.parent.start, normalMargin.dp)
        constraintAs.end.linkTo(constraintAs.parent.end, normalMargin.dp)
        // Width fills the parent minus 2 × normalMargin; for example, a 360dp parent with
        // normalMargin 16 gives 328dp.
        constraintAs.width = Dimension.fillToConstraints
        // With content height and both vertical links set, the element is centered in the gap
        // between vwSelectPlan and colDesc when that gap is taller than the element.
        constraintAs.height = Dimension.wrapContent
    }
}
