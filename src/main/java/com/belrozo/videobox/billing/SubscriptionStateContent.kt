package com.belrozo.videobox.billing

import a0.b_2
import a0.i_2
import a0.l_2

import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.t2_2
import androidx.compose.ui.platform.y0_2

import b2.g_2

import kotlin.jvm.functions.Function2

import s0.a1_2
import s0.r0_2
import s0.y1_2

import t2.e_2
import t2.v_2

import u0.f_2
import u0.g3_2
import u0.j_2
import u0.l3_2

import us.zoom.proguard.SubscriptionUiState

import z1.x_2
import androidx.compose.material3.G
import androidx.compose.material3.b
import androidx.compose.runtime.G
import androidx.compose.runtime.M
import androidx.compose.runtime.N
import androidx.compose.runtime.O
import androidx.compose.runtime.S
import androidx.compose.runtime.b
import androidx.compose.runtime.f
import androidx.compose.runtime.h
import androidx.compose.runtime.j
import androidx.compose.runtime.l
import androidx.compose.runtime.v
import androidx.compose.runtime.x
import androidx.compose.ui.a
import androidx.compose.ui.g
import us.zoom.proguard.LayoutGroupStarter
import us.zoom.proguard.ComposeNodeMeasureHelper
import us.zoom.proguard.ComposeBoxLayout
import us.zoom.proguard.TraceGroupHelper

/**
 * Picks one of three contents from onUiStateChanged.value. isLoading is checked before isError, so
 * a state that is both shows the loading content. dirty is fixed at construction and reused on
 * every invocation, not rebuilt from changed.
 */
