package com.belrozo.videobox.billing

import a0.b_2
import a0.l_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.y0_2
import b2.g_2
import us.zoom.proguard.LayoutGroupStarter
import us.zoom.proguard.SubscriptionUiState
import kotlin.Unit
import s0.r0_2
import s0.y1_2
import t2.e_2
import t2.i_2
import u0.f_2
import u0.g3_2
import u0.j_2
import u0.l3_2
import z1.x_2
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
import us.zoom.proguard.ComposeNodeMeasureHelper
import us.zoom.proguard.ComposeBoxLayout

/**
 * Picks one of three contents from the current SubscriptionUiState; dirty holds flag bits that are
 * remapped for each child call.
 */
internal class SubscriptionDetailBStateContent(
    private val onUiStateChanged: g3_2<SubscriptionUiState>,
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
        if ((changed and 0xb) == 2 && composer.b()) {
            composer.l()
        } else {
            if (c_2.I()) {
                c_2.U(1025242364, changed, -1,
                    "com.belrozo.videobox.billing.SubscriptionDetailScreenB.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubscriptionDetailScreenB.kt:309)")
            }
            // isLoading is tested first, so a state that is both loading and in error shows the
            // progress content.
            if (onUiStateChanged.value.isLoading) {
                composer.G(494103718)
                // Keeps bits 4 to 6 of dirty and ORs in 6; for dirty = 0x7F this gives 0x76.
                c1.compose(composer) { LoadingContent(
                    c1.content(c1.c_2.b(composer, -784234687, true, SubscriptionDetailBProgressContent(modifier)) as Function2<Composer, Int, Unit>),
                    onCallApi
                ) }
                composer.S()
            } else if (onUiStateChanged.value.isError) {
                composer.G(494104698)
                val fillModifier = r_2.f(modifier, 0.0f, 1, null)
                val startMargin = normalMargin
                val verticalPadding = 0f
                val paddedModifier = o_2.l(fillModifier, startMargin, i_2.k(verticalPadding), normalMargin,
                    i_2.k(verticalPadding))
                val arrangement = b_2.a.b()
                val alignment = Alignment.a.g()
                // Column layout holding the error message
                composer.G(-483455358)
                val measurePolicy = a0.i_2.a(arrangement, alignment, composer, 54)
                val density = LayoutGroupStarter.startGroupGetDensity(composer, -1323940314) as e_2
                val layoutDirection = composer.O(y0_2.j())
                val viewConfiguration = composer.O(y0_2.o())
                val nodeCompanion = g_2.R2
                val constructor = nodeCompanion.a()
                val content = x_2.b(paddedModifier)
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
                l3_2.c(updater, measurePolicy, nodeCompanion.e())
                l3_2.c(updater, density, nodeCompanion.c())
                l3_2.c(updater, layoutDirection, nodeCompanion.d())
                ComposeBoxLayout.layout(0, content,
                    ComposeNodeMeasureHelper.measureHelper(nodeCompanion, updater, viewConfiguration, composer, composer),
                    composer, 2058660585)
                val columnScope = l_2.a
                y1_2.b(
                    e2.i_2.a(us.zoom.videomeetings.R.string.zm_subscription_error_message_287238, composer, 0),
                    null,
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null,
                    r0_2.a.c(composer, r0_2.b).b(),
                    composer,
                    0, 0, 65534
                )
                // This branch calls G() twice and closes with four S() and one h(); the other
                // branches pair one G() with one S().
                composer.S()
                composer.h()
                composer.S()
                composer.S()
                composer.S()
            } else {
                // Reached for every state that is neither loading nor error.
                composer.G(494105478)
                val flags = dirty
                // Bits 1-3 and 7-9 of dirty stay, bits 10-12 move to 4-6, bits 13-15 to 10-12, and
                // bit 0 is dropped; 0x2401 gives 0x410.
                c1.compose(composer) { SelectPlansB(onUiStateChanged, onMonthlyClicked, onAnnualClicked, onSubscribeClicked) }
                composer.S()
            }
            // Tested again instead of reusing the result of the c_2.I() check made before c_2.U.
            if (c_2.I()) {
                c_2.T()
            }
        }
    }
}
