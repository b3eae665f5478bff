/*
 * Adapters: shrunk names of Material 3 pieces: p_2 ButtonColors, q_2 ButtonDefaults, j0_2
 * IconButtonColors, k0_2 IconButtonDefaults, u0_2 MenuItemColors, t0_2 MenuDefaults, m0_2 Icon,
 * d1_2 RadioButtonColors, e1_2 RadioButtonDefaults, f1_2 RadioButton.
 */
package s0

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

typealias p_2 = androidx.compose.material3.ButtonColors

typealias j0_2 = androidx.compose.material3.IconButtonColors

typealias u0_2 = androidx.compose.material3.MenuItemColors

typealias d1_2 = androidx.compose.material3.RadioButtonColors

object q_2 {
    @Composable
    fun b(containerColor: Color, contentColor: Color, disabledContainerColor: Color, disabledContentColor: Color): p_2 =
        ButtonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
}

object k0_2 {
    @Composable
    fun e(containerColor: Color, contentColor: Color, disabledContainerColor: Color, disabledContentColor: Color): j0_2 =
        IconButtonDefaults.filledIconButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
}

object t0_2 {
    @Composable
    fun d(text: Color, leadingIcon: Color, trailingIcon: Color, disabledText: Color, disabledLeadingIcon: Color, disabledTrailingIcon: Color): u0_2 =
        MenuDefaults.itemColors(text, leadingIcon, trailingIcon, disabledText, disabledLeadingIcon, disabledTrailingIcon)
}

object m0_2 {
    @Composable
    fun b(imageVector: ImageVector, contentDescription: String?, modifier: Modifier) = Icon(imageVector, contentDescription, modifier)
}

object e1_2 {
    @Composable
    fun b(selectedColor: Color, unselectedColor: Color, disabledSelectedColor: Color, disabledUnselectedColor: Color): d1_2 =
        RadioButtonDefaults.colors(selectedColor, unselectedColor, disabledSelectedColor, disabledUnselectedColor)
}

object f1_2 {
    @Composable
    fun a(selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier, enabled: Boolean, colors: d1_2) =
        RadioButton(selected, onClick, modifier, enabled, colors)
}
