/*
 * Provides a constraint block that places an element between the parent's start and the
 * monthlyPlan reference, with no gap before monthlyPlan and normalMargin at the top and bottom.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SelectPlansMonthlyConstraints(
    private val monthlyPlan: ConstrainedLayoutReference,
    private val normalMargin: Dp
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(parent.start)
            end.linkTo(monthlyPlan.start)
            top.linkTo(parent.top, normalMargin)
            bottom.linkTo(parent.bottom, normalMargin)
            width = Dimension.wrapContent
            // The height stretches across the vertical span between the top and bottom anchors
            // instead of wrapping the content.
            height = Dimension.fillToConstraints
        }
    }

}
