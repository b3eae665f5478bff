/*
 * Adapts the stored measurer into a one-argument function; every call passes the given semantics
 * receiver plus that measurer to z_2.a.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import w2.x_2
import w2.z_2
import kotlin.jvm.functions.Function1

class ConstraintLayoutSemantics(
    private val measurer: x_2,
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        z_2.a(semantics, measurer)
    }

}
