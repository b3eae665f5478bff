package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension


/*
 * Constraints of the billing-period sheet (SelectPlansLayoutContent), one chain from the
 * sheet's top to its bottom: the title, the annual card, the monthly card and the Continue button;
 * each card spans the sheet's width.
 */
internal class SelectPlansFirstRowModifierLambda(private val annual: ConstrainedLayoutReference, private val normalMargin: Float) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(annual.top, normalMargin.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}

/** The annual card when selected, under the title. */
internal class SelectPlansSecondRowModifierLambda(private val title: ConstrainedLayoutReference, private val monthly: ConstrainedLayoutReference, private val spacing: Float) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = SelectPlansThirdRowModifierLambda(title, monthly, spacing)(constrainAs)
}

/** The annual card under the title and above the monthly one. */
internal class SelectPlansThirdRowModifierLambda(private val title: ConstrainedLayoutReference, private val monthly: ConstrainedLayoutReference, private val spacing: Float) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(title.bottom, spacing.dp)
        constrainAs.bottom.linkTo(monthly.top, spacing.dp)
        fillWidth(constrainAs)
    }
}

/** The monthly card when selected, between the annual card and the button. */
internal class SelectPlansFourthRowModifierLambda(private val annual: ConstrainedLayoutReference, private val spacing: Float, private val subscribe: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = SelectPlansFifthRowModifierLambda(annual, spacing, subscribe)(constrainAs)
}

internal class SelectPlansFifthRowModifierLambda(private val annual: ConstrainedLayoutReference, private val spacing: Float, private val subscribe: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(annual.bottom, spacing.dp)
        constrainAs.bottom.linkTo(subscribe.top, spacing.dp)
        fillWidth(constrainAs)
    }
}

/** The Continue button, [margin32] under the monthly card, [itemHeight] high. */
internal class SelectPlansSixthRowModifierLambda(private val spacing: Float, private val monthly: ConstrainedLayoutReference, private val margin32: Float, private val itemHeight: Float) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(monthly.bottom, margin32.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, spacing.dp)
        fillWidth(constrainAs)
        constrainAs.height = Dimension.value(itemHeight.dp)
    }
}

private fun fillWidth(constrainAs: ConstrainScope) {
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.end.linkTo(constrainAs.parent.end)
    constrainAs.width = Dimension.fillToConstraints
}
