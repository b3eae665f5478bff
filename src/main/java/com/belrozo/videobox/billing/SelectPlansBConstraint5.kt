/*
 * Constraint lambda that places an element near the parent's top and horizontally between
 * colPlans' start and a vertical guideline, sizing it by its own content in both directions.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

/**
 * Unlike SelectPlansBConstraint1, two anchors come from colPlans and centerVerGuideline instead of
 * the parent.
 */
internal class SelectPlansBConstraint5(
    private val normalMargin: Float,
    private val colPlans: ConstrainedLayoutReference,
    private val bigMargin: Float,
    private val centerVerGuideline: ConstraintLayoutBaseScope.VerticalAnchor
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintAs: ConstrainScope) {
        // Top uses normalMargin, while both horizontal links use bigMargin.
        constraintAs.top.linkTo(constraintAs.parent.top, normalMargin.dp)
        constraintAs.start.linkTo(colPlans.start, bigMargin.dp)
        constraintAs.end.linkTo(centerVerGuideline, bigMargin.dp)
        // With wrapContent and both horizontal sides linked, the element keeps its own width and
        // is centered in the space left between the two margins.
        constraintAs.width = Dimension.wrapContent
        constraintAs.height = Dimension.wrapContent
    }
}
