package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Close icon shown in the bottom sheet top bar.
 *
 * @param closeIconAcc Accessibility description for the close icon.
 */
internal class ZMBottomSheetTopBarCloseIcon(private val closeIconAcc: String) {
    @Composable
    operator fun invoke() {
        // Padding comes before size, so the 24.dp icon keeps its size and the box is 32.dp square:
        // 24 + 4 + 4.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = closeIconAcc,
            modifier = Modifier
                .padding(4.dp)
                .size(24.dp),
        )
    }
}
