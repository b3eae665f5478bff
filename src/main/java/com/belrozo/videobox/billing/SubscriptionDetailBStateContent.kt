/*
 * Composable body that picks one of three views from the current SubscriptionUiState: a loading
 * view while isLoading is set, a centered error message while isError is set, and plan selection
 * otherwise. Each branch sits in its own replaceable group with a distinct key, so switching
 * states replaces the previous branch's slots instead of mixing them. Callbacks pass straight
 * through: onCallApi goes to the loading view and the three click handlers go to SelectPlansB.
 */
@file:OptIn(InternalComposeApi::class)

package com.belrozo.videobox.billing

import a0.l_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import b2.g_2
import s0.r0_2
import s0.y1_2
import u0.j_2
import u0.l3_2
import us.zoom.proguard.ComposeBoxLayout
import us.zoom.proguard.ComposeNodeMeasureHelper
import us.zoom.proguard.LayoutGroupStarter
import us.zoom.proguard.SubscriptionUiState
import z1.x_2
import kotlin.Unit

/**
 * Holds what the three branches need: modifier and normalMargin shape the loading and error
 * layouts, and uiState is read on every run.
 */
internal class SubscriptionDetailBStateContent(
    private val uiState: State<SubscriptionUiState>,
    private val onCallApi: Function0<Unit>,
    private val dirty: Int,
    private val modifier: Modifier,
    private val normalMargin: Float,
    private val onMonthlyClicked: Function0<Unit>,
    private val onAnnualClicked: Function0<Unit>,
    private val onSubscribeClicked: Function0<Unit>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.skipping) {
            // This uses the same skip rule as SubscriptionDetailBProgressContent: changed and 0xb
            // equal to 2, with a skipping composer, keeps the previous output.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1025242364, changed, -1,
                    "com.belrozo.videobox.billing.SubscriptionDetailScreenB.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubscriptionDetailScreenB.kt:309)")
            }
            // isLoading is checked first, so a state with both isLoading and isError set shows the
            // loading view; reading uiState.value during composition makes this body recompose
            // when the state changes.
            if (uiState.value.isLoading) {
                composer.startReplaceableGroup(494103718)
                // The progress content is built with the same modifier and handed to
                // LoadingContent as its content, together with onCallApi.
                c1.compose(composer) { LoadingContent(
                    c1.content(composableLambda(composer, -784234687, true, SubscriptionDetailBProgressContent(modifier)) as Function2<Composer, Int, Unit>),
                    onCallApi
                ) }
                composer.endReplaceableGroup()
            } else if (uiState.value.isError) {
                composer.startReplaceableGroup(494104698)
                val fillModifier = modifier.fillMaxSize()
                val startMargin = normalMargin
                val verticalPadding = 0f
                // Padding order is start, top, end, bottom, so normalMargin 16 insets 16dp on both
                // horizontal sides and nothing vertically.
                val paddedModifier = fillModifier.padding(startMargin.dp, verticalPadding.dp, normalMargin.dp, verticalPadding.dp)
                val arrangement = Arrangement.Center
                val alignment = Alignment.CenterHorizontally
                // Column layout holding the error message
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = a0.i_2.a(arrangement, alignment, composer, 54)
                val density = LayoutGroupStarter.startGroupGetDensity(composer, -1323940314) as Density
                val layoutDirection = composer.consume(LocalLayoutDirection)
                val viewConfiguration = composer.consume(LocalViewConfiguration)
                val nodeCompanion = g_2.R2
                val constructor = nodeCompanion.a()
                val content = x_2.b(paddedModifier)
                if (composer.applier !is Applier<*>) {
                    j_2.c()
                }
                composer.startReusableNode()
                // The node is created only while inserting; otherwise the one already in the slot
                // is reused.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val updater = l3_2.a(composer)
                l3_2.c(updater, measurePolicy, nodeCompanion.e())
                l3_2.c(updater, density, nodeCompanion.c())
                l3_2.c(updater, layoutDirection, nodeCompanion.d())
                ComposeBoxLayout.layout(0, content,
                    ComposeNodeMeasureHelper.measureHelper(nodeCompanion, updater, viewConfiguration, composer, composer),
                    composer, 2058660585)
                val columnScope = l_2.a
                // The text comes from the string resource zm_subscription_error_message_287238 via
                // e2.i_2.a, and the style is bodyMedium read from r0_2.
                y1_2.b(
                    e2.i_2.a(us.zoom.videomeetings.R.string.zm_subscription_error_message_287238, composer, 0),
                    null,
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null,
                    r0_2.a.c(composer, r0_2.b).bodyMedium,
                    composer,
                    0, 0, 65534
                )
                // This branch starts two replaceable groups and closes with four group ends and one node
                // end; the other branches pair one group start with one group end.
                composer.endReplaceableGroup()
                // endNode closes the node opened by startReusableNode in this branch.
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(494105478)
                val flags = dirty
                // Only uiState and the three click handlers reach SelectPlansB; onCallApi and
                // modifier are not used in this branch.
                c1.compose(composer) { SelectPlansB(uiState, onMonthlyClicked, onAnnualClicked, onSubscribeClicked) }
                composer.endReplaceableGroup()
            }
            // Tested again instead of reusing the result of the isTraceInProgress() check made
            // before traceEventStart.
            if (isTraceInProgress()) {
                // Closes the trace section opened by traceEventStart at the start of this body.
                traceEventEnd()
            }
        }
    }
}
