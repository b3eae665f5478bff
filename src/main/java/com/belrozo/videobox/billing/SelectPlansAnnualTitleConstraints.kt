/*
 * Provides a constraint block for an element placed between the parent's start and the annualPlan
 * reference, with a gap of normalMargin before annualPlan and normalMargin from the parent's top
 * and bottom.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SelectPlansAnnualTitleConstraints(
    private val annualPlan: ConstrainedLayoutReference,
    private val normalMargin: Dp
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(parent.start)
            end.linkTo(annualPlan.start, normalMargin)
            top.linkTo(parent.top, normalMargin)
            bottom.linkTo(parent.bottom, normalMargin)
            width = Dimension.wrapContent
            // fillToConstraints stretches the height across the span between the top and bottom
            // anchors, which is the parent height minus two margins.
            height = Dimension.fillToConstraints
        }
    }

}
