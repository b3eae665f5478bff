/*
 * Constraint lambda that positions an element bigMargin below btnSubscribe, inset bigMargin from
 * each parent side, filling that width and wrapping its content height.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

internal class SubscriptionDetailBConstraintSubscribe(
    private val bigMargin: Float,
    private val btnSubscribe: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintAs: ConstrainScope) {
        constraintAs.start.linkTo(constraintAs.parent.start, bigMargin.dp)
        constraintAs.end.linkTo(constraintAs.parent.end, bigMargin.dp)
        // Tied to btnSubscribe.bottom instead of the parent, so placement follows btnSubscribe.
        constraintAs.top.linkTo(btnSubscribe.bottom, bigMargin.dp)
        // Only the top is linked vertically, so the element extends downward from btnSubscribe
        // with no bottom bound.
        constraintAs.width = Dimension.fillToConstraints
        constraintAs.height = Dimension.wrapContent
    }
}
