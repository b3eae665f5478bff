package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

internal class SubscriptionDetailBConstraintTitle(
    private val colTitle: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintAs: ConstrainScope) {
        constraintAs.top.linkTo(constraintAs.parent.top)
        // Tied to colTitle.top, so this element's placement depends on colTitle.
        constraintAs.bottom.linkTo(colTitle.top)
        constraintAs.start.linkTo(constraintAs.parent.start)
        constraintAs.end.linkTo(constraintAs.parent.end)
        constraintAs.width = Dimension.fillToConstraints
        // A fixed height of 96 here, where the other classes wrap the content.
        constraintAs.height = Dimension.value(96.dp)
    }
}
