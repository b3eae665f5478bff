/*
 * Constrains an element to sit at the parent's start edge with a fixed width and to stretch
 * between the parent's top and bottom. The layout applies it by calling invoke on the element's
 * ConstrainScope.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.functions.Function1


class SelectPlansARadioConstraints(
    private val normalMargin: Float
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, normalMargin.dp)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // normalMargin serves twice: as the start link's margin and as the width.
        constrainAs.width = Dimension.value(normalMargin.dp)
        // fillToConstraints makes the height the full span between the two parent links above.
        constrainAs.height = Dimension.fillToConstraints
    }
}
