/*
 * Supplies a constraint block that hangs one item below a horizontal guideline and stretches it
 * between the txtSelect reference and the parent's end. Each call applies the same links and
 * sizes.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.functions.Function1


/**
 * Each margin goes to exactly one anchor call: dividerMargin with centerHorGuideline, normalMargin
 * with txtSelect.end, bigMargin with the parent's end.
 */
internal class DividerConstraints(
    private val centerHorGuideline: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val dividerMargin: Float,
    private val txtSelect: ConstrainedLayoutReference,
    private val normalMargin: Float,
    private val bigMargin: Float,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(centerHorGuideline, dividerMargin.dp)
            start.linkTo(txtSelect.end, normalMargin.dp)
            end.linkTo(parent.end, bigMargin.dp)
            // fillToConstraints makes the width whatever remains between txtSelect's end plus
            // normalMargin and the parent's end minus bigMargin, while the height follows the
            // content.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
