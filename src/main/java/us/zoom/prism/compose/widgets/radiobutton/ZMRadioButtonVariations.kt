package us.zoom.prism.compose.widgets.radiobutton

import androidx.compose.runtime.Composable
import s0.d1_2
import s0.e1_2
import us.zoom.proguard.ZMPrismTheme

sealed class ZMRadioButtonVariations {

    @Composable
    abstract fun getColors(): d1_2

    object Default : ZMRadioButtonVariations() {
        /**
         * Argument order matters: both radio colors come first, then disabledContent twice.
         * Swapping them would change which state gets which color.
         */
        @Composable
        override fun getColors(): d1_2 = e1_2
            .b(
                ZMPrismTheme.colors.radioSelected,
                ZMPrismTheme.colors.radioUnselected,
                ZMPrismTheme.colors.disabledContent,
                ZMPrismTheme.colors.disabledContent
            )
    }
}
