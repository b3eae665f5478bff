package com.belrozo.videobox.billing

import a0.b_2

import androidx.compose.foundation.c_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.t2_2
import androidx.compose.ui.platform.y0_2

import b2.g_2

import gp.j0_2

import m2.z_2

import s0.e0_2
import s0.o1_2
import s0.r0_2
import s0.y1_2

import t2.e_2
import t2.v_2

import u0.g3_2
import u0.j_2
import u0.l3_2

import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

import w.m_2

import w2.l_2

import z1.x_2
import androidx.compose.material3.K
import androidx.compose.material3.b
import androidx.compose.material3.e
import androidx.compose.material3.c
import androidx.compose.material3.m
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
import androidx.compose.ui.i
import gp.a
import m2.A
import m2.a
import us.zoom.proguard.LayoutGroupStarter
import us.zoom.proguard.ComposeNodeMeasureHelper
import us.zoom.proguard.ComposeBoxLayout
import us.zoom.proguard.composeEndGroup
import us.zoom.proguard.AlignedBoxHelper
import us.zoom.proguard.AlignedRowHelper

class SubscriptionDetailScreenAConstraintLayout2 (
    private val scope: l_2,
    private val changed: Int,
    private val onHelpersChanged: () -> j0_2,
    private val bigMargin24dp: Float,
    private val bigMargin: Float,
    private val normalMargin: Float,
    private val onUiStateChanged: g3_2<*>,
    private val deviceScreenHeight: Int,
    private val uiScreenHeight: Int,
    private val onCallApi: () -> j0_2,
    private val dirty: Int,
    private val modifier: Modifier,
    private val onMonthlyClicked: () -> j0_2,
    private val onAnnualClicked: () -> j0_2,
    private val onSubscribeClicked: () -> j0_2,
) : (Composer, Int) -> j0_2 {

    /**
     * The suppression covers the casts of cached values to (Any?) -> j0_2 before each is handed to
     * scope.h.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changedFlags: Int): j0_2 {
        // 无需重组时跳过
        if (((changedFlags and 0xb) xor 2) == 0 && composer.b()) {
            // Skipping needs (changedFlags and 0xb) == 2 and composer.b(). Flags 2 or 6 qualify (6
            // and 0xb = 2), but flags 3 never does (3 xor 2 = 1). When skipped, nothing below
            // runs, so onHelpersChanged is not called either.
            composer.l()
        } else {
            // extraBig is always 0f despite its name, so every t2.i_2.k(extraBig) below is a zero
            // value.
            val constraintSection = 0
            val extraBig = constraintSection.toFloat()
            // Read before any child is added, so the check at the end only reacts to a change made
            // during this pass.
            val reference = scope.e()
            scope.f()
            val constrainId = scope.j()
            // Each of the seven ids goes to one child: first the title, second the box, third and
            // fourth the dividers, fifth the select text, sixth the card and seventh the bottom
            // text.
            val firstId = constrainId.a()
            val secondId = constrainId.b()
            val thirdId = constrainId.c()
            val fourthId = constrainId.d()
            val fifthId = constrainId.e()
            val sixthId = constrainId.f()
            val seventhId = constrainId.g()

            // 创建Guideline
            val centerStart = scope.c(0.4f)

            // 根据主题选择图标
            val isDark = m_2.a(composer, 0)
            // One icon is chosen per pass and shared by all four description rows.
            val checkIcon = if (isDark) R.drawable.zm_blue_checkmarks else R.drawable.zm_green_checkmarks

            // 第一部分  Description - 标题
            // 约束条件随参数缓存
            composer.G(1157296644)
            val titleConstraintChanged = composer.p(secondId)
            var titleConstraint: Any? = composer.H()
            // The constraint is rebuilt only when secondId changed or the cached value equals
            // Composer.a.a(). Otherwise the lambda from the previous pass is reused as the same
            // instance.
            if (titleConstraintChanged || titleConstraint == Composer.a.a()) {
                titleConstraint = subscriptionDetailImageConstraint(secondId)
                composer.B(titleConstraint)
            }
            composer.S()
            // The title is bound to firstId but its constraint takes secondId, the box's id. The
            // box's constraint takes firstId in turn, so the two refer to each other.
            val titleModifier = scope.h(Modifier.a_5, firstId, titleConstraint as (Any?) -> j0_2)
            val titleArrangement = b_2.a.b()
            val titleAlignment = Alignment.a.g()
            composer.G(-483455358)
            val titlePolicy = a0.i_2.a(titleArrangement, titleAlignment, composer, 54)
            // Only the title reads density through DensityGroupStarter with key -1323940314. The
            // other nodes pass that key to their policy factory and read density with
            // composer.O(y0_2.e()).
            val titleDensity = LayoutGroupStarter.startGroupGetDensity(composer, -1323940314) as e_2
            val titleLayoutDirection: v_2 = composer.O(y0_2.j())
            val titleViewConfiguration: t2_2 = composer.O(y0_2.o())
            val nodeCompanion = g_2.R2
            val titleFactory = nodeCompanion.a()
            val titleContent = x_2.b(titleModifier)
            if (composer.x() !is u0.f_2<*>) {
                j_2.c()
            }
            composer.j()
            if (composer.v()) {
                composer.N(titleFactory)
            } else {
                composer.f()
            }
            composer.M()
            val titleUpdater = l3_2.a(composer)
            // Each value is paired with its own nodeCompanion setter (e, c, d). The same three
            // pairs repeat for every node below, and swapping them hands a value to the wrong
            // setter.
            l3_2.c(titleUpdater, titlePolicy, nodeCompanion.e())
            l3_2.c(titleUpdater, titleDensity, nodeCompanion.c())
            l3_2.c(titleUpdater, titleLayoutDirection, nodeCompanion.d())
            ComposeBoxLayout.layout(
                0,
                titleContent,
                ComposeNodeMeasureHelper.measureHelper(nodeCompanion, titleUpdater, titleViewConfiguration, composer, composer),
                composer,
                2058660585
            )
            val title = e2.i_2.a(R.string.zm_subscription_upgrade_title_501873, composer, 0)
            // Only the second value is non-zero (bigMargin); the other three are extraBig, which
            // is 0.
            val titlePadding = o_2.l(
                Modifier.a_5,
                t2.i_2.k(extraBig),
                bigMargin,
                t2.i_2.k(extraBig),
                t2.i_2.k(extraBig)
            )
            val titleStyle = r0_2.a.c(composer, r0_2.b).m()
            y1_2.b(
                title, titlePadding, 0L, 0L, null, null, null, 0L, null, null, 0L, s2.u_2.a.b(), false, 1, 0, null,
                titleStyle, composer, 0, 3120, 55292
            )
            // 第一部分 end
            composeEndGroup(composer)

            // 第二部分
            val boxKeys = arrayOf<Any?>(firstId, t2.i_2.g(bigMargin24dp), centerStart, t2.i_2.g(bigMargin))
            composer.G(-568225417)
            var boxKeysChanged = false
            // `or` does not short-circuit, so composer.p runs on all four keys on every pass even
            // after one returns true. The loop bound must equal boxKeys.size.
            for (index in 0 until 4) {
                boxKeysChanged = boxKeysChanged or composer.p(boxKeys[index])
            }
            var boxConstraint: Any? = composer.H()
            if (boxKeysChanged || boxConstraint == Composer.a.a()) {
                // The constraint takes the same four values as boxKeys. A new parameter without a
                // matching key would leave a stale lambda cached.
                boxConstraint = subscriptionDetailRowConstraint(firstId, bigMargin24dp, centerStart, bigMargin)
                composer.B(boxConstraint)
            }
            composer.S()
            val boxModifier = j1.e_2.a(
                scope.h(Modifier.a_5, secondId, boxConstraint as (Any?) -> j0_2),
                i0.g_2.c(t2.i_2.k(8f))
            )
            val theme = r0_2.a
            val themeKey = r0_2.b
            val boxBackground = c_2.d(boxModifier, theme.a(composer, themeKey).K(), null, 2, null)
            composer.G(-483455358)
            val arrangement = b_2.a
            val verticalArrangement = arrangement.g()
            val alignment = Alignment.a
            val boxPolicy = AlignedBoxHelper.measurePolicy(alignment, verticalArrangement, composer, 0, -1323940314)
            val boxDensity: e_2 = composer.O(y0_2.e())
            val boxLayoutDirection: v_2 = composer.O(y0_2.j())
            val boxViewConfiguration: t2_2 = composer.O(y0_2.o())
            val boxNodeCompanion = g_2.R2
            val boxFactory = boxNodeCompanion.a()
            val boxContent = x_2.b(boxBackground)
            if (composer.x() !is u0.f_2<*>) {
                j_2.c()
            }
            composer.j()
            if (composer.v()) {
                composer.N(boxFactory)
            } else {
                composer.f()
            }
            composer.M()
            val boxUpdater = l3_2.a(composer)
            l3_2.c(boxUpdater, boxPolicy, boxNodeCompanion.e())
            l3_2.c(boxUpdater, boxDensity, boxNodeCompanion.c())
            l3_2.c(boxUpdater, boxLayoutDirection, boxNodeCompanion.d())
            ComposeBoxLayout.layout(
                0,
                boxContent,
                ComposeNodeMeasureHelper.measureHelper(boxNodeCompanion, boxUpdater, boxViewConfiguration, composer, composer),
                composer,
                2058660585
            )
            // Read once and used as the size of all four check icons.
            val iconSize = e2.f_2.a(R.dimen.zm_ui_kit_text_size_24sp, composer, 0)

            // 第二部分 Description
            val description = e2.i_2.a(R.string.zm_subscription_description_1_501873, composer, 0)
            // The last value is 0, unlike the normalMargin on the other three sides.
            val descriptionPadding = o_2.l(Modifier.a_5, normalMargin, normalMargin, normalMargin, t2.i_2.k(extraBig))
            val descriptionStyle = theme.c(composer, themeKey).b()
            y1_2.b(
                description, descriptionPadding, 0L, 0L, null, z_2.A.a(), null, 0L, null, null, 0L, 0, false, 0, 0,
                null, descriptionStyle, composer, 196608, 0, 65500
            )

            // 第二部分 Description Line1
            val line1Alignment = alignment.i()
            // Rows 1 to 3 end their padding with extraBig (0). Only row 4 uses normalMargin on all
            // four sides.
            val line1Padding = o_2.l(Modifier.a_5, normalMargin, normalMargin, normalMargin, t2.i_2.k(extraBig))
            composer.G(693286680)
            val line1Policy = AlignedRowHelper.measurePolicy(arrangement, line1Alignment, composer, 48, -1323940314)
            val line1Density: e_2 = composer.O(y0_2.e())
            val line1LayoutDirection: v_2 = composer.O(y0_2.j())
            val line1ViewConfiguration: t2_2 = composer.O(y0_2.o())
            // boxNodeCompanion and nodeCompanion are both g_2.R2, so every row uses the same
            // factory and setters.
            val line1Factory = boxNodeCompanion.a()
            val line1Content = x_2.b(line1Padding)
            if (composer.x() !is u0.f_2<*>) {
                j_2.c()
            }
            composer.j()
            if (composer.v()) {
                composer.N(line1Factory)
            } else {
                composer.f()
            }
            composer.M()
            val line1Updater = l3_2.a(composer)
            l3_2.c(line1Updater, line1Policy, boxNodeCompanion.e())
            l3_2.c(line1Updater, line1Density, boxNodeCompanion.c())
            l3_2.c(line1Updater, line1LayoutDirection, boxNodeCompanion.d())
            ComposeBoxLayout.layout(
                0,
                line1Content,
                ComposeNodeMeasureHelper.measureHelper(boxNodeCompanion, line1Updater, line1ViewConfiguration, composer, composer),
                composer,
                2058660585
            )
            w.v_2.a(
                e2.e_2.d(checkIcon, composer, 0), null, o_2.k(r_2.n(Modifier.a_5, iconSize), 0.0f, 0.0f, 3, null),
                null, null, 0.0f, null, composer, 56, 120
            )
            // The row text gets normalMargin only in its first value, and 0 for the rest.
            y1_2.b(
                e2.i_2.a(R.string.zm_subscription_description_2_501873, composer, 0),
                o_2.l(Modifier.a_5, normalMargin, t2.i_2.k(extraBig), t2.i_2.k(extraBig), t2.i_2.k(extraBig)),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.c(composer, themeKey).b(),
                composer, 0, 0, 65532
            )
            // Rows 1 to 3 are each closed here with composeEndGroup. Row 4 is closed by
            // the explicit calls after its text instead.
            composeEndGroup(composer)

            // 第二部分 Description Line2
            val line2Alignment = alignment.i()
            val line2Padding = o_2.l(Modifier.a_5, normalMargin, normalMargin, normalMargin, t2.i_2.k(extraBig))
            composer.G(693286680)
            val line2Policy = AlignedRowHelper.measurePolicy(arrangement, line2Alignment, composer, 48, -1323940314)
            val line2Density: e_2 = composer.O(y0_2.e())
            val line2LayoutDirection: v_2 = composer.O(y0_2.j())
            val line2ViewConfiguration: t2_2 = composer.O(y0_2.o())
            val line2Factory = boxNodeCompanion.a()
            val line2Content = x_2.b(line2Padding)
            if (composer.x() !is u0.f_2<*>) {
                j_2.c()
            }
            composer.j()
            if (composer.v()) {
                composer.N(line2Factory)
            } else {
                composer.f()
            }
            composer.M()
            val line2Updater = l3_2.a(composer)
            l3_2.c(line2Updater, line2Policy, boxNodeCompanion.e())
            l3_2.c(line2Updater, line2Density, boxNodeCompanion.c())
            l3_2.c(line2Updater, line2LayoutDirection, boxNodeCompanion.d())
            ComposeBoxLayout.layout(
                0,
                line2Content,
                ComposeNodeMeasureHelper.measureHelper(boxNodeCompanion, line2Updater, line2ViewConfiguration, composer, composer),
                composer,
                2058660585
            )
            w.v_2.a(
                e2.e_2.d(checkIcon, composer, 0), null, o_2.k(r_2.n(Modifier.a_5, iconSize), 0.0f, 0.0f, 3, null),
                null, null, 0.0f, null, composer, 56, 120
            )
            y1_2.b(
                e2.i_2.a(R.string.zm_subscription_description_3_501873, composer, 0),
                o_2.l(Modifier.a_5, normalMargin, t2.i_2.k(extraBig), t2.i_2.k(extraBig), t2.i_2.k(extraBig)),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.c(composer, themeKey).b(),
                composer, 0, 0, 65532
            )
            composeEndGroup(composer)

            // 第二部分 Description Line3
            val line3Alignment = alignment.i()
            val line3Padding = o_2.l(Modifier.a_5, normalMargin, normalMargin, normalMargin, t2.i_2.k(extraBig))
            composer.G(693286680)
            val line3Policy = AlignedRowHelper.measurePolicy(arrangement, line3Alignment, composer, 48, -1323940314)
            val line3Density: e_2 = composer.O(y0_2.e())
            val line3LayoutDirection: v_2 = composer.O(y0_2.j())
            val line3ViewConfiguration: t2_2 = composer.O(y0_2.o())
            val line3Factory = boxNodeCompanion.a()
            val line3Content = x_2.b(line3Padding)
            if (composer.x() !is u0.f_2<*>) {
                j_2.c()
            }
            composer.j()
            if (composer.v()) {
                composer.N(line3Factory)
            } else {
                composer.f()
            }
            composer.M()
            val line3Updater = l3_2.a(composer)
            l3_2.c(line3Updater, line3Policy, boxNodeCompanion.e())
            l3_2.c(line3Updater, line3Density, boxNodeCompanion.c())
            l3_2.c(line3Updater, line3LayoutDirection, boxNodeCompanion.d())
            ComposeBoxLayout.layout(
                0,
                line3Content,
                ComposeNodeMeasureHelper.measureHelper(boxNodeCompanion, line3Updater, line3ViewConfiguration, composer, composer),
                composer,
                2058660585
            )
            w.v_2.a(
                e2.e_2.d(checkIcon, composer, 0), null, o_2.k(r_2.n(Modifier.a_5, iconSize), 0.0f, 0.0f, 3, null),
                null, null, 0.0f, null, composer, 56, 120
            )
            y1_2.b(
                e2.i_2.a(R.string.zm_subscription_description_4_501873, composer, 0),
                o_2.l(Modifier.a_5, normalMargin, t2.i_2.k(extraBig), t2.i_2.k(extraBig), t2.i_2.k(extraBig)),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.c(composer, themeKey).b(),
                composer, 0, 0, 65532
            )
            composeEndGroup(composer)

            // 第二部分 Description Line4
            val line4Alignment = alignment.i()
            // This gives the last row normalMargin below it, where the rows above have 0.
            val line4Padding = o_2.l(Modifier.a_5, normalMargin, normalMargin, normalMargin, normalMargin)
            composer.G(693286680)
            val line4Policy = AlignedRowHelper.measurePolicy(arrangement, line4Alignment, composer, 48, -1323940314)
            val line4Density: e_2 = composer.O(y0_2.e())
            val line4LayoutDirection: v_2 = composer.O(y0_2.j())
            val line4ViewConfiguration: t2_2 = composer.O(y0_2.o())
            val line4Factory = boxNodeCompanion.a()
            val line4Content = x_2.b(line4Padding)
            if (composer.x() !is u0.f_2<*>) {
                j_2.c()
            }
            composer.j()
            if (composer.v()) {
                composer.N(line4Factory)
            } else {
                composer.f()
            }
            composer.M()
            val line4Updater = l3_2.a(composer)
            l3_2.c(line4Updater, line4Policy, boxNodeCompanion.e())
            l3_2.c(line4Updater, line4Density, boxNodeCompanion.c())
            l3_2.c(line4Updater, line4LayoutDirection, boxNodeCompanion.d())
            ComposeBoxLayout.layout(
                0,
                line4Content,
                ComposeNodeMeasureHelper.measureHelper(boxNodeCompanion, line4Updater, line4ViewConfiguration, composer, composer),
                composer,
                2058660585
            )
            w.v_2.a(
                e2.e_2.d(checkIcon, composer, 0), null, o_2.k(r_2.n(Modifier.a_5, iconSize), 0.0f, 0.0f, 3, null),
                null, null, 0.0f, null, composer, 56, 120
            )
            y1_2.b(
                e2.i_2.a(R.string.zm_subscription_description_5_501873, composer, 0),
                o_2.l(Modifier.a_5, normalMargin, t2.i_2.k(extraBig), t2.i_2.k(extraBig), t2.i_2.k(extraBig)),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.c(composer, themeKey).b(),
                composer, 0, 0, 65532
            )
            // The run S, h, S, S appears twice. The first closes the Line4 row opened at 345, the
            // second the box column opened at 170. Dropping either leaves those composer.G calls
            // unpaired.
            composer.S()
            composer.h()
            composer.S()
            composer.S()
            composer.S()
            composer.h()
            composer.S()
            composer.S()

            // 第二部分 end

            // 第二部分 分隔条
            val spacing = e2.f_2.a(R.dimen.zm_share_toolbar_margin, composer, 0)
            val dividerColor = e2.b_2.a(R.color.zm_v1_gray_400, composer, 0)
            // This width is shared by both dividers.
            val dividerWidth = 1f
            val dividerThickness = t2.i_2.k(dividerWidth)
            val dividerKeys = arrayOf<Any?>(
                centerStart,
                t2.i_2.g(spacing),
                t2.i_2.g(bigMargin),
                fifthId,
                t2.i_2.g(normalMargin)
            )
            composer.G(-568225417)
            var dividerKeysChanged = false
            // The bound of 5 must match dividerKeys.size. The margins enter the keys wrapped in
            // t2.i_2.g, but they go raw to the constraint function.
            for (index in 0 until 5) {
                dividerKeysChanged = dividerKeysChanged or composer.p(dividerKeys[index])
            }
            var dividerConstraint: Any? = composer.H()
            if (dividerKeysChanged || dividerConstraint == Composer.a.a()) {
                dividerConstraint = subscriptionDetailDividerConstraint(
                    centerStart,
                    spacing,
                    bigMargin,
                    fifthId,
                    normalMargin
                )
                composer.B(dividerConstraint)
            }
            composer.S()
            e0_2.a(
                scope.h(Modifier.a_5, thirdId, dividerConstraint as (Any?) -> j0_2),
                dividerThickness, dividerColor, composer, 48, 0
            )

            // 第三部分，选择方案
            val selectText = e2.i_2.a(R.string.zm_subscription_select_378649, composer, 0)
            val textAlign = s2.j_2.b.a()
            val selectColor = e2.b_2.a(R.color.zm_v1_gray_B400, composer, 0)
            val selectStyle = r0_2.a.c(composer, r0_2.b).b()
            composer.G(1157296644)
            val selectConstraintChanged = composer.p(centerStart)
            var selectConstraint: Any? = composer.H()
            if (selectConstraintChanged || selectConstraint == Composer.a.a()) {
                // The select text depends only on the guideline at 0.4f, so it is rebuilt only
                // when centerStart changes.
                selectConstraint = subscriptionDetailSelectConstraint(centerStart)
                composer.B(selectConstraint)
            }
            composer.S()
            y1_2.b(
                selectText, scope.h(Modifier.a_5, fifthId, selectConstraint as (Any?) -> j0_2), selectColor, 0L,
                null, null, null, 0L, null, s2.j_2.h(textAlign), 0L, 0, false, 0, 0, null, selectStyle, composer,
                0, 0, 65016
            )
            // 第三部分，end

            // 第四部分 分隔条
            val secondDividerColor = e2.b_2.a(R.color.zm_v1_gray_400, composer, 0)
            val secondDividerThickness = t2.i_2.k(dividerWidth)
            val secondDividerKeys = arrayOf<Any?>(
                centerStart,
                t2.i_2.g(spacing),
                fifthId,
                t2.i_2.g(normalMargin),
                t2.i_2.g(bigMargin)
            )
            // The five keys hold the same values as the first divider's, ordered as this
            // constraint function's parameters.
            composer.G(-568225417)
            var secondDividerKeysChanged = false
            for (index in 0 until 5) {
                secondDividerKeysChanged = secondDividerKeysChanged or composer.p(secondDividerKeys[index])
            }
            var secondDividerConstraint: Any? = composer.H()
            if (secondDividerKeysChanged || secondDividerConstraint == Composer.a.a()) {
                secondDividerConstraint = subscriptionDetailDividerConstraint2(
                    centerStart,
                    spacing,
                    fifthId,
                    normalMargin,
                    bigMargin
                )
                composer.B(secondDividerConstraint)
            }
            composer.S()
            e0_2.a(
                scope.h(Modifier.a_5, fourthId, secondDividerConstraint as (Any?) -> j0_2),
                secondDividerThickness, secondDividerColor, composer, 48, 0
            )

            // 第五部分
            val cardTheme = r0_2.a
            val cardThemeKey = r0_2.b
            val cardColor = cardTheme.a(composer, cardThemeKey).e()
            composer.G(1157296644)
            val cardConstraintChanged = composer.p(fifthId)
            var cardConstraint: Any? = composer.H()
            if (cardConstraintChanged || cardConstraint == Composer.a.a()) {
                // The card is bound to sixthId and placed against fifthId, the select text.
                cardConstraint = subscriptionDetailButtonConstraint(fifthId)
                composer.B(cardConstraint)
            }
            composer.S()
            // The card's content gets dirty as mChanged, plus the shared state and the three click
            // callbacks. The bottom text below is placed against this card's sixthId.
            o1_2.a(
                scope.h(Modifier.a_5, sixthId, cardConstraint as (Any?) -> j0_2),
                null,
                cardColor,
                0L,
                0.0f,
                0.0f,
                null,
                c1.c_2.b(
                    composer, -1331215426, true,
                    SubscriptionStateContent(
                        onUiStateChanged = onUiStateChanged as g3_2<SubscriptionUiState>,
                        onCallApi = onCallApi,
                        dirty = dirty,
                        modifier = modifier,
                        bigMargin = bigMargin,
                        onMonthlyClicked = onMonthlyClicked,
                        onAnnualClicked = onAnnualClicked,
                        onSubscribeClicked = onSubscribeClicked
                    )
                ),
                composer,
                12582912,
                122
            )

            // 第六部分 说明文字，根据状态选择文案
            val descriptionRes: Int
            // The state is read twice here. Counts of 0 or below on both sides pick 527186. For
            // example, primary 0 and secondary 0 pick 527186, while primary 0 and secondary 1 pick
            // 287238.
            if ((onUiStateChanged.value as SubscriptionUiState).annualFreeTrialDays <= 0
                && (onUiStateChanged.value as SubscriptionUiState).monthlyFreeTrialDays <= 0
            ) {
                // Each branch opens its own key so the two texts stay apart. The shared
                // composer.S() below closes whichever key was opened, after the string is read.
                composer.G(-1695031010)
                descriptionRes = R.string.zm_subscription_description_527186
            } else {
                composer.G(-1695031135)
                descriptionRes = R.string.zm_subscription_description_287238
            }
            val bottomDescription = e2.i_2.a(descriptionRes, composer, 0)
            composer.S()
            val bottomColor = e2.b_2.a(R.color.zm_v1_gray_2700, composer, 0)
            val bottomStyle = cardTheme.c(composer, cardThemeKey).c()
            val bottomKeys = arrayOf<Any?>(
                deviceScreenHeight,
                uiScreenHeight,
                t2.i_2.g(bigMargin),
                sixthId,
                t2.i_2.g(normalMargin)
            )
            composer.G(-568225417)
            var bottomKeysChanged = false
            for (index in 0 until 5) {
                bottomKeysChanged = bottomKeysChanged or composer.p(bottomKeys[index])
            }
            var bottomConstraint: Any? = composer.H()
            // The screen heights are plain Int keys. A change in either one, or in the margins or
            // sixthId, rebuilds the bottom constraint.
            if (bottomKeysChanged || bottomConstraint == Composer.a.a()) {
                bottomConstraint = subscriptionDetailDescriptionConstraint(
                    deviceScreenHeight,
                    uiScreenHeight,
                    bigMargin,
                    sixthId,
                    normalMargin
                )
                composer.B(bottomConstraint)
            }
            composer.S()
            y1_2.b(
                bottomDescription, scope.h(Modifier.a_5, seventhId, bottomConstraint as (Any?) -> j0_2), bottomColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bottomStyle, composer, 0, 0, 65528
            )

            // 如果ConstraintLayout的helpers发生变化，则调用onHelpersChanged
            if (scope.e() != reference) {
                // This runs at most once per pass, and only when scope.e() differs from the value
                // read at the top.
                onHelpersChanged()
            }
        }
        // Both the skipped and the full path return j0_2.a.
        return j0_2.a
    }
}
