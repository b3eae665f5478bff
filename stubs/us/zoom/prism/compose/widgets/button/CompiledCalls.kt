/*
 * Adapter: ZmBasicButton, ZmIconButton and ZmFeatureButton as the compiled galleries call them,
 * with an explicit Composer and default mask, icons as ImageVector; each hands on to the composable.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.font.FontWeight
import c1.compose

fun ZmBasicButton(modifier: Modifier?, enabled: Boolean, size: ZMBasicButtonSize, variation: ZMBasicButtonVariations?, text: String,
                  onClick: () -> Unit, iconStart: (@Composable () -> Unit)?, iconEnd: (@Composable () -> Unit)?, customFontWeight: FontWeight?,
                  customTextColor: Color?, customButtonColors: ButtonColors?, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
    compose(composer) {
        ZmBasicButton(
            modifier = if (defaults and 1 != 0) Modifier else modifier!!,
            enabled = defaults and 2 != 0 || enabled,
            size = size,
            variation = if (defaults and 8 != 0) ZMBasicButtonVariations.Primary else variation!!,
            text = text,
            onClick = onClick,
            iconStart = iconStart,
            iconEnd = iconEnd,
            customFontWeight = customFontWeight,
            customTextColor = customTextColor,
            customButtonColors = customButtonColors,
        )
    }

fun ZmIconButton(modifier: Modifier?, enabled: Boolean, contentDescription: String?, size: ZMIconButtonSize, variation: ZMIconButtonVariations,
                 icon: ImageVector, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
    compose(composer) {
        ZmIconButton(
            modifier = if (defaults and 1 != 0) Modifier else modifier!!,
            enabled = defaults and 2 != 0 || enabled,
            contentDescription = if (defaults and 4 != 0) "" else contentDescription!!,
            size = size,
            variation = variation,
            icon = rememberVectorPainter(icon),
            onClick = onClick,
        )
    }

fun ZmFeatureButton(modifier: Modifier?, enabled: Boolean, contentDescription: String?, size: ZMFeatureButtonSize, variation: ZMFeatureButtonVariations,
                    text: String, icon: ImageVector, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
    compose(composer) {
        ZmFeatureButton(
            modifier = if (defaults and 1 != 0) Modifier else modifier!!,
            enabled = defaults and 2 != 0 || enabled,
            contentDescription = if (defaults and 4 != 0) "" else contentDescription!!,
            size = size,
            variation = variation,
            text = text,
            icon = rememberVectorPainter(icon),
            onClick = onClick,
        )
    }
