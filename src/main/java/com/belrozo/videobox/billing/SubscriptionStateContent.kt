/*
 * Renders a subscription screen body chosen from the current state: for loading, a centered column
 * handed with onCallApi to showLoadingContent; for an error, a padded centered column holding an
 * error string; otherwise a hand-off of the state and three click callbacks to selectPlans. The
 * two column branches build their layout node by hand in a fixed order: measure policy, density
 * and locals, node creation or reuse, updater writes, layout call, children, then closing calls.
 * Each branch sits in its own replaceable group with a distinct key, and optional trace events
 * bracket the whole invocation.
 */
@file:OptIn(InternalComposeApi::class)

package com.belrozo.videobox.billing

import a0.i_2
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
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import b2.g_2
import c1.packed
import s0.a1_2
import s0.r0_2
import s0.y1_2
import u0.j_2
import u0.l3_2
import us.zoom.proguard.ComposeBoxLayout
import us.zoom.proguard.ComposeNodeMeasureHelper
import us.zoom.proguard.LayoutGroupStarter
import us.zoom.proguard.SubscriptionUiState
import us.zoom.proguard.TraceGroupHelper
import z1.x_2
import kotlin.jvm.functions.Function2

/**
 * Picks one of three contents from uiState.value. isLoading is checked before isError, so
 * a state that is both shows the loading content. dirty is fixed at construction and reused on
 * every invocation, not rebuilt from changed.
 */
