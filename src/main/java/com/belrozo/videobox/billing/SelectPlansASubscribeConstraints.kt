/*
 * Constrains an element to span the parent's width inside normalMargin insets and to sit below
 * colPlans with a fixed height. No bottom link is set, so its vertical place comes from the top
 * link alone.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.functions.Function1


class SelectPlansASubscribeConstraints(
    private val normalMargin: Float,
    private val colPlans: ConstrainedLayoutReference,
    private val itemHeight: Float
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, normalMargin.dp)
        // The top links to colPlans.bottom with normalMargin, so it follows colPlans; the height is
        // itemHeight.
        constrainAs.top.linkTo(colPlans.bottom, normalMargin.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, normalMargin.dp)
        // fillToConstraints sizes the width to the gap between the start and end links; for
        // example, a 360 dp parent with a 16 dp normalMargin leaves 328 dp.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.value(itemHeight.dp)
    }
}
