package com.belrozo.videobox.billing

import a0.b_2
import a0.i_2
import a0.l_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.y0_2
import b2.g_2
import s0.a1_2
import s0.r0_2
import t2.e_2
import u0.f_2
import u0.j_2
import u0.l3_2
import us.zoom.proguard.LayoutGroupStarter
import z1.x_2
import androidx.compose.material3.G
import androidx.compose.runtime.G
import androidx.compose.runtime.M
import androidx.compose.runtime.N
import androidx.compose.runtime.O
import androidx.compose.runtime.b
import androidx.compose.runtime.f
import androidx.compose.runtime.j
import androidx.compose.runtime.l
import androidx.compose.runtime.v
import androidx.compose.runtime.x
import androidx.compose.ui.a
import androidx.compose.ui.g
import us.zoom.proguard.ComposeNodeMeasureHelper
import us.zoom.proguard.ComposeBoxLayout
import us.zoom.proguard.TraceGroupHelper

/**
 * Shown by SubscriptionDetailBStateContent while loading; the key -784234687 below matches the one
 * it passes to c1.c_2.b.
 */
internal class SubscriptionDetailBProgressContent(
    private val modifier: Modifier
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.b()) {
            composer.l()
        } else {
            if (c_2.I()) {
                c_2.U(-784234687, changed, -1,
                    "com.belrozo.videobox.billing.SubscriptionDetailScreenB.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubscriptionDetailScreenB.kt:312)")
            }
            val fillModifier = r_2.f(modifier, 0f, 1, null)
            val arrangement = b_2.a.b()
            val alignment = Alignment.a.g()
            // Column layout holding a centered progress indicator
            composer.G(-483455358)
            val measurePolicy = i_2.a(arrangement, alignment, composer, 54)
            val density = LayoutGroupStarter.startGroupGetDensity(composer, -1323940314) as e_2
            val layoutDirection = composer.O(y0_2.j())
            val viewConfiguration = composer.O(y0_2.o())
            val nodeCompanion = g_2.R2
            val constructor = nodeCompanion.a()
            val content = x_2.b(fillModifier)
            if (composer.x() !is f_2<*>) {
                j_2.c()
            }
            composer.j()
            if (composer.v()) {
                composer.N(constructor)
            } else {
                composer.f()
            }
            composer.M()
            val updater = l3_2.a(composer)
            // Each value is paired with its own nodeCompanion accessor: measurePolicy with e(),
            // density with c(), layoutDirection with d().
            l3_2.c(updater, measurePolicy, nodeCompanion.e())
            l3_2.c(updater, density, nodeCompanion.c())
            l3_2.c(updater, layoutDirection, nodeCompanion.d())
            ComposeBoxLayout.layout(0, content,
                ComposeNodeMeasureHelper.measureHelper(nodeCompanion, updater, viewConfiguration, composer, composer),
                composer, 2058660585)
            val columnScope = l_2.a
            a1_2.a(0.5F, null, r0_2.a.a(composer, r0_2.b).G(), 0.0F, 0L, 0, composer, 6, 58)
            // c_2.T() depends on the result of endGroups here, not on c_2.I() as in
            // SubscriptionDetailBStateContent.
            if (TraceGroupHelper.endGroupsAndIsTracing(composer)) {
                c_2.T()
            }
        }
    }
}
