/*
 * Provides a constraint block that places an element in the horizontal gap between the end of
 * title and the start of monthlyPlan, kept normalMargin from the parent's top and bottom.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SelectPlansMonthlyTitleConstraints(
    private val title: ConstrainedLayoutReference,
    private val monthlyPlan: ConstrainedLayoutReference,
    private val normalMargin: Dp
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(title.end)
            end.linkTo(monthlyPlan.start)
            top.linkTo(parent.top, normalMargin)
            bottom.linkTo(parent.bottom, normalMargin)
            // Because the width wraps content inside two opposing links, the element is centered
            // in the gap when its content is narrower than the gap.
            width = Dimension.wrapContent
            height = Dimension.fillToConstraints
        }
    }

}
