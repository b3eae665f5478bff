/*
 * Builds a subscription detail screen as a composable function object: a title, a rounded box with
 * a bold description and four icon-and-text rows, two dividers around a select-plan text, a card
 * hosting SubscriptionStateContent, and a bottom description. Seven references come from
 * scope.j(), and each child gets its modifier from scope.h with one reference and one constraint
 * lambda. Each constraint lambda is cached in the composer's remembered slots and rebuilt only
 * when one of its keys changes. The sections must be emitted in this fixed order, because every
 * start group and start node call is paired with an end call further down. Afterwards a fresh
 * scope.e() is compared with the value read at the start, and onHelpersChanged runs if they
 * differ.
 */
@file:OptIn(InternalComposeApi::class)

package com.belrozo.videobox.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import b2.g_2
import c1.packed
import s0.e0_2
import s0.o1_2
import s0.r0_2
import s0.y1_2
import u0.j_2
import u0.l3_2
import us.zoom.proguard.AlignedBoxHelper
import us.zoom.proguard.AlignedRowHelper
import us.zoom.proguard.ComposeBoxLayout
import us.zoom.proguard.ComposeNodeMeasureHelper
import us.zoom.proguard.LayoutGroupStarter
import us.zoom.proguard.SubscriptionUiState
import us.zoom.proguard.composeEndGroup
import us.zoom.videomeetings.R
import w.m_2
import w2.l_2
import z1.x_2

/**
 * The constructor holds everything the body reads, and an instance is invoked as a (Composer, Int)
 * -> Unit lambda. The margins arrive as raw Float values and are turned into Dp where they are
 * used. uiState is stored untyped and cast to State<SubscriptionUiState> for the card and the
 * bottom text.
 */
