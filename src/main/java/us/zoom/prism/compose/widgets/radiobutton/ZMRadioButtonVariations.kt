/*
 * Supplies RadioButtonColors for each radio button variant from ZMPrismTheme colors. ZMRadioButton
 * calls getColors while it composes.
 */
package us.zoom.prism.compose.widgets.radiobutton

import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import us.zoom.proguard.ZMPrismTheme

sealed class ZMRadioButtonVariations {

    @Composable
    abstract fun getColors(): RadioButtonColors

    object Default : ZMRadioButtonVariations() {
        /**
         * Arguments follow RadioButtonDefaults.colors by position: selected, unselected, disabled
         * selected, disabled unselected. Both disabled states therefore share one color.
         */
        @Composable
        override fun getColors(): RadioButtonColors = RadioButtonDefaults.colors(
            ZMPrismTheme.colors.radioSelected,
            ZMPrismTheme.colors.radioUnselected,
            ZMPrismTheme.colors.disabledContent,
            ZMPrismTheme.colors.disabledContent
        )
    }
}
