/*
 * Holds a composable lambda that lays out a two-by-two grid of ZMRadioButton states for previews.
 * The first row is enabled and the second disabled, and each row has a selected button followed by
 * an unselected one.
 */
package us.zoom.prism.compose.widgets.radiobutton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import us.zoom.proguard.HorizontalSpacer
import us.zoom.proguard.ZMPrismTheme

/**
 * Stored as a value so PreviewRadioButton can pass it as the content of ZMPrismTheme. Its
 * background comes from ZMPrismTheme.colors.
 */
val previewContent = @Composable {
    Column(
        modifier = Modifier.background(color = ZMPrismTheme.colors.background)
    ) {
        Row(
            modifier = Modifier
        ) {
            // Selected is fixed and onClick does nothing, so clicking never changes what the
            // preview shows.
            ZMRadioButton(
                enabled = true,
                selected = true,
                onClick = {}
            )
            HorizontalSpacer(10.dp, Modifier)
            ZMRadioButton(
                enabled = true,
                selected = false,
                onClick = {}
            )
        }

        // The 10dp gap between rows matches the 10dp gap between the buttons in each row.
        Spacer(modifier = Modifier.height(10.dp))

        Row(
            modifier = Modifier
        ) {
            ZMRadioButton(
                enabled = false,
                selected = true,
                onClick = {}
            )
            HorizontalSpacer(10.dp, Modifier)
            ZMRadioButton(
                enabled = false,
                selected = false,
                onClick = {}
            )
        }
    }
}
