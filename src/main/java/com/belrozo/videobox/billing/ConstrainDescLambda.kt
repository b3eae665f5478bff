package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/*
 * Constraints for the description item: placed below colDesc, stretched between the
 * parent's start and end edges, with a fixed height of itemHeight.
 */
internal class ConstrainDescLambda(
    private val normalMargin: Float,
    private val colDesc: ConstrainedLayoutReference,
    private val itemHeight: Float,
) : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start, normalMargin.dp)
        p1.top.linkTo(colDesc.bottom, normalMargin.dp)
        p1.end.linkTo(p1.parent.end, normalMargin.dp)
        // Width is the parent width minus normalMargin on each side, e.g. a 360 dp parent with 16
        // dp margins gives 328 dp.
        p1.width = Dimension.fillToConstraints
        // Height stays at itemHeight whatever the content.
        p1.height = Dimension.value(itemHeight.dp)
    }
}
