/*
 * Wraps Material 3's tri-state checkbox so a caller gives a state, a click handler, an enabled
 * flag and a style variation, and the colors come from that variation rather than being passed in.
 * The caller owns the state: the widget only reports taps through onClick and never changes state
 * itself, so the caller must update state for the box to redraw. A preview lays out every state,
 * enabled and disabled, inside the theme.
 */
package us.zoom.prism.compose.widgets.checkbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.theme.ThemeFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.proguard.ZMPrismTheme

/**
 * state has no default, so every call must pass On, Off or Indeterminate; variation.colors is read
 * here during composition because its getter is composable and reads the current theme colors.
 */
@Composable
fun ZMCheckbox( modifier: Modifier = Modifier,
                enabled: Boolean = true,
                variation: ZMCheckboxVariations = ZMCheckboxVariations.Default,
                state: ToggleableState,
                onClick: () -> Unit
) {
    TriStateCheckbox(
        state = state,
        onClick = onClick,
        colors= variation.colors,
        modifier = modifier,
        enabled = enabled,
    )
}

@Composable
fun PreviewCheckbox() {
    // The theme wrapper with SystemFlavor must enclose the preview so the variation's theme colors
    // resolve; the column background uses the theme's base color.
    ZMPrismTheme(flavor = ThemeFlavor.SystemFlavor) {
            Column(
                modifier = Modifier.background(ZMPrismTheme.colors.bgBase),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // First row shows the three states enabled, 10 dp apart; onClick is empty, so
                    // tapping leaves each box unchanged.
                    ZMCheckbox(state = ToggleableState.Off, onClick = { })
                    Spacer(modifier = Modifier.width(10.dp))
                    ZMCheckbox(state = ToggleableState.On, onClick = { })
                    Spacer(modifier = Modifier.width(10.dp))
                    ZMCheckbox(state = ToggleableState.Indeterminate, onClick = { })

                }
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Second row repeats the three states with enabled set to false, showing the
                    // disabled colors from the variation.
                    ZMCheckbox(
                        enabled = false
                        ,state = ToggleableState.Off, onClick = { })
                    Spacer(modifier = Modifier.width(10.dp))
                    ZMCheckbox(
                        enabled = false
                        ,state = ToggleableState.On, onClick = { })
                    Spacer(modifier = Modifier.width(10.dp))
                    ZMCheckbox(
                        enabled = false
                        ,state = ToggleableState.Indeterminate, onClick = { })
                }

            }
    }
}
