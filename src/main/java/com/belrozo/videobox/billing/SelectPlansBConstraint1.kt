/*
 * Constraint lambda that places an element bigMargin below the parent's top and insets it by
 * bigMargin from start and end, so it fills that width and takes its content's height.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

internal class SelectPlansBConstraint1(
    private val bigMargin: Float
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintAs: ConstrainScope) {
        constraintAs.top.linkTo(constraintAs.parent.top, bigMargin.dp)
        constraintAs.start.linkTo(constraintAs.parent.start, bigMargin.dp)
        constraintAs.end.linkTo(constraintAs.parent.end, bigMargin.dp)
        // Width spans the linked edges: a 360dp parent with bigMargin 16 gives 328dp.
        constraintAs.width = Dimension.fillToConstraints
        constraintAs.height = Dimension.wrapContent
    }
}
