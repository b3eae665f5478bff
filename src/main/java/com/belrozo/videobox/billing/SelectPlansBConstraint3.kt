/*
 * Applies the same constraints as SelectPlansBConstraint1: top, start and end linked to the parent
 * with bigMargin, width filling the gap and height wrapping the content.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

internal class SelectPlansBConstraint3(
    private val bigMargin: Float
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintAs: ConstrainScope) {
        // Top offset is bigMargin too, so the element sits bigMargin below the parent's top edge.
        constraintAs.top.linkTo(constraintAs.parent.top, bigMargin.dp)
        constraintAs.start.linkTo(constraintAs.parent.start, bigMargin.dp)
        constraintAs.end.linkTo(constraintAs.parent.end, bigMargin.dp)
        constraintAs.width = Dimension.fillToConstraints
        constraintAs.height = Dimension.wrapContent
    }
}
