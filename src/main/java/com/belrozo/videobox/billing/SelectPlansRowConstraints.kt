package com.belrozo.videobox.billing

import w2.a0_2
import w2.e_2
import w2.f_2
import w2.t_2
import w2.v_2

/*
 * Constraints of the billing-period sheet (SelectPlansConstraintLayoutLambda2), one chain from the
 * sheet's top to its bottom: the title, the annual card, the monthly card and the Continue button;
 * each card spans the sheet's width.
 */
internal class SelectPlansFirstRowModifierLambda(private val annual: f_2, private val normalMargin: Float) : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        v_2.a_2.a(constrainAs.g(), constrainAs.e().e(), 0f, 0f, 6, null)
        v_2.a_2.a(constrainAs.b(), annual.e(), normalMargin, 0f, 4, null)
        a0_2.a_2.a(constrainAs.f(), constrainAs.e().d(), 0f, 0f, 6, null)
    }
}

/** The annual card when selected, under the title. */
internal class SelectPlansSecondRowModifierLambda(private val title: f_2, private val monthly: f_2, private val spacing: Float) : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) = SelectPlansThirdRowModifierLambda(title, monthly, spacing)(constrainAs)
}

/** The annual card under the title and above the monthly one. */
internal class SelectPlansThirdRowModifierLambda(private val title: f_2, private val monthly: f_2, private val spacing: Float) : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        v_2.a_2.a(constrainAs.g(), title.a(), spacing, 0f, 4, null)
        v_2.a_2.a(constrainAs.b(), monthly.e(), spacing, 0f, 4, null)
        fillWidth(constrainAs)
    }
}

/** The monthly card when selected, between the annual card and the button. */
internal class SelectPlansFourthRowModifierLambda(private val annual: f_2, private val spacing: Float, private val subscribe: f_2) : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) = SelectPlansFifthRowModifierLambda(annual, spacing, subscribe)(constrainAs)
}

internal class SelectPlansFifthRowModifierLambda(private val annual: f_2, private val spacing: Float, private val subscribe: f_2) : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        v_2.a_2.a(constrainAs.g(), annual.a(), spacing, 0f, 4, null)
        v_2.a_2.a(constrainAs.b(), subscribe.e(), spacing, 0f, 4, null)
        fillWidth(constrainAs)
    }
}

/** The Continue button, [margin32] under the monthly card, [itemHeight] high. */
internal class SelectPlansSixthRowModifierLambda(private val spacing: Float, private val monthly: f_2, private val margin32: Float, private val itemHeight: Float) : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        v_2.a_2.a(constrainAs.g(), monthly.a(), margin32, 0f, 4, null)
        v_2.a_2.a(constrainAs.b(), constrainAs.e().a(), spacing, 0f, 4, null)
        fillWidth(constrainAs)
        constrainAs.h(t_2.a_5.c(itemHeight))
    }
}

private fun fillWidth(constrainAs: e_2) {
    a0_2.a_2.a(constrainAs.f(), constrainAs.e().d(), 0f, 0f, 6, null)
    a0_2.a_2.a(constrainAs.c(), constrainAs.e().b(), 0f, 0f, 6, null)
    constrainAs.i(t_2.a_5.a())
}
