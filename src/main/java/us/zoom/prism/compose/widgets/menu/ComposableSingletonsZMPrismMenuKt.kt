package us.zoom.prism.compose.widgets.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.widgets.button.ZMBasicButtonSize
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.button.ZmBasicButton
import us.zoom.prism.compose.widgets.divider.ZMDivider

/** Sample content showing a button that opens a menu with plain, icon and disabled items. */
object ComposableSingletonsZMPrismMenuKt {

    /**
     * Icons are drawn at a fixed 16 dp. trailingArrowIcon and bothTrailingArrowIcon build the same
     * icon, as do leadingInfoIcon, bothLeadingInfoIcon and disabledLeadingInfoIcon.
     */
    val trailingArrowIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.KeyboardArrowRight, "", Modifier.size(16.dp))
    }

    val leadingInfoIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.Info, "", Modifier.size(16.dp))
    }

    val bothLeadingInfoIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.Info, "", Modifier.size(16.dp))
    }

    val bothTrailingArrowIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.KeyboardArrowRight, "", Modifier.size(16.dp))
    }

    val disabledLeadingInfoIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.Info, "", Modifier.size(16.dp))
    }

    /**
     * Built with the Lock icon rather than KeyboardArrowRight, so the disabled item's trailing icon
     * differs from trailingArrowIcon and bothTrailingArrowIcon.
     */
    val disabledTrailingLockIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Lock, "", Modifier.size(16.dp))
    }

    // Menu items: three plain ones, then items with trailing, leading and both icons, and a disabled one.
    val menuItems: @Composable ColumnScope.() -> Unit = {
        repeat(3) { index ->
            ZMMenuItem(text = "Title $index", onClick = {})
        }
        ZMDivider(Modifier.fillMaxWidth())
        ZMMenuItem(text = "Title Trailing", onClick = {}, trailingIcon = trailingArrowIcon)
        ZMMenuItem(text = "Title Leading", onClick = {}, leadingIcon = leadingInfoIcon)
        ZMMenuItem(text = "Title Both", onClick = {}, leadingIcon = bothLeadingInfoIcon, trailingIcon = bothTrailingArrowIcon)
        ZMDivider(Modifier.fillMaxWidth())
        ZMMenuItem(
            text = "Title Disable",
            onClick = {},
            leadingIcon = disabledLeadingInfoIcon,
            trailingIcon = disabledTrailingLockIcon,
            enabled = false
        )
    }

    /**
     * Starts as true, so the menu is already open on first composition and the button only matters
     * after a dismissal has closed it.
     */
    val menuSample: @Composable () -> Unit = {
        var expanded by remember { mutableStateOf(true) }
        Box {
            ZmBasicButton(
                size = ZMBasicButtonSize.Medium,
                variation = ZMBasicButtonVariations.Primary,
                text = "Open Menu",
                onClick = { expanded = true }
            )
            // Only onDismissRequest sets expanded back to false, because every item's onClick is
            // empty and a click leaves the menu open.
            ZMMenu(expanded = expanded, onDismissRequest = { expanded = false }, content = menuItems)
        }
    }
}
