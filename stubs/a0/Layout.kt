/*
 * Adapters: shrunk names of Compose foundation's layout pieces: l_2 and p0_2 the column and row
 * scopes, r0_2 Spacer (compiled form), i_2 ColumnKt.
 */
package a0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import c1.PublishedCompose

object l_2 {
    val a = PublishedCompose.columnScope() as ColumnScope
}

object p0_2 {
    val a = PublishedCompose.rowScope() as RowScope
}

object r0_2 {
    fun a(modifier: Modifier, composer: Composer, changed: Int) = PublishedCompose.spacer(modifier, composer, changed)
}

/** ColumnKt: a is Column's measure policy. */
object i_2 {
    fun a(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        PublishedCompose.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed)
}