class SubscriptionDetailScreenALayoutContent (
    private val scope: l_2,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val bigMargin24dp: Float,
    private val bigMargin: Float,
    private val normalMargin: Float,
    private val uiState: State<*>,
    private val deviceScreenHeight: Int,
    private val uiScreenHeight: Int,
    private val onCallApi: () -> Unit,
    private val dirty: Int,
    private val modifier: Modifier,
    private val onMonthlyClicked: () -> Unit,
    private val onAnnualClicked: () -> Unit,
    private val onSubscribeClicked: () -> Unit,
) : (Composer, Int) -> Unit {

    /**
     * The suppression covers the casts of cached values to (Any?) -> Unit before each is handed to
     * scope.h.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changedFlags: Int): Unit {
        // 无需重组时跳过
        if (((changedFlags and 0xb) xor 2) == 0 && composer.skipping) {
            // Skipping needs (changedFlags and 0xb) == 2 and composer.skipping. Flags 2 or 6 qualify (6
            // and 0xb = 2), but flags 3 never does (3 xor 2 = 1). When skipped, nothing below
            // runs, so onHelpersChanged is not called either.
            composer.skipToGroupEnd()
        } else {
            // Zero is the value for every side that should get no padding, in all padding calls
            // below.
            val noMargin = 0f
            // Read before any child is built, so the comparison at the end can tell whether
            // building the children changed what scope.e() returns.
            val reference = scope.e()
            // The result is discarded. The call happens after reference is captured and before
            // constrainId is obtained.
            scope.f()
            // One object hands out all seven references through its a to g members, one reference
            // per call.
            val constrainId = scope.j()
            // Each of the seven references goes to one child.
            val titleRef = constrainId.a()
            val boxRef = constrainId.b()
            val dividerRef = constrainId.c()
            val secondDividerRef = constrainId.d()
            val selectTextRef = constrainId.e()
            val cardRef = constrainId.f()
            val bottomTextRef = constrainId.g()

            // 创建Guideline
            val centerStart = scope.c(0.4f)

            // 根据主题选择图标
            val isDark = m_2.a(composer, 0)
            val checkIcon = if (isDark) R.drawable.zm_blue_checkmarks else R.drawable.zm_green_checkmarks

            // 第一部分  Description - 标题
            // 约束条件随参数缓存
            composer.startReplaceableGroup(1157296644)
            val titleConstraintChanged = composer.changed(boxRef)
            // On the first pass this returns Composer.Empty, so the constraint is always built
            // once.
            var titleConstraint: Any? = composer.rememberedValue()
            // The constraint is rebuilt only when boxRef changed or the cached value equals
            // Composer.Empty. Otherwise the lambda from the previous pass is reused as the same
            // instance.
            if (titleConstraintChanged || titleConstraint == Composer.Empty) {
                titleConstraint = subscriptionDetailImageConstraint(boxRef)
                composer.updateRememberedValue(titleConstraint)
            }
            composer.endReplaceableGroup()
            // The title is bound to titleRef but its constraint takes boxRef. The
            // box's constraint takes titleRef in turn, so the two refer to each other.
            val titleModifier = scope.h(Modifier, titleRef, titleConstraint as (Any?) -> Unit)
            val titleArrangement = Arrangement.Center
            val titleAlignment = Alignment.CenterHorizontally
            composer.startReplaceableGroup(-483455358)
            // Column policy for the title node, built from centered arrangement and horizontal
            // alignment with flags 54.
            val titlePolicy = a0.i_2.a(titleArrangement, titleAlignment, composer, 54)
            // Only the title reads density through DensityGroupStarter with key -1323940314. The
            // other nodes pass that key to their policy factory and read density with
            // composer.consume(LocalDensity).
            val titleDensity = LayoutGroupStarter.startGroupGetDensity(composer, -1323940314) as Density
            val titleLayoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection)
            val titleViewConfiguration: ViewConfiguration = composer.consume(LocalViewConfiguration)
            val nodeCompanion = g_2.R2
            val titleFactory = nodeCompanion.a()
            val titleContent = x_2.b(titleModifier)
            // Every node block repeats this applier check before starting its node.
            if (composer.applier !is Applier<*>) {
                j_2.c()
            }
            // When the composer is inserting (first composition of this slot), a new node is
            // created from the factory. On later passes the existing node is reused through
            // useNode. disableReusing follows in every block.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(titleFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // The updater writes the policy, the density and the layout direction onto the node,
            // always in that order, through the companion's e, c and d members. Every node block
            // repeats the same three writes.
            val titleUpdater = l3_2.a(composer)
            l3_2.c(titleUpdater, titlePolicy, nodeCompanion.e())
            l3_2.c(titleUpdater, titleDensity, nodeCompanion.c())
            l3_2.c(titleUpdater, titleLayoutDirection, nodeCompanion.d())
            // Every one of the six layout calls in this file passes 0, the node's content, a
            // measure helper and the same key 2058660585.
            ComposeBoxLayout.layout(
                0,
                titleContent,
                ComposeNodeMeasureHelper.measureHelper(nodeCompanion, titleUpdater, titleViewConfiguration, composer, composer),
                composer,
                2058660585
            )
            // The title string is read while the title node's groups are still open, so the text
            // becomes that node's child.
            val title = e2.i_2.a(R.string.zm_subscription_upgrade_title_501873, composer, 0)
            // Only the second value is non-zero (bigMargin).
            val titlePadding = Modifier.padding(noMargin.dp, bigMargin.dp, noMargin.dp, noMargin.dp)
            val titleStyle = r0_2.a.c(composer, r0_2.b).titleLarge
            // The three trailing ints travel with the positional argument list. They differ
            // between text calls here (55292, 65500, 65532, 65016, 65528), so change them together
            // with any argument that is added or dropped.
            y1_2.b(
                title, titlePadding, 0L, 0L, null, null, null, 0L, null, null, 0L, s2.u_2.a.b(), false, 1, 0, null,
                titleStyle, composer, 0, 3120, 55292
            )
            // 第一部分 end
            composeEndGroup(composer)

            // 第二部分
            val boxKeys = arrayOf<Any?>(titleRef, bigMargin24dp.dp, centerStart, bigMargin.dp)
            // Key -568225417 wraps every cache that has several keys: the box, both dividers and
            // the bottom text.
            composer.startReplaceableGroup(-568225417)
            var boxKeysChanged = false
            // Boolean or does not short-circuit, so composer.changed runs for all four keys on
            // every pass and each key's slot stays current. With ||, the first changed key would
            // skip the checks after it. The bound of 4 must match boxKeys.size.
            for (index in 0 until 4) {
                boxKeysChanged = boxKeysChanged or composer.changed(boxKeys[index])
            }
            var boxConstraint: Any? = composer.rememberedValue()
            if (boxKeysChanged || boxConstraint == Composer.Empty) {
                // The keys hold the margins as Dp, but the constraint receives the raw Float
                // margins in the same order.
                boxConstraint = subscriptionDetailRowConstraint(titleRef, bigMargin24dp, centerStart, bigMargin)
                composer.updateRememberedValue(boxConstraint)
            }
            composer.endReplaceableGroup()
            // Clipping comes before the background, so the surfaceVariant fill takes the 8 dp
            // rounded shape. Swapping the two would paint square corners.
            val boxModifier = scope.h(Modifier, boxRef, boxConstraint as (Any?) -> Unit).clip(RoundedCornerShape(8.dp))
            val theme = r0_2.a
            val themeKey = r0_2.b
            val boxBackground = boxModifier.background(theme.a(composer, themeKey).surfaceVariant)
            // Opens the group for the box column. It is closed by the second run of end calls
            // after the fourth row.
            composer.startReplaceableGroup(-483455358)
            val arrangement = Arrangement
            val verticalArrangement = arrangement.Top
            val alignment = Alignment
            // The box policy uses top vertical arrangement, and the density group key -1323940314
            // is passed into the helper.
            val boxPolicy = AlignedBoxHelper.measurePolicy(alignment, verticalArrangement, composer, 0, -1323940314)
            val boxDensity: Density = composer.consume(LocalDensity)
            val boxLayoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection)
            val boxViewConfiguration: ViewConfiguration = composer.consume(LocalViewConfiguration)
            // This companion instance is reused for the box and for all four rows.
            val boxNodeCompanion = g_2.R2
            val boxFactory = boxNodeCompanion.a()
            val boxContent = x_2.b(boxBackground)
            if (composer.applier !is Applier<*>) {
                j_2.c()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(boxFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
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
            // The size read from the 24sp text-size dimension is applied with .dp to the width and
            // height of each checkmark icon.
            val iconSize = e2.f_2.a(R.dimen.zm_ui_kit_text_size_24sp, composer, 0)

            // 第二部分 Description
            val description = e2.i_2.a(R.string.zm_subscription_description_1_501873, composer, 0)
            // The description gets normalMargin on the start, top and end, and none at the bottom.
            // The first row's own top padding supplies the gap below it.
            val descriptionPadding = Modifier.padding(normalMargin.dp, normalMargin.dp, normalMargin.dp, noMargin.dp)
            val descriptionStyle = theme.c(composer, themeKey).bodyMedium
            // FontWeight.Bold is the only argument that differs from the row texts, and it comes
            // with the changed flag 196608.
            y1_2.b(
                description, descriptionPadding, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, descriptionStyle, composer, 196608, 0, 65500
            )

            // 第二部分 Description Line1
            val line1Alignment = alignment.CenterVertically
            // Rows 1 to 3 end their padding with noMargin. Only row 4 uses normalMargin on all
            // four sides.
            val line1Padding = Modifier.padding(normalMargin.dp, normalMargin.dp, normalMargin.dp, noMargin.dp)
            // Each of the four rows opens key 693286680 and is told apart from the others by its
            // position inside the box column.
            composer.startReplaceableGroup(693286680)
            // Row policy with vertically centered alignment and flags 48, so the icon and the text
            // line up on their centers.
            val line1Policy = AlignedRowHelper.measurePolicy(arrangement, line1Alignment, composer, 48, -1323940314)
            val line1Density: Density = composer.consume(LocalDensity)
            val line1LayoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection)
            val line1ViewConfiguration: ViewConfiguration = composer.consume(LocalViewConfiguration)
            val line1Factory = boxNodeCompanion.a()
            val line1Content = x_2.b(line1Padding)
            if (composer.applier !is Applier<*>) {
                j_2.c()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(line1Factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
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
            // No content description is passed for the icon. horizontal = 0.dp adds no width, so
            // the icon is exactly iconSize square.
            w.v_2.a(
                e2.e_2.d(checkIcon, composer, 0), null, Modifier.size(iconSize.dp).padding(horizontal = 0.dp),
                null, null, 0.0f, null, composer, 56, 120
            )
            // Only the start side gets normalMargin, which sets the gap between the icon and the
            // text. The four rows show description strings 2 to 5 in order.
            y1_2.b(
                e2.i_2.a(R.string.zm_subscription_description_2_501873, composer, 0),
                Modifier.padding(normalMargin.dp, noMargin.dp, noMargin.dp, noMargin.dp),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.c(composer, themeKey).bodyMedium,
                composer, 0, 0, 65532
            )
            // Rows 1 to 3 are each closed here with composeEndGroup. Row 4 is closed by
            // the explicit calls after its text instead.
            composeEndGroup(composer)

            // 第二部分 Description Line2
            val line2Alignment = alignment.CenterVertically
            // Same padding as row 1: normalMargin on three sides and nothing at the bottom.
            val line2Padding = Modifier.padding(normalMargin.dp, normalMargin.dp, normalMargin.dp, noMargin.dp)
            composer.startReplaceableGroup(693286680)
            val line2Policy = AlignedRowHelper.measurePolicy(arrangement, line2Alignment, composer, 48, -1323940314)
            val line2Density: Density = composer.consume(LocalDensity)
            val line2LayoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection)
            val line2ViewConfiguration: ViewConfiguration = composer.consume(LocalViewConfiguration)
            val line2Factory = boxNodeCompanion.a()
            val line2Content = x_2.b(line2Padding)
            if (composer.applier !is Applier<*>) {
                j_2.c()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(line2Factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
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
            // Second row's checkmark, built exactly like the first row's.
            w.v_2.a(
                e2.e_2.d(checkIcon, composer, 0), null, Modifier.size(iconSize.dp).padding(horizontal = 0.dp),
                null, null, 0.0f, null, composer, 56, 120
            )
            y1_2.b(
                e2.i_2.a(R.string.zm_subscription_description_3_501873, composer, 0),
                Modifier.padding(normalMargin.dp, noMargin.dp, noMargin.dp, noMargin.dp),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.c(composer, themeKey).bodyMedium,
                composer, 0, 0, 65532
            )
            // Closes row 2 in the same way as row 1.
            composeEndGroup(composer)

            // 第二部分 Description Line3
            val line3Alignment = alignment.CenterVertically
            // Row 3 keeps the same padding as rows 1 and 2.
            val line3Padding = Modifier.padding(normalMargin.dp, normalMargin.dp, normalMargin.dp, noMargin.dp)
            composer.startReplaceableGroup(693286680)
            val line3Policy = AlignedRowHelper.measurePolicy(arrangement, line3Alignment, composer, 48, -1323940314)
            val line3Density: Density = composer.consume(LocalDensity)
            val line3LayoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection)
            val line3ViewConfiguration: ViewConfiguration = composer.consume(LocalViewConfiguration)
            val line3Factory = boxNodeCompanion.a()
            val line3Content = x_2.b(line3Padding)
            if (composer.applier !is Applier<*>) {
                j_2.c()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(line3Factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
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
                e2.e_2.d(checkIcon, composer, 0), null, Modifier.size(iconSize.dp).padding(horizontal = 0.dp),
                null, null, 0.0f, null, composer, 56, 120
            )
            y1_2.b(
                e2.i_2.a(R.string.zm_subscription_description_4_501873, composer, 0),
                Modifier.padding(normalMargin.dp, noMargin.dp, noMargin.dp, noMargin.dp),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.c(composer, themeKey).bodyMedium,
                composer, 0, 0, 65532
            )
            // Closes row 3. Row 4 is closed by the explicit sequence below.
            composeEndGroup(composer)

            // 第二部分 Description Line4
            val line4Alignment = alignment.CenterVertically
            // The bottom normalMargin here is the only bottom space inside the box, below the last
            // row.
            val line4Padding = Modifier.padding(normalMargin.dp, normalMargin.dp, normalMargin.dp, normalMargin.dp)
            composer.startReplaceableGroup(693286680)
            val line4Policy = AlignedRowHelper.measurePolicy(arrangement, line4Alignment, composer, 48, -1323940314)
            val line4Density: Density = composer.consume(LocalDensity)
            val line4LayoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection)
            val line4ViewConfiguration: ViewConfiguration = composer.consume(LocalViewConfiguration)
            val line4Factory = boxNodeCompanion.a()
            val line4Content = x_2.b(line4Padding)
            if (composer.applier !is Applier<*>) {
                j_2.c()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(line4Factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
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
                e2.e_2.d(checkIcon, composer, 0), null, Modifier.size(iconSize.dp).padding(horizontal = 0.dp),
                null, null, 0.0f, null, composer, 56, 120
            )
            // The last row text is description 5. Its groups stay open until the end calls that
            // follow.
            y1_2.b(
                e2.i_2.a(R.string.zm_subscription_description_5_501873, composer, 0),
                Modifier.padding(normalMargin.dp, noMargin.dp, noMargin.dp, noMargin.dp),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.c(composer, themeKey).bodyMedium,
                composer, 0, 0, 65532
            )
            // The run of group end, node end, group end, group end appears twice. The first closes
            // the Line4 row, the second the box column. Dropping either leaves those
            // startReplaceableGroup calls unpaired.
            composer.endReplaceableGroup()
            // This endNode closes row 4's node, and the later one closes the box column's node.
            // Each pairs with the startReusableNode of its block.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // 第二部分 end

            // 第二部分 分隔条
            val spacing = e2.f_2.a(R.dimen.zm_share_toolbar_margin, composer, 0)
            val dividerColor = e2.b_2.a(R.color.zm_v1_gray_400, composer, 0)
            // Both dividers use 1f.dp.value, which is 1f. The Dp round trip leaves the number
            // unchanged.
            val dividerWidth = 1f
            val dividerThickness = dividerWidth.dp.value
            // Key order matches the constraint's argument order here: centerStart, spacing,
            // bigMargin, selectTextRef, normalMargin.
            val dividerKeys = arrayOf<Any?>(
                centerStart,
                spacing.dp,
                bigMargin.dp,
                selectTextRef,
                normalMargin.dp
            )
            composer.startReplaceableGroup(-568225417)
            var dividerKeysChanged = false
            // The bound of 5 must match dividerKeys.size. The margins enter the keys as Dp, but
            // they go raw to the constraint function.
            for (index in 0 until 5) {
                dividerKeysChanged = dividerKeysChanged or composer.changed(dividerKeys[index])
            }
            var dividerConstraint: Any? = composer.rememberedValue()
            if (dividerKeysChanged || dividerConstraint == Composer.Empty) {
                dividerConstraint = subscriptionDetailDividerConstraint(
                    centerStart,
                    spacing,
                    bigMargin,
                    selectTextRef,
                    normalMargin
                )
                composer.updateRememberedValue(dividerConstraint)
            }
            composer.endReplaceableGroup()
            // The divider gets its reference-bound modifier, the 1f thickness and the gray color,
            // with flags 48 and 0.
            e0_2.a(
                scope.h(Modifier, dividerRef, dividerConstraint as (Any?) -> Unit),
                dividerThickness, dividerColor, composer, 48, 0
            )

            // 第三部分，选择方案
            val selectText = e2.i_2.a(R.string.zm_subscription_select_378649, composer, 0)
            // The select text is centered inside its own bounds. Its placement comes only from the
            // constraint keyed on centerStart.
            val textAlign = TextAlign.Center
            val selectColor = e2.b_2.a(R.color.zm_v1_gray_B400, composer, 0)
            val selectStyle = r0_2.a.c(composer, r0_2.b).bodyMedium
            composer.startReplaceableGroup(1157296644)
            val selectConstraintChanged = composer.changed(centerStart)
            var selectConstraint: Any? = composer.rememberedValue()
            if (selectConstraintChanged || selectConstraint == Composer.Empty) {
                selectConstraint = subscriptionDetailSelectConstraint(centerStart)
                composer.updateRememberedValue(selectConstraint)
            }
            composer.endReplaceableGroup()
            // Color and textAlign are set here, so the trailing flag 65016 differs from the other
            // text calls.
            y1_2.b(
                selectText, scope.h(Modifier, selectTextRef, selectConstraint as (Any?) -> Unit), selectColor, 0L,
                null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, selectStyle, composer,
                0, 0, 65016
            )
            // 第三部分，end

            // 第四部分 分隔条
            val secondDividerColor = e2.b_2.a(R.color.zm_v1_gray_400, composer, 0)
            val secondDividerThickness = dividerWidth.dp.value
            // The key order differs from the first divider (selectTextRef third, the margins
            // last). That is harmless, since the keys are compared by position within each group
            // on each pass.
            val secondDividerKeys = arrayOf<Any?>(
                centerStart,
                spacing.dp,
                selectTextRef,
                normalMargin.dp,
                bigMargin.dp
            )
            // Again the bound of 5 must equal secondDividerKeys.size.
            composer.startReplaceableGroup(-568225417)
            var secondDividerKeysChanged = false
            for (index in 0 until 5) {
                secondDividerKeysChanged = secondDividerKeysChanged or composer.changed(secondDividerKeys[index])
            }
            var secondDividerConstraint: Any? = composer.rememberedValue()
            if (secondDividerKeysChanged || secondDividerConstraint == Composer.Empty) {
                // The second constraint function receives the margins in the order normalMargin,
                // then bigMargin, which is the reverse of the first divider's order.
                secondDividerConstraint = subscriptionDetailDividerConstraint2(
                    centerStart,
                    spacing,
                    selectTextRef,
                    normalMargin,
                    bigMargin
                )
                composer.updateRememberedValue(secondDividerConstraint)
            }
            composer.endReplaceableGroup()
            e0_2.a(
                scope.h(Modifier, secondDividerRef, secondDividerConstraint as (Any?) -> Unit),
                secondDividerThickness, secondDividerColor, composer, 48, 0
            )

            // 第五部分
            val cardTheme = r0_2.a
            val cardThemeKey = r0_2.b
            // The theme's background color is packed before being handed to the card as its color
            // argument.
            val cardColor = packed(cardTheme.a(composer, cardThemeKey).background)
            composer.startReplaceableGroup(1157296644)
            // Only selectTextRef is a key. Changes to the margins do not rebuild the card's
            // constraint.
            val cardConstraintChanged = composer.changed(selectTextRef)
            var cardConstraint: Any? = composer.rememberedValue()
            if (cardConstraintChanged || cardConstraint == Composer.Empty) {
                // The card is bound to cardRef and placed against selectTextRef, the select text.
                cardConstraint = subscriptionDetailButtonConstraint(selectTextRef)
                composer.updateRememberedValue(cardConstraint)
            }
            composer.endReplaceableGroup()
            // The card's content gets dirty as mChanged, plus the shared state and the three click
            // callbacks. The bottom text below is placed against this card's cardRef.
            o1_2.a(
                scope.h(Modifier, cardRef, cardConstraint as (Any?) -> Unit),
                null,
                cardColor,
                0L,
                0.0f,
                0.0f,
                null,
                composableLambda(
                    composer, -1331215426, true,
                    SubscriptionStateContent(
                        uiState = uiState as State<SubscriptionUiState>,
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
            // Both trial counts are read fresh from uiState.value. Zero or negative counts both
            // count as no trial. For example, annual 0 and monthly 0 gives description_527186,
            // while annual 0 and monthly 7 goes to the else branch and gives description_287238.
            if ((uiState.value as SubscriptionUiState).annualFreeTrialDays <= 0
                && (uiState.value as SubscriptionUiState).monthlyFreeTrialDays <= 0
            ) {
                // Each branch opens its own key so the two texts stay apart. The shared
                // composer.endReplaceableGroup() below closes whichever key was opened, after the
                // string is read.
                composer.startReplaceableGroup(-1695031010)
                descriptionRes = R.string.zm_subscription_description_527186
            } else {
                composer.startReplaceableGroup(-1695031135)
                descriptionRes = R.string.zm_subscription_description_287238
            }
            // The string is read inside whichever group the branch opened.
            val bottomDescription = e2.i_2.a(descriptionRes, composer, 0)
            composer.endReplaceableGroup()
            // The bottom text uses its own gray color and the bodySmall style from the card's
            // theme.
            val bottomColor = e2.b_2.a(R.color.zm_v1_gray_2700, composer, 0)
            val bottomStyle = cardTheme.c(composer, cardThemeKey).bodySmall
            // The screen heights enter as Int keys, while the margins enter as Dp. The constraint
            // receives the heights, the raw margins and cardRef in the same order.
            val bottomKeys = arrayOf<Any?>(
                deviceScreenHeight,
                uiScreenHeight,
                bigMargin.dp,
                cardRef,
                normalMargin.dp
            )
            composer.startReplaceableGroup(-568225417)
            var bottomKeysChanged = false
            // The loop bound of 5 must match bottomKeys.size.
            for (index in 0 until 5) {
                bottomKeysChanged = bottomKeysChanged or composer.changed(bottomKeys[index])
            }
            var bottomConstraint: Any? = composer.rememberedValue()
            // The screen heights are plain Int keys. A change in either one, or in the margins or
            // cardRef, rebuilds the bottom constraint.
            if (bottomKeysChanged || bottomConstraint == Composer.Empty) {
                bottomConstraint = subscriptionDetailDescriptionConstraint(
                    deviceScreenHeight,
                    uiScreenHeight,
                    bigMargin,
                    cardRef,
                    normalMargin
                )
                composer.updateRememberedValue(bottomConstraint)
            }
            composer.endReplaceableGroup()
            // The bottom text is the last child emitted, and flag 65528 matches its argument list.
            y1_2.b(
                bottomDescription, scope.h(Modifier, bottomTextRef, bottomConstraint as (Any?) -> Unit), bottomColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bottomStyle, composer, 0, 0, 65528
            )

            // 如果ConstraintLayout的helpers发生变化，则调用onHelpersChanged
            if (scope.e() != reference) {
                // Runs at most once per full pass, only after all seven children are emitted and
                // only when scope.e() no longer equals the value read at the start.
                onHelpersChanged()
            }
        }
        // Both the skipped and the full path return Unit.
        return Unit
    }
}
