/*
 * Adapters: pieces of Compose's inline Column, Row, Layout and Spacer expansion that compiled
 * callers reach under app names (R8 moved them into us.zoom.proguard); each hands on to Compose.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.dp
import c1.PublishedCompose
import c1.compose

/** Column's measure policy (top, start), then the Layout group [key]. */
object AlignedBoxHelper {
    fun measurePolicy(alignment: Alignment.Companion, verticalArrangement: Arrangement.Vertical, composer: Composer, changed: Int, key: Int): MeasurePolicy =
        PublishedCompose.columnMeasurePolicy(verticalArrangement, Alignment.Start, composer, changed).also { composer.startReplaceableGroup(key) }
}

/** Row's measure policy (the given arrangement, top), then the Layout group [key]. */
object RowMeasurePolicy {
    fun measurePolicy(alignment: Alignment.Companion, arrangement: Arrangement.Horizontal, composer: Composer, changed: Int, key: Int): MeasurePolicy =
        PublishedCompose.rowMeasurePolicy(arrangement, Alignment.Top, composer, changed).also { composer.startReplaceableGroup(key) }
}

/** Row's measure policy (start, the given vertical alignment), then the Layout group [key]. */
object AlignedRowHelper {
    fun measurePolicy(arrangement: Arrangement, alignment: Alignment.Vertical, composer: Composer, changed: Int, key: Int): MeasurePolicy =
        PublishedCompose.rowMeasurePolicy(Arrangement.Start, alignment, composer, changed).also { composer.startReplaceableGroup(key) }
}

/** Sets the node's view configuration and turns reuse back on; returns the updater of the node's modifier. */
object ComposeNodeMeasureHelper {
    fun measureHelper(node: Any, updater: Composer, viewConfiguration: ViewConfiguration, composer: Composer, composer2: Composer): SkippableUpdater<Any> {
        Updater<Any>(updater).set(viewConfiguration, PublishedCompose.setViewConfiguration())
        composer.enableReusing()
        return SkippableUpdater(composer)
    }
}

/** Applies the node's modifier, then opens the content group [key]. */
object ComposeBoxLayout {
    fun layout(changed: Int, materializer: (SkippableUpdater<Any>, Composer, Int) -> Unit, updater: SkippableUpdater<Any>, composer: Composer, key: Int) {
        materializer(updater, composer, 0)
        composer.startReplaceableGroup(key)
    }
}

/** Closes one layout: its content group, its node, its Layout group and its own group. */
fun composeEndGroup(composer: Composer) {
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
}

object TraceGroupHelper {
    /** Closes the enclosing layout; true while a composition trace runs. */
    fun endGroupsAndIsTracing(composer: Composer): Boolean {
        composeEndGroup(composer)
        return isTraceInProgress()
    }
}

/** [HorizontalSpacer] called in compiled form: the width in its packed Dp form. */
object HorizontalSpacer {
    fun spacer(width: Float, modifier: Modifier, composer: Composer, changed: Int) = compose(composer) { HorizontalSpacer(width.dp, modifier) }
}

/** [VerticalSpacer] called in compiled form: the height in its packed Dp form. */
object VerticalSpacer {
    fun spacer(height: Float, modifier: Modifier, composer: Composer, changed: Int) = compose(composer) { VerticalSpacer(height.dp, modifier) }
}

/** The theme's colours read in compiled form. */
fun ZMPrismTheme.colors(composer: Composer, changed: Int): PrismColors = c1.read(composer) { colors }

/** Opens the Layout group [key] and reads the density. */
object LayoutGroupStarter {
    @OptIn(InternalComposeApi::class)
    fun startGroupGetDensity(composer: Composer, key: Int): Any {
        composer.startReplaceableGroup(key)
        return composer.consume(LocalDensity)
    }
}