internal class SubscriptionStateContent(
    private val onUiStateChanged: g3_2<SubscriptionUiState>,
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
         * Both column blocks pass this as the last argument to MaterializeHelper.materialize.
         */
        const val composerKey = 2058660585
    }

    override fun invoke(composer: Composer, changed: Int) {
        // Masks bits 0b1011 of changed. For example, changed = 2 gives 2 and may skip through l(),
        // while changed = 3 gives 3 and always runs the body.
        if ((changed and 0xb) == 2 && composer.b()) {
            composer.l()
        } else {
            // U here and T at the end are both gated on c_2.I(), so they stay paired only while
            // that result holds for the whole call.
            if (c_2.I()) {
                c_2.U(-1331215426, changed, -1,
                        "com.belrozo.videobox.billing.SubscriptionDetailScreenA.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubscriptionDetailScreenA.kt:532)")
            }
            with(onUiStateChanged) {
                if (value.isLoading) {
                    // loading
                    composer.G(50505272)
                    // Each branch passes its own integer to G (50505272, 50506252, 50507003), so
                    // no two branches share a key. The last argument below keeps bits 4–6 of dirty
                    // and always sets bits 1 and 2; for example, dirty = 0x30 gives 0x36.
                    c1.compose(composer) { showLoadingContent(
                        c1.content(c1.c_2.b(composer, 1154274819, true, { contentComposer: Composer, contentChanged: Int ->
                            if ((contentChanged and 0xb) == 2 && contentComposer.b()) {
                                contentComposer.l()
                            } else {
                                if (c_2.I()) {
                                    c_2.U(1154274819, contentChanged, -1,
                                            "com.belrozo.videobox.billing.SubscriptionDetailScreenA.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubscriptionDetailScreenA.kt:535)")
                                }
                                // column holding the progress indicator
                                val columnModifier = r_2.f(modifier, 0.0f, 1, null)
                                val verticalArrangement = b_2.a.b()
                                val horizontalAlignment = Alignment.a.g()
                                contentComposer.G(-483455358)
                                // This sequence matches the error column step for step. A change
                                // to one usually needs the same change in the other.
                                val measurePolicy = i_2.a(verticalArrangement, horizontalAlignment, contentComposer, 54)
                                val density = LayoutGroupStarter.startGroupGetDensity(contentComposer, -1323940314) as e_2
                                val layoutDirection: v_2 = contentComposer.O(y0_2.j())
                                val viewConfiguration: t2_2 = contentComposer.O(y0_2.o())
                                val nodeCompanion = g_2.R2
                                val nodeFactory = nodeCompanion.a()
                                val materializer = x_2.b(columnModifier)
                                if (contentComposer.x() !is f_2) {
                                    j_2.c()
                                }
                                contentComposer.j()
                                if (contentComposer.v()) {
                                    contentComposer.N(nodeFactory)
                                } else {
                                    contentComposer.f()
                                }
                                contentComposer.M()
                                val contentUpdater = l3_2.a(contentComposer)
                                l3_2.c(contentUpdater, measurePolicy, nodeCompanion.e())
                                l3_2.c(contentUpdater, density, nodeCompanion.c())
                                l3_2.c(contentUpdater, layoutDirection, nodeCompanion.d())
                                ComposeBoxLayout.layout(0, materializer,
                                        ComposeNodeMeasureHelper.measureHelper(nodeCompanion, contentUpdater,
                                                viewConfiguration, contentComposer, contentComposer),
                                        contentComposer, composerKey)
                                val columnScope = l_2.a
                                a1_2.a(0.5f, null, r0_2.a.a(contentComposer, r0_2.b).G(), 0.0f, 0L, 0,
                                        contentComposer, 6, 58)
                                // This c_2.T() runs only when endLayout returns true, apart from
                                // the outer U/T pair.
                                if (TraceGroupHelper.endGroupsAndIsTracing(contentComposer)) {
                                    c_2.T()
                                }
                            }
                        }) as (Composer, Int) -> Unit),
                        onCallApi
                    ) }
                    composer.S()
                } else if (value.isError) {
                    // loading error
                    composer.G(50506252)
                    // Only the error column wraps the modifier with bigMargin. The loading column
                    // uses r_2.f alone.
                    val columnModifier = o_2.i(r_2.f(modifier, 0.0f, 1, null), bigMargin)
                    val verticalArrangement = b_2.a.b()
                    val horizontalAlignment = Alignment.a.g()
                    composer.G(-483455358)
                    val measurePolicy = i_2.a(verticalArrangement, horizontalAlignment, composer, 54)
                    val density = LayoutGroupStarter.startGroupGetDensity(composer, -1323940314) as e_2
                    val layoutDirection: v_2 = composer.O(y0_2.j())
                    val viewConfiguration: t2_2 = composer.O(y0_2.o())
                    val nodeCompanion = g_2.R2
                    val nodeFactory = nodeCompanion.a()
                    val materializer = x_2.b(columnModifier)
                    if (composer.x() !is f_2) {
                        j_2.c()
                    }
                    composer.j()
                    if (composer.v()) {
                        composer.N(nodeFactory)
                    } else {
                        composer.f()
                    }
                    composer.M()
                    val updater = l3_2.a(composer)
                    l3_2.c(updater, measurePolicy, nodeCompanion.e())
                    l3_2.c(updater, density, nodeCompanion.c())
                    l3_2.c(updater, layoutDirection, nodeCompanion.d())
                    ComposeBoxLayout.layout(0, materializer,
                            ComposeNodeMeasureHelper.measureHelper(nodeCompanion, updater, viewConfiguration,
                                    composer, composer),
                            composer, composerKey)
                    val columnScope = l_2.a
                    y1_2.b(
                        e2.i_2.a(us.zoom.videomeetings.R.string.zm_subscription_error_message_287238, composer, 0),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        r0_2.a.c(composer, r0_2.b).b(), composer, 0, 0, 65534
                    )
                    composer.S()
                    composer.h()
                    composer.S()
                    composer.S()
                    composer.S()
                } else {
                    composer.G(50507003)
                    val flags = dirty
                    // Repacks dirty for selectPlans: bits 1–3 and 7–9 stay put, bits 10–12 move
                    // down to 4–6, and bits 13–15 move to 10–12. For example, dirty = 0x1c00 gives
                    // 0x70 and dirty = 0xe000 gives 0x1c00.
                    c1.compose(composer) { selectPlans(
                        onUiStateChanged,
                        onMonthlyClicked,
                        onAnnualClicked,
                        onSubscribeClicked
                    ) }
                    composer.S()
                }
            }
            if (c_2.I()) {
                c_2.T()
            }
        }
    }
}
