/*
 * Provides a ConstraintLayout constraint block that centers a composable horizontally at the
 * bottom of its parent, raised by normalMargin, with its height wrapping the content.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class SelectPlansAnnualCenteredConstraints(
    private val normalMargin: Dp
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            bottom.linkTo(parent.bottom, normalMargin)
            // Linking both start and end to the parent centers the element horizontally.
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.value(normalMargin)
            height = Dimension.wrapContent
        }
    }

}
