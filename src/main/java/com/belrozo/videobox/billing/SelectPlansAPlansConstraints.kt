package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.functions.Function1


class SelectPlansAPlansConstraints(private val btnSubscribe: ConstrainedLayoutReference, private val normalMargin: Float) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        // Linked to btnSubscribe, not the parent, so moving btnSubscribe moves this element
        // too.
        constrainAs.bottom.linkTo(btnSubscribe.top)
        // Both start and end links take normalMargin while top and bottom take zero.
        constrainAs.start.linkTo(constrainAs.parent.start, normalMargin.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, normalMargin.dp)
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.wrapContent
    }
}
