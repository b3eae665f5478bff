/*
 * Supplies a constraint block that places one item right under txtSelect, spans the parent's full
 * width from start to end and fixes its height at 230 dp.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.functions.Function1


internal class TxtSelectConstraints(
    private val txtSelect: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // No margin is given, so the top edge sits directly on txtSelect's bottom.
            top.linkTo(txtSelect.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.value(230.dp)
        }
    }
}
