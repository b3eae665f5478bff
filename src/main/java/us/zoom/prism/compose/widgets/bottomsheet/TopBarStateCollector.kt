/*
 * Turns each sheet value it receives into a top bar flag that is true only while the sheet is
 * Expanded.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * StateCollector class to collect the value from snapshotFlow collect
 */
internal class TopBarStateCollector(
    private val showTopBar: MutableState<Boolean>,
) : FlowCollector<SheetValue> {
    override suspend fun emit(value: SheetValue) {
        // PartiallyExpanded and Hidden both give false, so the flag drops once the sheet leaves
        // Expanded.
        showTopBar.value = value == SheetValue.Expanded
    }
}
