package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension


/*
 * Constraints of screen A's layout (SubscriptionDetailScreenALayoutContent): the title above
 * the benefits box, the box above the 0.4 guideline, the select text on the guideline between its
 * two dividers, the plan card below it and the footer below the card.
 */
internal fun subscriptionDetailImageConstraint(box: ConstrainedLayoutReference): (ConstrainScope) -> Unit = SubscriptionDetailBConstraintTitle(box)

internal fun subscriptionDetailRowConstraint(title: ConstrainedLayoutReference, bigMargin24dp: Float, guideline: ConstraintLayoutBaseScope.HorizontalAnchor, bigMargin: Float): (ConstrainScope) -> Unit = {
    it.top.linkTo(title.bottom)
    it.bottom.linkTo(guideline, bigMargin24dp.dp)
    it.start.linkTo(it.parent.start, bigMargin.dp)
    it.end.linkTo(it.parent.end, bigMargin.dp)
    it.width = Dimension.fillToConstraints
    it.height = Dimension.wrapContent
}

internal fun subscriptionDetailDividerConstraint(guideline: ConstraintLayoutBaseScope.HorizontalAnchor, dividerMargin: Float, bigMargin: Float, txtSelect: ConstrainedLayoutReference, normalMargin: Float): (ConstrainScope) -> Unit = {
    it.top.linkTo(guideline, dividerMargin.dp)
    it.start.linkTo(it.parent.start, bigMargin.dp)
    it.end.linkTo(txtSelect.start, normalMargin.dp)
    it.width = Dimension.fillToConstraints
    it.height = Dimension.wrapContent
}

internal fun subscriptionDetailSelectConstraint(guideline: ConstraintLayoutBaseScope.HorizontalAnchor): (ConstrainScope) -> Unit = {
    it.top.linkTo(guideline)
    it.start.linkTo(it.parent.start)
    it.end.linkTo(it.parent.end)
}

internal fun subscriptionDetailDividerConstraint2(guideline: ConstraintLayoutBaseScope.HorizontalAnchor, dividerMargin: Float, txtSelect: ConstrainedLayoutReference, normalMargin: Float, bigMargin: Float): (ConstrainScope) -> Unit =
    DividerConstraints(guideline, dividerMargin, txtSelect, normalMargin, bigMargin)::invoke

internal fun subscriptionDetailButtonConstraint(txtSelect: ConstrainedLayoutReference): (ConstrainScope) -> Unit = TxtSelectConstraints(txtSelect)::invoke

/** The footer sits a normal margin below the card when the window is shorter than the screen, a big one otherwise. */
internal fun subscriptionDetailDescriptionConstraint(deviceScreenHeight: Int, uiScreenHeight: Int, bigMargin: Float, card: ConstrainedLayoutReference, normalMargin: Float): (ConstrainScope) -> Unit = {
    it.top.linkTo(card.bottom, (if (uiScreenHeight < deviceScreenHeight) normalMargin else bigMargin).dp)
    it.start.linkTo(it.parent.start, bigMargin.dp)
    it.end.linkTo(it.parent.end, bigMargin.dp)
    it.width = Dimension.fillToConstraints
    it.height = Dimension.wrapContent
}
