/*
 * Defines the color sets a Prism switch can use, each mapping the current theme's color tokens
 * onto Material 3 SwitchColors. ZMSwitch reads variations.colors during composition. The getter is
 * composable because it reads LocalZMPrismColors, so each read builds a new SwitchColors from
 * whatever theme is provided at that point. Default is the only variation declared here.
 */
package us.zoom.prism.compose.widgets.switches

import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import us.zoom.prism.compose.theme.LocalZMPrismColors

/**
 * Because the class is sealed, its subclasses are limited to this package and module, so a when
 * over variations can be exhaustive.
 */
sealed class ZMSwitchVariations {
    object Default : ZMSwitchVariations() {
        override val colors: SwitchColors
            @Composable
            get() {
                // In the checked state the border takes the track color, so no separate outline
                // shows. The icon takes the unchecked thumb color.
                return SwitchDefaults.colors(
                    checkedThumbColor = LocalZMPrismColors.current.switchThumbChecked,
                    checkedTrackColor = LocalZMPrismColors.current.switchTrackChecked,
                    checkedBorderColor = LocalZMPrismColors.current.switchTrackChecked,
                    checkedIconColor = LocalZMPrismColors.current.switchThumbUnchecked,
                    uncheckedThumbColor = LocalZMPrismColors.current.switchThumbUnchecked,
                    uncheckedTrackColor = LocalZMPrismColors.current.switchTrackUnchecked,
                    uncheckedBorderColor = LocalZMPrismColors.current.switchThumbUnchecked,
                    uncheckedIconColor = LocalZMPrismColors.current.switchTrackUnchecked,
                    disabledCheckedThumbColor = LocalZMPrismColors.current.switchTrackDisabled,
                    disabledCheckedTrackColor = LocalZMPrismColors.current.switchThumbDisabled,
                    disabledCheckedBorderColor = LocalZMPrismColors.current.switchThumbDisabled,
                    disabledCheckedIconColor = LocalZMPrismColors.current.switchThumbDisabled,
                    disabledUncheckedThumbColor = LocalZMPrismColors.current.switchThumbDisabled,
                    disabledUncheckedTrackColor = LocalZMPrismColors.current.switchTrackDisabled,
                    disabledUncheckedBorderColor = LocalZMPrismColors.current.switchThumbDisabled,
                    disabledUncheckedIconColor = LocalZMPrismColors.current.switchTrackDisabled
                )
            }
    }

    /**
     * The getter is composable, so every variation must supply its colors within a composition and
     * they cannot be read from ordinary code.
     */
    abstract val colors: SwitchColors
        @Composable get
}
