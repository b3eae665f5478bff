/*
 * Builds three Material 3 button composables whose shape, dimensions and typography come from a
 * size argument and whose colors come from a variation argument: a text button with optional
 * leading and trailing icons, a filled icon-only button, and a labelled feature button that stacks
 * a filled icon button above a caption. None of them hold state; each passes the chosen values
 * straight to Material components and forwards onClick and enabled. The preview functions at the
 * end render one of each inside ZMPrismTheme with the light flavor.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import us.zoom.prism.R
import us.zoom.prism.compose.theme.ThemeFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.proguard.HorizontalSpacer

@Composable
fun ZmBasicButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ZMBasicButtonSize,
    variation: ZMBasicButtonVariations = ZMBasicButtonVariations.Primary,
    text: String,
    onClick: () -> Unit,
    iconStart: (@Composable () -> Unit)? = null,
    iconEnd: (@Composable () -> Unit)? = null,
    customFontWeight: FontWeight? = null,
    customTextColor: Color? = null,
    customButtonColors: ButtonColors? = null
) {
    // defaultMinSize lets the button grow past size.size for long text or icons but never shrink
    // below it. When customButtonColors is non-null it replaces the variation colors entirely
    // instead of merging with them.
    Button(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(size.size.width, size.size.height),
        enabled = enabled,
        shape = size.shape,
        colors = customButtonColors ?: variation.colors,
        contentPadding = size.padding,
    ) {
        // The 8 dp gap follows the start icon only when one is given, so a text-only button gets
        // no stray leading space.
        iconStart?.let {
            iconStart()
            HorizontalSpacer(8.dp, Modifier)
        }

        // Color.Unspecified makes Text use the content color the Button provides from its colors,
        // so the label follows the enabled and disabled colors unless customTextColor overrides
        // it. The font weight falls back to size.fontFamily, which is used here as a FontWeight.
        Text(
            text = text,
            color = customTextColor ?: Color.Unspecified,
            fontSize = size.fontSize,
            fontWeight = customFontWeight ?: size.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = size.lineHeight
        )

        // Mirrors the start icon: the spacer comes before the end icon, and only when one is
        // supplied.
        iconEnd?.let {
            Spacer(modifier = Modifier.width(8.dp))
            iconEnd()
        }
    }
}

@Composable
fun ZmIconButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String = "",
    size: ZMIconButtonSize,
    variation: ZMIconButtonVariations,
    icon: Painter,
    onClick: () -> Unit,
) {
    // Modifier.size fixes the button's outer bounds to size.minSize rather than setting a minimum,
    // while the icon inside is sized independently from size.size.
    FilledIconButton(
        onClick = onClick,
        enabled = enabled,
        shape = size.shape,
        colors = variation.colors,
        modifier = modifier.size(size.minSize),
        content = {
            Icon(
                painter = icon,
                contentDescription = contentDescription,
                modifier = Modifier.size(size.size),
            )
        }
    )
}

/**
 * The Column's merged semantics make the button, icon and label one accessibility node announced
 * with the given contentDescription.
 */
@Composable
fun ZmFeatureButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String = "",
    size: ZMFeatureButtonSize,
    variation: ZMFeatureButtonVariations,
    text: String,
    icon: Painter,
    onClick: () -> Unit,
) {

    /*
        The feature button is a Column that contains text (the label/title)
        and a button that contains an icon (icon inside)
     */

    Column(
        modifier = modifier
            .semantics(mergeDescendants = true) { this.contentDescription = contentDescription },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FilledIconButton(
            onClick = onClick,
            modifier = Modifier.size(size.size),
            enabled = enabled,
            shape = size.shape,
            colors = variation.colors
        ) {
            Icon(
                painter = icon,
                contentDescription = contentDescription,
                modifier = Modifier.size(size.iconSize)
            )
        }

        // Vertical gap between the icon button and its label, taken from size.iconSpacing.
        Spacer(modifier = Modifier.height(size.iconSpacing))

        // The label sits outside the button and so gets no content color from it; its color comes
        // from variation.labelColor instead.
        Text(
            text = text,
            color = variation.labelColor,
            fontSize = size.fontSize,
            fontWeight = size.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = size.lineHeight
        )
    }
}

// Start Previews

@Preview
@Composable
fun PreviewBasicButton() {
    // Only size, text and onClick are set, so this preview shows the default enabled Primary
    // variation with no icons.
    ZMPrismTheme(ThemeFlavor.LightFlavor) {
        ZmBasicButton(
            size = ZMBasicButtonSize.Large,
            text = stringResource(id = R.string.zm_btn_done),
            onClick = { }
        )
    }
}

@Preview
@Composable
fun PreviewIconButton() {
    ZMPrismTheme(ThemeFlavor.LightFlavor) {
        ZmIconButton(
            icon = ColorPainter(Color(0xFF808080)),
            size = ZMIconButtonSize.Large,
            variation = ZMIconButtonVariations.Filled,
            onClick = { },
            enabled = true,
            contentDescription = "Muted"
        )
    }
}

@Preview
@Composable
fun PreviewFeatureButton() {
    ZMPrismTheme(ThemeFlavor.LightFlavor) {
        ZmFeatureButton(
            icon = ColorPainter(Color(0xFF808080)),
            text = "View Participants",
            size = ZMFeatureButtonSize.Large,
            variation = ZMFeatureButtonVariations.Primary,
            onClick = { },
            enabled = true,
            contentDescription = "View Participants"
        )
    }
}

// end Previews
