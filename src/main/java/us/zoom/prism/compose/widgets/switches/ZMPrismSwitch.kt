/*
 * Draws a Prism-themed Material 3 switch and previews it. ZMSwitch passes the checked value and
 * callback straight through, so the caller owns the state and must feed the new value back for the
 * switch to move. Colors come from a ZMSwitchVariations object, so they follow the theme that is
 * active where the switch is composed.
 */
package us.zoom.prism.compose.widgets.switches

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.theme.ThemeFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme

/**
 * Prism styled switch. Falls back to a 52x32 dp size when no [customSize] is given.
 */
@Composable
fun ZMSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    showIcon: Boolean = false,
    enabled: Boolean = true,
    variations : ZMSwitchVariations = ZMSwitchVariations.Default,
    customSize : DpSize? = null,
) {
    // The size is fixed through the modifier. With no customSize, the switch measures 52 by 32 dp.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = Modifier.size(size = customSize ?: DpSize(52.dp, 32.dp)),
        enabled = enabled,
        colors = variations.colors,
        thumbContent = if (showIcon) {
            {
                // This lambda is built only when showIcon is true; otherwise thumbContent is null
                // and the thumb stays empty. It reads checked, so it shows Check when the switch
                // is on and Close when it is off.
                Icon(
                    imageVector = if (checked) Icons.Filled.Check else Icons.Filled.Close,
                    contentDescription = ""
                )
            }
        } else null,
    )
}

@Preview
@Composable
fun PreviewSwitch() {
    ZMPrismTheme(
        flavor = ThemeFlavor.SystemFlavor
    ) {
        Box {
            // innerChecked starts false, so the first switch starts on.
            var innerChecked by remember {
                mutableStateOf(false)
            }
            // The callback ignores its argument and flips innerChecked, which inverts what the
            // switch shows on each tap.
            ZMSwitch(checked = !innerChecked, onCheckedChange = {boolean -> innerChecked = !innerChecked}, enabled = true)
            // The no-op callback and enabled = false show the disabled unchecked colors.
            ZMSwitch(checked = false, onCheckedChange = {boolean -> }, enabled = false)
        }
    }
}
