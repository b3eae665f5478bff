/*
 * Wraps Material 3 dropdown menus in Prism styling: ZMMenu draws the container with 12dp corners,
 * and ZMMenuItem rows fill its column content. The caller owns the expanded flag and must set it
 * false in onDismissRequest to close the menu. PreviewMenu shows one item, always expanded, in the
 * light theme.
 */
package us.zoom.prism.compose.widgets.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.prism.compose.theme.ThemeFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme

@Composable
fun PreviewMenu() {
    ZMPrismTheme(ThemeFlavor.LightFlavor) {
        ZMMenu(
            expanded = true,
            onDismissRequest = {},
        ) {
            ZMMenuItem(
                text = "Menu Item",
                onClick = {},
            )
        }
    }
}

@Composable
fun ZMMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The dropdown menu container takes the extra-small shape; round it to 12dp.
    MaterialTheme(
        shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(12.dp)),
    ) {
        // The shape override reaches only components inside this MaterialTheme, so the rest of the
        // app keeps its own extraSmall shape.
        DropdownMenu(
            modifier = modifier,
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            content = content
        )
    }
}


@Composable
fun ZMMenuItem(
    variation: ZMMenuItemVariations = ZMMenuItemVariations.Default,
    text: String,
    onClick: () -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true
) {
    // Each row is at least 56dp tall and each label at least 140dp wide, so short labels still
    // give the menu a minimum width. Icons appear only when passed. Colors come from the
    // variation's getColors, called here during composition.
    DropdownMenuItem(
        modifier = Modifier
            .sizeIn(minHeight = 56.dp),
        text = {
            Text(
                modifier = Modifier
                    .sizeIn(minWidth = 140.dp),
                text = text,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp
            )
        },
        onClick = onClick,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        enabled = enabled,
        colors = variation.getColors(),
        contentPadding = PaddingValues(horizontal = 12.dp)
    )
}
