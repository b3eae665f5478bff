package com.belrozo.videobox.billing

import w2.a0_2
import w2.e_2
import w2.f_2
import w2.i_2
import w2.t_2
import w2.v_2

/*
 * Constraints of screen A's layout (SubscriptionDetailScreenAConstraintLayout2): the title above
 * the benefits box, the box above the 0.4 guideline, the select text on the guideline between its
 * two dividers, the plan card below it and the footer below the card.
 */
internal fun subscriptionDetailImageConstraint(box: f_2): (e_2) -> Unit = SubscriptionDetailBConstraintTitle(box)

internal fun subscriptionDetailRowConstraint(title: f_2, bigMargin24dp: Float, guideline: i_2.b_2, bigMargin: Float): (e_2) -> Unit = {
    v_2.a_2.a(it.g(), title.a(), 0f, 0f, 6, null)
    v_2.a_2.a(it.b(), guideline, bigMargin24dp, 0f, 4, null)
    a0_2.a_2.a(it.f(), it.e().d(), bigMargin, 0f, 4, null)
    a0_2.a_2.a(it.c(), it.e().b(), bigMargin, 0f, 4, null)
    it.i(t_2.a_5.a())
    it.h(t_2.a_5.b())
}

internal fun subscriptionDetailDividerConstraint(guideline: i_2.b_2, dividerMargin: Float, bigMargin: Float, txtSelect: f_2, normalMargin: Float): (e_2) -> Unit = {
    v_2.a_2.a(it.g(), guideline, dividerMargin, 0f, 4, null)
    a0_2.a_2.a(it.f(), it.e().d(), bigMargin, 0f, 4, null)
    a0_2.a_2.a(it.c(), txtSelect.d(), normalMargin, 0f, 4, null)
    it.i(t_2.a_5.a())
    it.h(t_2.a_5.b())
}

internal fun subscriptionDetailSelectConstraint(guideline: i_2.b_2): (e_2) -> Unit = {
    v_2.a_2.a(it.g(), guideline, 0f, 0f, 6, null)
    a0_2.a_2.a(it.f(), it.e().d(), 0f, 0f, 6, null)
    a0_2.a_2.a(it.c(), it.e().b(), 0f, 0f, 6, null)
}

internal fun subscriptionDetailDividerConstraint2(guideline: i_2.b_2, dividerMargin: Float, txtSelect: f_2, normalMargin: Float, bigMargin: Float): (e_2) -> Unit =
    DividerConstraints(guideline, dividerMargin, txtSelect, normalMargin, bigMargin)::invoke

internal fun subscriptionDetailButtonConstraint(txtSelect: f_2): (e_2) -> Unit = TxtSelectConstraints(txtSelect)::invoke

/** The footer sits a normal margin below the card when the window is shorter than the screen, a big one otherwise. */
internal fun subscriptionDetailDescriptionConstraint(deviceScreenHeight: Int, uiScreenHeight: Int, bigMargin: Float, card: f_2, normalMargin: Float): (e_2) -> Unit = {
    v_2.a_2.a(it.g(), card.a(), if (uiScreenHeight < deviceScreenHeight) normalMargin else bigMargin, 0f, 4, null)
    a0_2.a_2.a(it.f(), it.e().d(), bigMargin, 0f, 4, null)
    a0_2.a_2.a(it.c(), it.e().b(), bigMargin, 0f, 4, null)
    it.i(t_2.a_5.a())
    it.h(t_2.a_5.b())
}
