package com.belrozo.videobox.billing

import a0.b_2

import androidx.compose.foundation.c_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.y0_2

import b2.g_2

import e2.i_2

import f2.o_2

import s0.q_2
import s0.r0_2
import s0.y1_2

import t2.e_2

import u0.g3_2
import u0.h1_2
import u0.j_2
import u0.l3_2
import u0.y2_2

import us.zoom.proguard.AlignedBoxHelper
import us.zoom.proguard.ComposeNodeMeasureHelper
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

import w2.l_2

import z1.x_2
import androidx.compose.material3.G
import androidx.compose.material3.S
import androidx.compose.material3.U
import androidx.compose.material3.n
import androidx.compose.runtime.B
import androidx.compose.runtime.G
import androidx.compose.runtime.H
import androidx.compose.runtime.M
import androidx.compose.runtime.N
import androidx.compose.runtime.O
import androidx.compose.runtime.S
import androidx.compose.runtime.a
import androidx.compose.runtime.b
import androidx.compose.runtime.f
import androidx.compose.runtime.h
import androidx.compose.runtime.j
import androidx.compose.runtime.l
import androidx.compose.runtime.p
import androidx.compose.runtime.v
import androidx.compose.runtime.x
import androidx.compose.ui.a
import androidx.compose.ui.a_5
import androidx.compose.ui.g
import us.zoom.proguard.LayoutGroupStarter
import us.zoom.proguard.ComposeBoxLayout
import us.zoom.proguard.composeEndGroup

