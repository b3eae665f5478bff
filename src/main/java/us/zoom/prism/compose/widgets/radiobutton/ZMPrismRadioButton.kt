/*
 * Wraps the Material3 RadioButton so callers choose a ZMRadioButtonVariations instead of passing
 * raw colors. It also gives a preview of every enabled and selected combination under the system
 * theme flavor.
 */
package us.zoom.prism.compose.widgets.radiobutton

import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import us.zoom.prism.compose.theme.ThemeFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme

@Composable
@Preview
fun PreviewRadioButton() {
    ZMPrismTheme(flavor = ThemeFlavor.SystemFlavor, content = previewContent)
}

@Composable
fun ZMRadioButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    variation: ZMRadioButtonVariations = ZMRadioButtonVariations.Default,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Arguments go to RadioButton by position: selected, onClick, modifier, enabled, then colors.
    RadioButton(
        selected,
        onClick,
        modifier,
        enabled,
        variation.getColors()
    )
}
