/*
 * Composes a plan picker from a centered title, an annual card, a monthly card and a subscribe
 * button, each tied to one of four refs from scope.j() through a constraint lambda passed to
 * scope.h. The selected period is read once from uiState. It decides which card gets a border,
 * which gets a click handler, the button's container color and its label. Every constraint lambda
 * is cached with composer.rememberedValue and rebuilt only when one of the refs or margins it
 * captures reports changed. Each card also remembers its own measurer, scope and flag, which feed
 * both its layout call and its semantics. The value of scope.e() is sampled before the children
 * and compared after them to decide whether onHelpersChanged runs.
 */
@file:OptIn(InternalComposeApi::class)

package com.belrozo.videobox.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import b2.g_2
import c1.packed
import e2.i_2
import s0.q_2
import s0.r0_2
import s0.y1_2
import u0.j_2
import u0.l3_2
import u0.y2_2
import us.zoom.proguard.AlignedBoxHelper
import us.zoom.proguard.ComposeBoxLayout
import us.zoom.proguard.ComposeNodeMeasureHelper
import us.zoom.proguard.LayoutGroupStarter
import us.zoom.proguard.SubscriptionUiState
import us.zoom.proguard.composeEndGroup
import us.zoom.videomeetings.R
import w2.l_2
import z1.x_2

/**
 * Holds the inputs for one invocation. scope provides the refs and the ref-bound modifiers, and
 * uiState supplies prices and the selection. The three click callbacks go to the annual card, the
 * monthly card and the subscribe button, and dirty contributes bits to the button's flags.
 */
