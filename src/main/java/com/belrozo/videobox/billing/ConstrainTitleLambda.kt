package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/*
 * Constraints for the title text: placed below colTitle and stretched between the
 * parent's start and end edges.
 */
internal class ConstrainTitleLambda(
    private val colTitle: ConstrainedLayoutReference,
    private val bigMargin24dp: Float,
    private val normalMargin: Float,
) : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        // Margins arrive as plain Float values and become dp here, so callers pass numbers such as
        // 24f rather than Dp values.
        p1.top.linkTo(colTitle.bottom, bigMargin24dp.dp)
        p1.start.linkTo(p1.parent.start, normalMargin.dp)
        p1.end.linkTo(p1.parent.end, normalMargin.dp)
        // Width follows the two side links, so the text wraps inside the normalMargin insets
        // instead of growing past them.
        p1.width = Dimension.fillToConstraints
        p1.height = Dimension.wrapContent
    }
}
