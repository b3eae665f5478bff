/*
 * Defines checkbox color styles as a sealed set of variations, each building Material
 * CheckboxColors from theme colors; ZMCheckbox reads colors from whichever variation it is given.
 */
package us.zoom.prism.compose.widgets.checkbox

import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import us.zoom.proguard.ZMPrismTheme

sealed class ZMCheckboxVariations {

    @get:Composable abstract val colors: CheckboxColors

    object Default : ZMCheckboxVariations() {

        /**
         * Colors are rebuilt on each read from the current theme, so a theme change is picked up;
         * all three disabled states share neutralDisabled, and any color not listed keeps its
         * CheckboxDefaults value.
         */
        @get:Composable
        override val colors: CheckboxColors
            get() =
                CheckboxDefaults.colors(
                    checkedColor = ZMPrismTheme.colors.brandPrimary,
                    uncheckedColor = ZMPrismTheme.colors.neutralWhite,
                    checkmarkColor = ZMPrismTheme.colors.neutralSecondary,
                    disabledUncheckedColor = ZMPrismTheme.colors.neutralDisabled,
                    disabledCheckedColor = ZMPrismTheme.colors.neutralDisabled,
                    disabledIndeterminateColor = ZMPrismTheme.colors.neutralDisabled,
                )
    }

}