class SelectPlansLayoutContent(
    private val scope: l_2,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val uiState: State<SubscriptionUiState>,
    private val onAnnualClicked: () -> Unit,
    private val onMonthlyClicked: () -> Unit,
    private val onSubscribeClicked: () -> Unit,
    private val dirty: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Emits the title, annual card, monthly card and button in that fixed order. The unchecked
     * casts turn slot values, typed Any?, back into the lambda types that scope.h expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        // When the masked flags equal 2 and composer.skipping holds, the whole body returns early and
        // keeps what was composed before. The helpers hash check at the end is then skipped too.
        if ((changedFlags and 0xB) == 2 && composer.skipping) {
            // skipToGroupEnd moves the composer past this group's stored content; returning
            // without it would leave the slot cursor out of step with the group.
            composer.skipToGroupEnd()
            return
        }
        // Sampled before any child is composed. The same call at the end sees whatever composing
        // the four children did to scope, and only a different value leads to onHelpersChanged.
        val helpersHashCode = scope.e()
        scope.f()
        // The four refs are read in the order title, annual, monthly, subscribe. Each constraint
        // lambda below captures the refs of its neighbours, such as titleRef and monthlyRef for
        // the annual card.
        val refs = scope.j()
        val titleRef = refs.a()
        val annualRef = refs.b()
        val monthlyRef = refs.c()
        val subscribeRef = refs.d()
        // Each result is a Float, turned into Dp with .dp or Dp(...) where used; for example, a
        // normalMargin of 16f becomes 16.dp for spacing and for the button shape.
        val smallMargin = e2.f_2.a(R.dimen.zm_margin_small, composer, 0)
        val normalMargin = e2.f_2.a(R.dimen.zm_margin_normal, composer, 0)
        val margin32 = e2.f_2.a(R.dimen.zm_margin_32dp, composer, 0)
        val itemHeight = e2.f_2.a(R.dimen.zm_item_height_normal, composer, 0)
        // Computed once and passed both to the discount text and to the title string, so both show
        // the same percent.
        val discountPercent = SubscriptionPriceUtils.getDiscountPercent(
            uiState.value.annualPrice,
            uiState.value.monthlyPrice
        )
        // The '%' is appended after the string comes back from i_2.b, so it always ends
        // discountText; a returned text ending in 20 becomes one ending in 20%.
        val discountText = i_2.b(
            R.string.zm_subscription_btn_pro_discount_287238,
            arrayOf<Any?>(discountPercent),
            composer,
            64
        ) + '%'
        // One snapshot of the selection drives both card modifiers, both card contents, the button
        // color and the button label, so they cannot disagree within a pass.
        val isAnnualSelected = uiState.value.isAnnualSelected
        val annualText = i_2.a(R.string.zm_subscription_annual_501873, composer, 0)
        val monthlyText = i_2.a(R.string.zm_subscription_monthly_501873, composer, 0)
        val modifierCompanion = Modifier
        // Used only as a change key below; the lambda itself receives the raw Float normalMargin.
        val titleSpacingDp = normalMargin.dp
        // The group key must stay the same from pass to pass so that rememberedValue reads the
        // slot written by the previous pass.
        composer.startReplaceableGroup(511388516)
        // The constraint lambda is cached in the slot and rebuilt only when annualRef or the
        // normal-margin Dp changes, or when the slot holds Composer.Empty. Any new value the
        // lambda captures must also be added here as a key.
        val titleInvalid = composer.changed(annualRef) or composer.changed(titleSpacingDp)
        var titleConstraints = composer.rememberedValue()
        if (titleInvalid || titleConstraints == Composer.Empty) {
            titleConstraints = SelectPlansFirstRowModifierLambda(annualRef, normalMargin)
            composer.updateRememberedValue(titleConstraints)
        }
        composer.endReplaceableGroup()
        // scope.h binds titleRef and its cached lambda onto the bare Modifier companion; the
        // resulting modifier is what the title node materializes.
        val titleModifier = scope.h(modifierCompanion, titleRef, titleConstraints as Function1<Any?, Unit>)
        val arrangement = Arrangement
        val titleArrangement = arrangement.Center
        val alignmentCompanion = Alignment
        val titleAlignment = alignmentCompanion.CenterHorizontally

        // Title column
        composer.startReplaceableGroup(-483455358)
        val titleMeasurePolicy = a0.i_2.a(titleArrangement, titleAlignment, composer, 54)
        val titleDensity = LayoutGroupStarter.startGroupGetDensity(composer, -1323940314) as Density
        val titleLayoutDirection = composer.consume(LocalLayoutDirection)
        val titleViewConfiguration = composer.consume(LocalViewConfiguration)
        val nodeCompanion = g_2.R2
        val titleConstructor = nodeCompanion.a()
        val titleMaterializer = x_2.b(titleModifier)
        if (composer.applier !is Applier<*>) {
            j_2.c()
        }
        composer.startReusableNode()
        // inserting is true on the first composition at this position, so the node is created; on
        // later passes useNode attaches to the existing node instead.
        if (composer.inserting) {
            composer.createNode(titleConstructor)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        val titleUpdater = l3_2.a(composer)
        // The updater writes the measure policy, density and layout direction onto the node, each
        // paired with a different member of nodeCompanion.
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
        // titleText is the first argument and the theme's titleMedium is the style; most of the
        // other value positions are left at null, 0L or false.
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
            theme.c(composer, themeStable).titleMedium,
            composer,
            0,
            3120,
            55294
        )
        composeEndGroup(composer)

        // Annual plan card: bordered when selected, clickable otherwise
        val spacing: Float
        val annualCardModifier: Modifier
        if (isAnnualSelected) {
            val spacingDp = normalMargin.dp
            // This key differs from the one in the unselected arm. Toggling the selection
            // therefore opens a new group whose slot starts Empty, instead of reusing the other
            // arm's lambda.
            composer.startReplaceableGroup(1618982084)
            // Selected or not, the annual card's constraints depend on both titleRef and monthlyRef.
            val refsInvalid = composer.changed(titleRef) or composer.changed(monthlyRef)
            val invalid = composer.changed(spacingDp) or refsInvalid
            var annualConstraints = composer.rememberedValue()
            // Both arms give spacing the same value; only the rebuild arm also creates and stores
            // a new lambda from titleRef, monthlyRef and spacing.
            if (!invalid && annualConstraints != Composer.Empty) {
                spacing = normalMargin
            } else {
                spacing = normalMargin
                annualConstraints = SelectPlansSecondRowModifierLambda(titleRef, monthlyRef, spacing)
                composer.updateRememberedValue(annualConstraints)
            }
            composer.endReplaceableGroup()
            // Selected: a secondaryContainer fill plus a 1.dp primary border on the same
            // smallMargin-rounded shape, with no click handler on this card.
            annualCardModifier = scope.h(modifierCompanion, annualRef, annualConstraints as Function1<Any?, Unit>)
                .background(theme.a(composer, themeStable).secondaryContainer, RoundedCornerShape(smallMargin.dp))
                .border(1.dp, theme.a(composer, themeStable).primary, RoundedCornerShape(smallMargin.dp))
        } else {
            spacing = normalMargin
            val spacingDp = spacing.dp
            composer.startReplaceableGroup(511388516)
            val refsInvalid = composer.changed(titleRef) or composer.changed(monthlyRef)
            val invalid = composer.changed(spacingDp) or refsInvalid
            var annualConstraints = composer.rememberedValue()
            // Same keys as the selected arm, but the stored lambda is
            // SelectPlansThirdRowModifierLambda rather than the second-row one.
            if (invalid || annualConstraints == Composer.Empty) {
                annualConstraints = SelectPlansThirdRowModifierLambda(titleRef, monthlyRef, spacing)
                composer.updateRememberedValue(annualConstraints)
            }
            composer.endReplaceableGroup()
            annualCardModifier = scope.h(modifierCompanion, annualRef, annualConstraints as Function1<Any?, Unit>)
                .background(theme.a(composer, themeStable).secondaryContainer, RoundedCornerShape(smallMargin.dp))
                .clickable(onClick = onAnnualClicked)
        }
        composer.startReplaceableGroup(-483455358)
        val annualMeasurePolicy = AlignedBoxHelper.measurePolicy(alignmentCompanion, arrangement.Top, composer, 0, -1323940314)
        val annualDensity = composer.consume(LocalDensity)
        val annualLayoutDirection = composer.consume(LocalLayoutDirection)
        val annualViewConfiguration = composer.consume(LocalViewConfiguration)
        val annualConstructor = nodeCompanion.a()
        val annualMaterializer = x_2.b(annualCardModifier)
        if (composer.applier !is Applier<*>) {
            j_2.c()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(annualConstructor)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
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
        // Each card's inner box fills the available width and takes its height from
        // R.dimen.zm_margin_64dp, the same resource for both cards.
        val fillWidthModifier = modifierCompanion.fillMaxWidth()
        val boxHeightRes = R.dimen.zm_margin_64dp
        val annualBoxModifier = fillWidthModifier.height(Dp(e2.f_2.a(boxHeightRes, composer, 0)))
        composer.startReplaceableGroup(-270267587)
        // The measurer, scope and Boolean state are remembered without keys. They are created on
        // the first pass only and then kept for as long as this group stays in the composition.
        composer.startReplaceableGroup(-3687241)
        var annualMeasurerValue = composer.rememberedValue()
        val composerCompanion = Composer
        if (annualMeasurerValue == composerCompanion.Empty) {
            annualMeasurerValue = w2.x_2()
            composer.updateRememberedValue(annualMeasurerValue)
        }
        composer.endReplaceableGroup()
        // The same measurer instance goes to w2.j_2.f and to the card's semantics block, which
        // passes it on to z_2.a.
        val annualMeasurer = annualMeasurerValue as w2.x_2
        composer.startReplaceableGroup(-3687241)
        var annualScopeValue = composer.rememberedValue()
        if (annualScopeValue == composerCompanion.Empty) {
            annualScopeValue = l_2()
            composer.updateRememberedValue(annualScopeValue)
        }
        composer.endReplaceableGroup()
        val annualScope = annualScopeValue as l_2
        composer.startReplaceableGroup(-3687241)
        var annualRemeasureState = composer.rememberedValue()
        if (annualRemeasureState == composerCompanion.Empty) {
            // Created with false as its first argument; it is cast to MutableState<Boolean> when
            // handed to w2.j_2.f.
            annualRemeasureState = y2_2.j(false, null, 2, null)
            composer.updateRememberedValue(annualRemeasureState)
        }
        composer.endReplaceableGroup()
        val annualLayout = w2.j_2.f(
            257,
            annualScope,
            annualRemeasureState as MutableState<Boolean>,
            annualMeasurer,
            composer,
            4544
        )
        // a() becomes the third argument of x_2.a, after the modifier and the content lambda.
        val annualLayoutPolicy = annualLayout.a()
        val annualHelpersChanged = annualLayout.b()
        // The content lambda is wrapped by composableLambda with key -819894182 and tracked set to
        // true; the monthly card uses the same key at its own position.
        x_2.a(
            annualBoxModifier.semantics(properties = SelectPlansCardSemantics(annualMeasurer)),
            composableLambda(
                composer,
                -819894182,
                true,
                { cardComposer: Composer, _: Int -> c1.compose(cardComposer) {
                    // Only the annual content receives discountText and smallMargin.dp; the
                    // monthly content gets neither.
                    annualScope.scope.SubscriptionBillingPeriodAnnualLambda(
                        isAnnualSelected, spacing.dp, uiState, annualText, smallMargin.dp, discountText)
                } }
            ) as Function2<Composer, Int, Unit>,
            annualLayoutPolicy,
            composer,
            48,
            0
        )
        // These closes run in the reverse of the opening order, with endNode between them for the
        // card's node; moving one unbalances the composer's groups.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // Monthly plan card: bordered when selected, clickable otherwise
        val monthlyCardModifier: Modifier
        // The border moves to this card when isAnnualSelected is false, mirroring the annual
        // card's two arms.
        if (!isAnnualSelected) {
            val spacingDp = spacing.dp
            composer.startReplaceableGroup(1618982084)
            val annualInvalid = composer.changed(annualRef)
            // Both monthly lambdas capture annualRef, spacing and subscribeRef, so all three are
            // change keys.
            val invalid = composer.changed(spacingDp) or annualInvalid or composer.changed(subscribeRef)
            var monthlyConstraints = composer.rememberedValue()
            if (invalid || monthlyConstraints == composerCompanion.Empty) {
                monthlyConstraints = SelectPlansFourthRowModifierLambda(annualRef, spacing, subscribeRef)
                composer.updateRememberedValue(monthlyConstraints)
            }
            composer.endReplaceableGroup()
            monthlyCardModifier = scope.h(modifierCompanion, monthlyRef, monthlyConstraints as Function1<Any?, Unit>)
                .background(theme.a(composer, themeStable).secondaryContainer, RoundedCornerShape(smallMargin.dp))
                .border(1.dp, theme.a(composer, themeStable).primary, RoundedCornerShape(smallMargin.dp))
        } else {
            val spacingDp = spacing.dp
            composer.startReplaceableGroup(1618982084)
            val annualInvalid = composer.changed(annualRef)
            val invalid = composer.changed(spacingDp) or annualInvalid or composer.changed(subscribeRef)
            var monthlyConstraints = composer.rememberedValue()
            if (invalid || monthlyConstraints == composerCompanion.Empty) {
                monthlyConstraints = SelectPlansFifthRowModifierLambda(annualRef, spacing, subscribeRef)
                composer.updateRememberedValue(monthlyConstraints)
            }
            composer.endReplaceableGroup()
            monthlyCardModifier = scope.h(modifierCompanion, monthlyRef, monthlyConstraints as Function1<Any?, Unit>)
                .background(theme.a(composer, themeStable).secondaryContainer, RoundedCornerShape(smallMargin.dp))
                .clickable(onClick = onMonthlyClicked)
        }
        composer.startReplaceableGroup(-483455358)
        val monthlyArrangement = arrangement.Top
        // Starts false and is only raised by the subscribe button's key loop further down.
        var buttonInvalid = false
        val monthlyMeasurePolicy = AlignedBoxHelper.measurePolicy(alignmentCompanion, monthlyArrangement, composer, 0, -1323940314)
        val monthlyDensity = composer.consume(LocalDensity)
        val monthlyLayoutDirection = composer.consume(LocalLayoutDirection)
        val monthlyViewConfiguration = composer.consume(LocalViewConfiguration)
        val monthlyConstructor = nodeCompanion.a()
        val monthlyMaterializer = x_2.b(monthlyCardModifier)
        if (composer.applier !is Applier<*>) {
            j_2.c()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(monthlyConstructor)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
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
        // Built the same way as the annual box, reading R.dimen.zm_margin_64dp again through
        // boxHeightRes.
        val monthlyBoxModifier = modifierCompanion.fillMaxWidth().height(Dp(e2.f_2.a(boxHeightRes, composer, 0)))
        composer.startReplaceableGroup(-270267587)
        composer.startReplaceableGroup(-3687241)
        var monthlyMeasurerValue = composer.rememberedValue()
        if (monthlyMeasurerValue == composerCompanion.Empty) {
            monthlyMeasurerValue = w2.x_2()
            composer.updateRememberedValue(monthlyMeasurerValue)
        }
        composer.endReplaceableGroup()
        val monthlyMeasurer = monthlyMeasurerValue as w2.x_2
        composer.startReplaceableGroup(-3687241)
        var monthlyScopeValue = composer.rememberedValue()
        if (monthlyScopeValue == composerCompanion.Empty) {
            monthlyScopeValue = l_2()
            composer.updateRememberedValue(monthlyScopeValue)
        }
        composer.endReplaceableGroup()
        val monthlyScope = monthlyScopeValue as l_2
        composer.startReplaceableGroup(-3687241)
        var monthlyRemeasureState = composer.rememberedValue()
        if (monthlyRemeasureState == composerCompanion.Empty) {
            monthlyRemeasureState = y2_2.j(false, null, 2, null)
            composer.updateRememberedValue(monthlyRemeasureState)
        }
        composer.endReplaceableGroup()
        val monthlyLayout = w2.j_2.f(
            257,
            monthlyScope,
            monthlyRemeasureState as MutableState<Boolean>,
            monthlyMeasurer,
            composer,
            4544
        )
        val monthlyLayoutPolicy = monthlyLayout.a()
        val monthlyHelpersChanged = monthlyLayout.b()
        x_2.a(
            monthlyBoxModifier.semantics(properties = SelectPlansCardSemantics(monthlyMeasurer)),
            composableLambda(
                composer,
                -819894182,
                true,
                { cardComposer: Composer, _: Int -> c1.compose(cardComposer) {
                    // Receives isAnnualSelected, spacing.dp, monthlyText and uiState, in a
                    // different argument order from the annual content.
                    monthlyScope.scope.SubscriptionBillingPeriodMonthlyLambda(isAnnualSelected, spacing.dp, monthlyText, uiState)
                } }
            ) as Function2<Composer, Int, Unit>,
            monthlyLayoutPolicy,
            composer,
            48,
            0
        )
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // Subscribe button
        val buttonKeys = arrayOf<Any?>(spacing.dp, monthlyRef, margin32.dp, itemHeight.dp)
        composer.startReplaceableGroup(-568225417)
        for (index in 0 until 4) {
            // or does not short-circuit, so changed() runs for every key even after one reports a
            // change, keeping each key's slot consumed on every pass.
            buttonInvalid = buttonInvalid or composer.changed(buttonKeys[index])
        }
        var buttonConstraints = composer.rememberedValue()
        if (buttonInvalid || buttonConstraints == Composer.Empty) {
            buttonConstraints = SelectPlansSixthRowModifierLambda(spacing, monthlyRef, margin32, itemHeight)
            composer.updateRememberedValue(buttonConstraints)
        }
        composer.endReplaceableGroup()
        val subscribeModifier = scope.h(
            modifierCompanion,
            subscribeRef,
            buttonConstraints as Function1<Any?, Unit>
        )
        val buttonDefaults: q_2
        val containerColor: Long
        val colorsFlags: Int
        // Both arms set the same buttonDefaults and colorsFlags. Only containerColor differs:
        // primary when annual is selected, outline otherwise, and each arm opens a group with its
        // own key.
        if (isAnnualSelected) {
            composer.startReplaceableGroup(-1800194400)
            buttonDefaults = q_2.a
            containerColor = packed(r0_2.a.a(composer, r0_2.b).primary)
            colorsFlags = q_2.o shl 12
        } else {
            composer.startReplaceableGroup(-1800194303)
            buttonDefaults = q_2.a
            containerColor = packed(r0_2.a.a(composer, r0_2.b).outline)
            colorsFlags = q_2.o shl 12
        }
        // Only the first color argument is supplied; the other three are 0L.
        val buttonColors = buttonDefaults.b(
            containerColor,
            0L,
            0L,
            0L,
            composer,
            colorsFlags,
            14
        )
        // Sits after the if, so it closes whichever of the two color groups was opened.
        composer.endReplaceableGroup()
        // The corner radius equals spacing; for example, 16f gives corners of 16.dp.
        val buttonShape = RoundedCornerShape(spacing.dp)

        // The label comes from SelectPlansContinueButton(isAnnualSelected). The flags expression
        // groups as ((dirty shr 9) and 0xE) or 0x30000000; for dirty = 0x600 that is 3 and 0xE =
        // 2, then 0x30000002.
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
            composableLambda(
                composer,
                -1638341574,
                true,
                { rowScope: RowScope, buttonComposer: Composer, _: Int -> c1.compose(buttonComposer) { SelectPlansContinueButton(isAnnualSelected)(rowScope) } }
            ),
            composer,
            dirty shr 9 and 0xE or 0x30000000,
            484
        )
        // Comparing with the value sampled at the start runs onHelpersChanged only when composing
        // the children changed scope.e().
        if (scope.e() != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