class SelectPlansConstraintLayoutLambda2(
    private val scope: l_2,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val onUiStateChanged: g3_2<SubscriptionUiState>,
    private val onAnnualClicked: () -> Unit,
    private val onMonthlyClicked: () -> Unit,
    private val onSubscribeClicked: () -> Unit,
    private val dirty: Int
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        // When the masked flags equal 2 and composer.b() holds, the whole body returns early and
        // keeps what was composed before. The helpers hash check at the end is then skipped too.
        if ((changedFlags and 0xB) == 2 && composer.b()) {
            composer.l()
            return
        }
        // This hash is read before any refs or constraints are built. It is compared at the end,
        // and onHelpersChanged runs only when building the layout changed it. Moving this read
        // below the refs would hide those changes.
        val helpersHashCode = scope.e()
        scope.f()
        val refs = scope.j()
        val titleRef = refs.a()
        val annualRef = refs.b()
        val monthlyRef = refs.c()
        val subscribeRef = refs.d()
        val smallMargin = e2.f_2.a(R.dimen.zm_margin_small, composer, 0)
        val normalMargin = e2.f_2.a(R.dimen.zm_margin_normal, composer, 0)
        val margin32 = e2.f_2.a(R.dimen.zm_margin_32dp, composer, 0)
        val itemHeight = e2.f_2.a(R.dimen.zm_item_height_normal, composer, 0)
        // Both prices are read from the current UI state. Reading them here makes this body
        // recompose when the state changes.
        val discountPercent = SubscriptionPriceUtils.getDiscountPercent(
            onUiStateChanged.value.annualPrice,
            onUiStateChanged.value.monthlyPrice
        )
        // The percent sign is added after formatting, so the button text ends in '%'. The title at
        // 130 formats the same discountPercent without it.
        val discountText = i_2.b(
            R.string.zm_subscription_btn_pro_discount_287238,
            arrayOf<Any?>(discountPercent),
            composer,
            64
        ) + '%'
        // The selection is read once, and every branch below uses this one value, so both cards
        // and the button agree within a single pass.
        val isAnnualSelected = onUiStateChanged.value.isAnnualSelected
        val annualText = i_2.a(R.string.zm_subscription_annual_501873, composer, 0)
        val monthlyText = i_2.a(R.string.zm_subscription_monthly_501873, composer, 0)
        val modifierCompanion = Modifier.a_5
        val titleSpacingDp = t2.i_2.g(normalMargin)
        composer.G(511388516)
        // The constraint lambda is cached in the slot and rebuilt only when annualRef or the
        // normal-margin Dp changes, or when the slot holds Composer.a.a(). Any new value the
        // lambda captures must also be added here as a key.
        val titleInvalid = composer.p(annualRef) or composer.p(titleSpacingDp)
        var titleConstraints = composer.H()
        if (titleInvalid || titleConstraints == Composer.a.a()) {
            titleConstraints = SelectPlansFirstRowModifierLambda(annualRef, normalMargin)
            composer.B(titleConstraints)
        }
        composer.S()
        val titleModifier = scope.h(modifierCompanion, titleRef, titleConstraints as Function1<Any?, Unit>)
        val arrangement = b_2.a
        val titleArrangement = arrangement.b()
        val alignmentCompanion = Alignment.a
        val titleAlignment = alignmentCompanion.g()

        // Title column
        composer.G(-483455358)
        val titleMeasurePolicy = a0.i_2.a(titleArrangement, titleAlignment, composer, 54)
        val titleDensity = LayoutGroupStarter.startGroupGetDensity(composer, -1323940314) as e_2
        val titleLayoutDirection = composer.O(y0_2.j())
        val titleViewConfiguration = composer.O(y0_2.o())
        val nodeCompanion = g_2.R2
        val titleConstructor = nodeCompanion.a()
        val titleMaterializer = x_2.b(titleModifier)
        if (composer.x() !is u0.f_2<*>) {
            j_2.c()
        }
        composer.j()
        if (composer.v()) {
            composer.N(titleConstructor)
        } else {
            composer.f()
        }
        composer.M()
        val titleUpdater = l3_2.a(composer)
        l3_2.c(titleUpdater, titleMeasurePolicy, nodeCompanion.e())
        l3_2.c(titleUpdater, titleDensity, nodeCompanion.c())
        l3_2.c(titleUpdater, titleLayoutDirection, nodeCompanion.d())
        ComposeBoxLayout.layout(
            0,
            titleMaterializer,
            ComposeNodeMeasureHelper.measureHelper(nodeCompanion, titleUpdater, titleViewConfiguration, composer, composer),
            composer,
            2058660585
        )
        val columnScope = a0.l_2.a
        val titleText = i_2.b(
            R.string.zm_subscription_period_title_738041,
            arrayOf<Any?>(discountPercent),
            composer,
            64
        )
        val theme = r0_2.a
        val themeStable = r0_2.b
        y1_2.b(
            titleText,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            s2.u_2.a.b(),
            false,
            1,
            0,
            null,
            theme.c(composer, themeStable).n(),
            composer,
            0,
            3120,
            55294
        )
        composeEndGroup(composer)

        // Annual plan card: bordered when selected, clickable otherwise
        val spacing: Float
        val annualCardModifier: Modifier
        // The selected annual card is bordered and gets no click handler, so tapping the plan
        // already chosen does nothing. The two branches open groups with different keys, so each
        // branch keeps its own cached constraints.
        if (isAnnualSelected) {
            val spacingDp = t2.i_2.g(normalMargin)
            composer.G(1618982084)
            // Selected or not, the annual card's constraints depend on both titleRef and monthlyRef.
            val refsInvalid = composer.p(titleRef) or composer.p(monthlyRef)
            val invalid = composer.p(spacingDp) or refsInvalid
            var annualConstraints = composer.H()
            // Both branches set spacing to normalMargin, so spacing always equals normalMargin.
            // The branches differ only in whether a new constraint lambda is built and stored.
            if (!invalid && annualConstraints != Composer.a.a()) {
                spacing = normalMargin
            } else {
                spacing = normalMargin
                annualConstraints = SelectPlansSecondRowModifierLambda(titleRef, monthlyRef, spacing)
                composer.B(annualConstraints)
            }
            composer.S()
            annualCardModifier = w.e_2.f(
                c_2.c(
                    scope.h(modifierCompanion, annualRef, annualConstraints as Function1<Any?, Unit>),
                    theme.a(composer, themeStable).S(),
                    i0.g_2.c(smallMargin)
                ),
                t2.i_2.k(1f),
                theme.a(composer, themeStable).G(),
                i0.g_2.c(smallMargin)
            )
        } else {
            spacing = normalMargin
            val spacingDp = t2.i_2.g(spacing)
            composer.G(511388516)
            val refsInvalid = composer.p(titleRef) or composer.p(monthlyRef)
            val invalid = composer.p(spacingDp) or refsInvalid
            var annualConstraints = composer.H()
            if (invalid || annualConstraints == Composer.a.a()) {
                annualConstraints = SelectPlansThirdRowModifierLambda(titleRef, monthlyRef, spacing)
                composer.B(annualConstraints)
            }
            composer.S()
            annualCardModifier = androidx.compose.foundation.e_2.e(
                c_2.c(
                    scope.h(modifierCompanion, annualRef, annualConstraints as Function1<Any?, Unit>),
                    theme.a(composer, themeStable).S(),
                    i0.g_2.c(smallMargin)
                ),
                false,
                null,
                null,
                onAnnualClicked,
                7,
                null
            )
        }
        composer.G(-483455358)
        val annualMeasurePolicy = AlignedBoxHelper.measurePolicy(alignmentCompanion, arrangement.g(), composer, 0, -1323940314)
        val annualDensity = composer.O(y0_2.e())
        val annualLayoutDirection = composer.O(y0_2.j())
        val annualViewConfiguration = composer.O(y0_2.o())
        val annualConstructor = nodeCompanion.a()
        val annualMaterializer = x_2.b(annualCardModifier)
        if (composer.x() !is u0.f_2<*>) {
            j_2.c()
        }
        composer.j()
        if (composer.v()) {
            composer.N(annualConstructor)
        } else {
            composer.f()
        }
        composer.M()
        val annualUpdater = l3_2.a(composer)
        l3_2.c(annualUpdater, annualMeasurePolicy, nodeCompanion.e())
        l3_2.c(annualUpdater, annualDensity, nodeCompanion.c())
        l3_2.c(annualUpdater, annualLayoutDirection, nodeCompanion.d())
        ComposeBoxLayout.layout(
            0,
            annualMaterializer,
            ComposeNodeMeasureHelper.measureHelper(nodeCompanion, annualUpdater, annualViewConfiguration, composer, composer),
            composer,
            2058660585
        )
        // Both cards use the same full width and the zm_margin_64dp height, so they line up side
        // by side.
        val fillWidthModifier = r_2.h(modifierCompanion, 0.0f, 1, null)
        val boxHeightRes = R.dimen.zm_margin_64dp
        val annualBoxModifier = r_2.i(fillWidthModifier, e2.f_2.a(boxHeightRes, composer, 0))
        // Each card is its own nested constraint layout. Its measurer, scope and remeasure flag
        // are remembered with no keys, so they are created on the first composition and reused
        // after that.
        composer.G(-270267587)
        composer.G(-3687241)
        var annualMeasurerValue = composer.H()
        val composerCompanion = Composer.a
        if (annualMeasurerValue == composerCompanion.a()) {
            annualMeasurerValue = w2.x_2()
            composer.B(annualMeasurerValue)
        }
        composer.S()
        val annualMeasurer = annualMeasurerValue as w2.x_2
        composer.G(-3687241)
        var annualScopeValue = composer.H()
        if (annualScopeValue == composerCompanion.a()) {
            annualScopeValue = l_2()
            composer.B(annualScopeValue)
        }
        composer.S()
        val annualScope = annualScopeValue as l_2
        composer.G(-3687241)
        var annualRemeasureState = composer.H()
        if (annualRemeasureState == composerCompanion.a()) {
            annualRemeasureState = y2_2.j(false, null, 2, null)
            composer.B(annualRemeasureState)
        }
        composer.S()
        val annualLayout = w2.j_2.f(
            257,
            annualScope,
            annualRemeasureState as h1_2<Boolean>,
            annualMeasurer,
            composer,
            4544
        )
        val annualLayoutPolicy = annualLayout.a()
        val annualHelpersChanged = annualLayout.b()
        x_2.a(
            o_2.d(
                annualBoxModifier,
                false,
                SelectPlansConstraintLayoutLambda1(annualMeasurer),
                1,
                null
            ),
            c1.c_2.b(
                composer,
                -819894182,
                true,
                { cardComposer: Composer, _: Int -> c1.compose(cardComposer) {
                    annualScope.scope.SubscriptionBillingPeriodAnnualLambda(
                        isAnnualSelected, t2.i_2.g(spacing), onUiStateChanged, annualText, t2.i_2.g(smallMargin), discountText)
                } }
            ) as Function2<Composer, Int, Unit>,
            annualLayoutPolicy,
            composer,
            48,
            0
        )
        // These calls close the groups and node opened for the annual card. Their count and order
        // must match the opening calls above, or every later group is read from the wrong slots.
        composer.S()
        composer.S()
        composer.h()
        composer.S()
        composer.S()

        // Monthly plan card: bordered when selected, clickable otherwise
        val monthlyCardModifier: Modifier
        // The monthly branches use the same keys and group key and differ only in the constraint
        // lambda and in border versus click handler. onMonthlyClicked is reachable only while
        // annual is selected.
        if (!isAnnualSelected) {
            val spacingDp = t2.i_2.g(spacing)
            composer.G(1618982084)
            val annualInvalid = composer.p(annualRef)
            val invalid = composer.p(spacingDp) or annualInvalid or composer.p(subscribeRef)
            var monthlyConstraints = composer.H()
            if (invalid || monthlyConstraints == composerCompanion.a()) {
                monthlyConstraints = SelectPlansFourthRowModifierLambda(annualRef, spacing, subscribeRef)
                composer.B(monthlyConstraints)
            }
            composer.S()
            monthlyCardModifier = w.e_2.f(
                c_2.c(
                    scope.h(modifierCompanion, monthlyRef, monthlyConstraints as Function1<Any?, Unit>),
                    theme.a(composer, themeStable).S(),
                    i0.g_2.c(smallMargin)
                ),
                t2.i_2.k(1f),
                theme.a(composer, themeStable).G(),
                i0.g_2.c(smallMargin)
            )
        } else {
            val spacingDp = t2.i_2.g(spacing)
            composer.G(1618982084)
            val annualInvalid = composer.p(annualRef)
            val invalid = composer.p(spacingDp) or annualInvalid or composer.p(subscribeRef)
            var monthlyConstraints = composer.H()
            if (invalid || monthlyConstraints == composerCompanion.a()) {
                monthlyConstraints = SelectPlansFifthRowModifierLambda(annualRef, spacing, subscribeRef)
                composer.B(monthlyConstraints)
            }
            composer.S()
            monthlyCardModifier = androidx.compose.foundation.e_2.e(
                c_2.c(
                    scope.h(modifierCompanion, monthlyRef, monthlyConstraints as Function1<Any?, Unit>),
                    theme.a(composer, themeStable).S(),
                    i0.g_2.c(smallMargin)
                ),
                false,
                null,
                null,
                onMonthlyClicked,
                7,
                null
            )
        }
        composer.G(-483455358)
        val monthlyArrangement = arrangement.g()
        // This is declared here but is first used in the subscribe-button key loop.
        var buttonInvalid = false
        val monthlyMeasurePolicy = AlignedBoxHelper.measurePolicy(alignmentCompanion, monthlyArrangement, composer, 0, -1323940314)
        val monthlyDensity = composer.O(y0_2.e())
        val monthlyLayoutDirection = composer.O(y0_2.j())
        val monthlyViewConfiguration = composer.O(y0_2.o())
        val monthlyConstructor = nodeCompanion.a()
        val monthlyMaterializer = x_2.b(monthlyCardModifier)
        if (composer.x() !is u0.f_2<*>) {
            j_2.c()
        }
        composer.j()
        if (composer.v()) {
            composer.N(monthlyConstructor)
        } else {
            composer.f()
        }
        composer.M()
        val monthlyUpdater = l3_2.a(composer)
        l3_2.c(monthlyUpdater, monthlyMeasurePolicy, nodeCompanion.e())
        l3_2.c(monthlyUpdater, monthlyDensity, nodeCompanion.c())
        l3_2.c(monthlyUpdater, monthlyLayoutDirection, nodeCompanion.d())
        ComposeBoxLayout.layout(
            0,
            monthlyMaterializer,
            ComposeNodeMeasureHelper.measureHelper(nodeCompanion, monthlyUpdater, monthlyViewConfiguration, composer, composer),
            composer,
            2058660585
        )
        val monthlyBoxModifier = r_2.i(
            r_2.h(
                modifierCompanion,
                0.0f,
                1,
                null
            ),
            e2.f_2.a(boxHeightRes, composer, 0)
        )
        composer.G(-270267587)
        composer.G(-3687241)
        var monthlyMeasurerValue = composer.H()
        if (monthlyMeasurerValue == composerCompanion.a()) {
            monthlyMeasurerValue = w2.x_2()
            composer.B(monthlyMeasurerValue)
        }
        composer.S()
        val monthlyMeasurer = monthlyMeasurerValue as w2.x_2
        composer.G(-3687241)
        var monthlyScopeValue = composer.H()
        if (monthlyScopeValue == composerCompanion.a()) {
            monthlyScopeValue = l_2()
            composer.B(monthlyScopeValue)
        }
        composer.S()
        val monthlyScope = monthlyScopeValue as l_2
        composer.G(-3687241)
        var monthlyRemeasureState = composer.H()
        if (monthlyRemeasureState == composerCompanion.a()) {
            monthlyRemeasureState = y2_2.j(false, null, 2, null)
            composer.B(monthlyRemeasureState)
        }
        composer.S()
        val monthlyLayout = w2.j_2.f(
            257,
            monthlyScope,
            monthlyRemeasureState as h1_2<Boolean>,
            monthlyMeasurer,
            composer,
            4544
        )
        val monthlyLayoutPolicy = monthlyLayout.a()
        val monthlyHelpersChanged = monthlyLayout.b()
        x_2.a(
            o_2.d(
                monthlyBoxModifier,
                false,
                SelectPlansConstraintLayoutLambda1(monthlyMeasurer),
                1,
                null
            ),
            c1.c_2.b(
                composer,
                -819894182,
                true,
                { cardComposer: Composer, _: Int -> c1.compose(cardComposer) {
                    monthlyScope.scope.SubscriptionBillingPeriodMonthlyLambda(isAnnualSelected, t2.i_2.g(spacing), monthlyText, onUiStateChanged)
                } }
            ) as Function2<Composer, Int, Unit>,
            monthlyLayoutPolicy,
            composer,
            48,
            0
        )
        // These calls close the monthly card's groups and node. They must stay matched with the
        // opening calls, in the same way as for the annual card.
        composer.S()
        composer.S()
        composer.h()
        composer.S()
        composer.S()

        // Subscribe button
        val buttonKeys = arrayOf<Any?>(t2.i_2.g(spacing), monthlyRef, t2.i_2.g(margin32), t2.i_2.g(itemHeight))
        composer.G(-568225417)
        for (index in 0 until 4) {
            // Every key goes through composer.p because the non-short-circuit or keeps going after
            // a change is found. With a short-circuit operator the later keys would not be checked
            // on that pass.
            buttonInvalid = buttonInvalid or composer.p(buttonKeys[index])
        }
        var buttonConstraints = composer.H()
        if (buttonInvalid || buttonConstraints == Composer.a.a()) {
            buttonConstraints = SelectPlansSixthRowModifierLambda(spacing, monthlyRef, margin32, itemHeight)
            composer.B(buttonConstraints)
        }
        composer.S()
        val subscribeModifier = scope.h(
            modifierCompanion,
            subscribeRef,
            buttonConstraints as Function1<Any?, Unit>
        )
        val buttonDefaults: q_2
        val containerColor: Long
        val colorsFlags: Int
        // Only the container color depends on the selection. The defaults object and flags are the
        // same in both branches, and each branch opens its own group key.
        if (isAnnualSelected) {
            composer.G(-1800194400)
            buttonDefaults = q_2.a
            containerColor = r0_2.a.a(composer, r0_2.b).G()
            colorsFlags = q_2.o shl 12
        } else {
            composer.G(-1800194303)
            buttonDefaults = q_2.a
            containerColor = r0_2.a.a(composer, r0_2.b).U()
            colorsFlags = q_2.o shl 12
        }
        val buttonColors = buttonDefaults.b(
            containerColor,
            0L,
            0L,
            0L,
            composer,
            colorsFlags,
            14
        )
        composer.S()
        // The button corners use spacing, which equals normalMargin, while the cards use
        // smallMargin.
        val buttonShape = i0.g_2.c(spacing)

        s0.s_2.b(
            onSubscribeClicked,
            subscribeModifier,
            false,
            buttonShape,
            buttonColors,
            null,
            null,
            null,
            null,
            c1.c_2.b(
                composer,
                -1638341574,
                true,
                { rowScope: RowScope, buttonComposer: Composer, _: Int -> c1.compose(buttonComposer) { SelectPlansContinueButton(isAnnualSelected)(rowScope) } }
            ),
            composer,
            dirty shr 9 and 0xE or 0x30000000,
            484
        )
        // This compares against the hash taken at the start, after the title, both cards and the
        // button have set their constraints.
        if (scope.e() != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
