/*
 * Composable body that fills the available space with a column, centers its children on both axes
 * and shows the progress indicator inside it. It either skips to the group end when its inputs are
 * unchanged, or creates or reuses one layout node. It then feeds that node the measure policy,
 * density and layout direction, lays out the content and closes its groups.
 */
@file:OptIn(InternalComposeApi::class)

package com.belrozo.videobox.billing

import a0.i_2
import a0.l_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Density
import b2.g_2
import c1.packed
import s0.a1_2
import s0.r0_2
import u0.j_2
import u0.l3_2
import us.zoom.proguard.ComposeBoxLayout
import us.zoom.proguard.ComposeNodeMeasureHelper
import us.zoom.proguard.LayoutGroupStarter
import us.zoom.proguard.TraceGroupHelper
import z1.x_2

/**
 * Shown by SubscriptionDetailBStateContent while loading; the key -784234687 below matches the one
 * it passes to composableLambda.
 */
internal class SubscriptionDetailBProgressContent(
    private val modifier: Modifier
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.skipping) {
            // The mask 0xb ignores bit 2: changed = 2 or 6 gives 2 and, with a skipping composer,
            // the previous output is kept; changed = 3 gives 3, so the body runs.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // The key and label only identify this group to the trace and do not affect
                // layout.
                traceEventStart(-784234687, changed, -1,
                    "com.belrozo.videobox.billing.SubscriptionDetailScreenB.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubscriptionDetailScreenB.kt:312)")
            }
            val fillModifier = modifier.fillMaxSize()
            val arrangement = Arrangement.Center
            val alignment = Alignment.CenterHorizontally
            // Column layout holding a centered progress indicator
            composer.startReplaceableGroup(-483455358)
            // The measure policy combines vertical Center arrangement with CenterHorizontally
            // alignment, so children sit in the middle.
            val measurePolicy = i_2.a(arrangement, alignment, composer, 54)
            val density = LayoutGroupStarter.startGroupGetDensity(composer, -1323940314) as Density
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val nodeCompanion = g_2.R2
            val constructor = nodeCompanion.a()
            val content = x_2.b(fillModifier)
            if (composer.applier !is Applier<*>) {
                j_2.c()
            }
            composer.startReusableNode()
            // On first composition inserting is true and a new node is built from constructor; on
            // recomposition the node already in this slot is reused instead.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // Policy, density and layout direction are written to the node through the updater
            // before layout, so measuring uses current values.
            val updater = l3_2.a(composer)
            l3_2.c(updater, measurePolicy, nodeCompanion.e())
            l3_2.c(updater, density, nodeCompanion.c())
            l3_2.c(updater, layoutDirection, nodeCompanion.d())
            ComposeBoxLayout.layout(0, content,
                ComposeNodeMeasureHelper.measureHelper(nodeCompanion, updater, viewConfiguration, composer, composer),
                composer, 2058660585)
            val columnScope = l_2.a
            // The primary color read through r0_2 is supplied as the indicator's color argument.
            a1_2.a(0.5F, null, packed(r0_2.a.a(composer, r0_2.b).primary), 0.0F, 0L, 0, composer, 6, 58)
            // traceEventEnd() depends on the result of endGroups here, not on isTraceInProgress() as in
            // SubscriptionDetailBStateContent.
            if (TraceGroupHelper.endGroupsAndIsTracing(composer)) {
                traceEventEnd()
            }
        }
    }
}
