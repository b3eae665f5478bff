/*
 * Constrains an element to start just after rdbPlan's end edge and to be centered vertically in
 * the parent, sized to its own content.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.functions.Function1


class SelectPlansATitleConstraints(private val rdbPlan: ConstrainedLayoutReference, private val smallMargin: Float) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // Placed from rdbPlan with smallMargin rather than from the parent, so it follows
        // rdbPlan.
        constrainAs.start.linkTo(rdbPlan.end, smallMargin.dp)
        // Linking both top and bottom to the parent, with a wrapContent height, centers the
        // element vertically.
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // With no end link, only the content sets the width and nothing caps it at the parent's
        // end.
        constrainAs.width = Dimension.wrapContent
        constrainAs.height = Dimension.wrapContent
    }
}
