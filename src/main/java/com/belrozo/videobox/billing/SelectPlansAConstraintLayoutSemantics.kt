/*
 * A semantics block that holds the measurer given at construction and, for each receiver it is
 * applied to, passes the receiver and that measurer to z_2.a.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import w2.x_2
import w2.z_2
import kotlin.jvm.functions.Function1

class SelectPlansAConstraintLayoutSemantics(
    private val measurer: x_2
) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        z_2.a(semantics, measurer)
    }
}