internal class SubscriptionStateContent(
    private val uiState: State<SubscriptionUiState>,
    private val onCallApi: () -> Unit,
    private val dirty: Int,
    private val modifier: Modifier,
    private val bigMargin: Float,
    private val onMonthlyClicked: () -> Unit,
    private val onAnnualClicked: () -> Unit,
    private val onSubscribeClicked: () -> Unit,
): Function2<Composer, Int, Unit> {

    companion object {
        /**
         * Shared by both column branches as the last argument to ComposeBoxLayout.layout, so the
         * two columns pass the same key.
         */
        const val composerKey = 2058660585
    }

    /**
     * changed comes from the parent composer and is used only for the skip test and the trace
     * start; the branches depend on uiState and the constructor fields.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Masks bits 0b1011 of changed. For example, changed = 2 gives 2 and may skip through
        // skipToGroupEnd(), while changed = 3 gives 3 and always runs the body.
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Skipping leaves the previously composed content in place without running any branch.
            composer.skipToGroupEnd()
        } else {
            // The trace start here and its end are both gated on isTraceInProgress(), so they stay
            // paired only while that result holds for the whole call.
            if (isTraceInProgress()) {
                traceEventStart(-1331215426, changed, -1,
                        "com.belrozo.videobox.billing.SubscriptionDetailScreenA.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubscriptionDetailScreenA.kt:532)")
            }
            // uiState.value is read for each check that is reached, so a loading state reads it
            // once and the other branches read it twice; reading it during composition ties
            // recomposition to its changes.
            with(uiState) {
                if (value.isLoading) {
                    // loading
                    composer.startReplaceableGroup(50505272)
                    c1.compose(composer) { showLoadingContent(
                        c1.content(composableLambda(composer, 1154274819, true, { contentComposer: Composer, contentChanged: Int ->
                            if ((contentChanged and 0xb) == 2 && contentComposer.skipping) {
                                contentComposer.skipToGroupEnd()
                            } else {
                                if (isTraceInProgress()) {
                                    traceEventStart(1154274819, contentChanged, -1,
                                            "com.belrozo.videobox.billing.SubscriptionDetailScreenA.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubscriptionDetailScreenA.kt:535)")
                                }
                                // column holding the progress indicator
                                val columnModifier = modifier.fillMaxSize()
                                val verticalArrangement = Arrangement.Center
                                val horizontalAlignment = Alignment.CenterHorizontally
                                contentComposer.startReplaceableGroup(-483455358)
                                // Both column branches build measurePolicy the same way from the
                                // Center arrangement and CenterHorizontally alignment.
                                val measurePolicy = i_2.a(verticalArrangement, horizontalAlignment, contentComposer, 54)
                                // The returned value is cast to Density; the next two lines read
                                // the layout direction and view configuration from the nearest
                                // providers in the composition.
                                val density = LayoutGroupStarter.startGroupGetDensity(contentComposer, -1323940314) as Density
                                val layoutDirection: LayoutDirection = contentComposer.consume(LocalLayoutDirection)
                                val viewConfiguration: ViewConfiguration = contentComposer.consume(LocalViewConfiguration)
                                val nodeCompanion = g_2.R2
                                // nodeFactory comes from g_2.R2 and is used only when a new node
                                // has to be created.
                                val nodeFactory = nodeCompanion.a()
                                val materializer = x_2.b(columnModifier)
                                if (contentComposer.applier !is Applier) {
                                    j_2.c()
                                }
                                // When inserting, this slot has no node yet, so one is created
                                // from nodeFactory; otherwise the node already held in the slot
                                // table is reused.
                                contentComposer.startReusableNode()
                                if (contentComposer.inserting) {
                                    contentComposer.createNode(nodeFactory)
                                } else {
                                    contentComposer.useNode()
                                }
                                contentComposer.disableReusing()
                                val contentUpdater = l3_2.a(contentComposer)
                                l3_2.c(contentUpdater, measurePolicy, nodeCompanion.e())
                                l3_2.c(contentUpdater, density, nodeCompanion.c())
                                l3_2.c(contentUpdater, layoutDirection, nodeCompanion.d())
                                // The materializer built from columnModifier and the measure
                                // helper built over the updater and viewConfiguration are passed
                                // together with composerKey.
                                ComposeBoxLayout.layout(0, materializer,
                                        ComposeNodeMeasureHelper.measureHelper(nodeCompanion, contentUpdater,
                                                viewConfiguration, contentComposer, contentComposer),
                                        contentComposer, composerKey)
                                val columnScope = l_2.a
                                a1_2.a(0.5f, null, packed(r0_2.a.a(contentComposer, r0_2.b).primary), 0.0f, 0L, 0,
                                        contentComposer, 6, 58)
                                // This traceEventEnd() runs only when endLayout returns true, apart from
                                // the outer trace start and end.
                                if (TraceGroupHelper.endGroupsAndIsTracing(contentComposer)) {
                                    traceEventEnd()
                                }
                            }
                        }) as (Composer, Int) -> Unit),
                        onCallApi
                    ) }
                    // Closes the branch group keyed 50505272 opened at the start of this branch.
                    composer.endReplaceableGroup()
                } else if (value.isError) {
                    // loading error
                    composer.startReplaceableGroup(50506252)
                    // Only the error column wraps the modifier with bigMargin. The loading column
                    // uses fillMaxSize alone.
                    val columnModifier = modifier.fillMaxSize().padding(bigMargin.dp)
                    val verticalArrangement = Arrangement.Center
                    val horizontalAlignment = Alignment.CenterHorizontally
                    // From here to the node's end this mirrors the loading column, but it runs on
                    // the outer composer and closes every group explicitly.
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = i_2.a(verticalArrangement, horizontalAlignment, composer, 54)
                    val density = LayoutGroupStarter.startGroupGetDensity(composer, -1323940314) as Density
                    val layoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection)
                    val viewConfiguration: ViewConfiguration = composer.consume(LocalViewConfiguration)
                    val nodeCompanion = g_2.R2
                    val nodeFactory = nodeCompanion.a()
                    val materializer = x_2.b(columnModifier)
                    if (composer.applier !is Applier) {
                        j_2.c()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    val updater = l3_2.a(composer)
                    l3_2.c(updater, measurePolicy, nodeCompanion.e())
                    l3_2.c(updater, density, nodeCompanion.c())
                    l3_2.c(updater, layoutDirection, nodeCompanion.d())
                    ComposeBoxLayout.layout(0, materializer,
                            ComposeNodeMeasureHelper.measureHelper(nodeCompanion, updater, viewConfiguration,
                                    composer, composer),
                            composer, composerKey)
                    val columnScope = l_2.a
                    // Gets the zm_subscription_error_message_287238 string resolved through
                    // e2.i_2.a and the bodyMedium field from r0_2.a.c; every other argument is
                    // null, zero or false.
                    y1_2.b(
                        e2.i_2.a(us.zoom.videomeetings.R.string.zm_subscription_error_message_287238, composer, 0),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        r0_2.a.c(composer, r0_2.b).bodyMedium, composer, 0, 0, 65534
                    )
                    // These five closing calls must stay in this order: groups and the node unwind
                    // innermost first, and the last call pairs with the branch group keyed
                    // 50506252.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                } else {
                    // The plan branch builds no node of its own; all of its content comes from
                    // selectPlans.
                    composer.startReplaceableGroup(50507003)
                    val flags = dirty
                    // selectPlans gets the State object rather than a snapshot of its value, so
                    // any reading of the value happens inside it.
                    c1.compose(composer) { selectPlans(
                        uiState,
                        onMonthlyClicked,
                        onAnnualClicked,
                        onSubscribeClicked
                    ) }
                    composer.endReplaceableGroup()
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
