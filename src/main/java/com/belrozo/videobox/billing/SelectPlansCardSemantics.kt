/*
 * Passes the receiver it is invoked with, together with the x_2 value given at construction, to
 * z_2.a as a semantics block.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import w2.x_2
import w2.z_2

class SelectPlansCardSemantics(private val measurer: x_2) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsConfiguration: SemanticsPropertyReceiver) {
        z_2.a(semanticsConfiguration, measurer)
    }
}
