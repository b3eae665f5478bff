/*
 * Holds ready-made composable lambdas as fields of one object, so a bottom-sheet sample can be
 * built from them. standardBottomSheetSample passes a title, close text, actions, sheetContent and
 * mainContent into ZMPrismBottomSheet. actions builds two icon buttons from shareIcon and
 * searchIcon, which it reads each time it is composed. The other fields supply row labels, empty
 * action rows and a fixed-width sheet body.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsZMPrismBottomSheetKt {

    /**
     * Emits nothing, so a row slot given this lambda stays blank.
     */
    val emptyActions: @Composable RowScope.() -> Unit = {

    }

    val sheetContentLabel: @Composable RowScope.() -> Unit = {
        Text(text = "Sheet Content")
    }

    /**
     * The Box fills the full width, so aligning the button to Center places it in the horizontal
     * middle of the sheet.
     */
    val sheetContent: @Composable ColumnScope.() -> Unit = {
        Box(Modifier.fillMaxWidth()) {
            Button(
                onClick = {  },
                modifier = Modifier.align(Alignment.Center)
            ) {
                Text(text = "Sheet Content")
            }
        }
    }

    /**
     * Padding comes before size, so the icon draws at 24dp inside a 32dp footprint, with 4dp on
     * each side.
     */
    val shareIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Share,
            contentDescription = "",
            modifier = Modifier.padding(4.dp).size(24.dp)
        )
    }

    val searchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = "",
            modifier = Modifier.padding(4.dp).size(24.dp)
        )
    }

    /**
     * Each button uses an icon lambda as its whole content, and the row shows them in the order
     * written: share, then search.
     */
    val actions: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = {  },
            content = shareIcon
        )
        IconButton(
            onClick = {  },
            content = searchIcon
        )
    }

    val mainContentLabel: @Composable RowScope.() -> Unit = {
        Text(text = "Main Content")
    }

    /**
     * The padding passed in is applied before the width fill, so the filled area and its centered
     * button both sit inside that padding.
     */
    val mainContent: @Composable (PaddingValues) -> Unit = { innerPadding ->
        Box(
            Modifier.padding(innerPadding).fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Button(
                onClick = {  },
                modifier = Modifier.align(Alignment.Center)
            ) {
                Text(text = "Main Content")
            }
        }
    }

    /**
     * The 300dp scaffold width is the same value modalSheetContent uses for its box.
     */
    val standardBottomSheetSample: @Composable () -> Unit = {
        ZMPrismBottomSheet(
            title = "Title",
            closeText = "Close",
            actions = actions,
            sheetContent = sheetContent,
            content = mainContent,
            scaffoldWidth = 300.dp
        )
    }

    val showBottomSheetLabel: @Composable RowScope.() -> Unit = {
        Text(text = "Show Bottom Sheet")
    }

    val modalSheetContentLabel: @Composable RowScope.() -> Unit = {
        Text(text = "Sheet Content")
    }

    /**
     * Unlike sheetContent, this body is fixed at 300dp wide and fills the available height, so the
     * button is centered both ways within that box.
     */
    val modalSheetContent: @Composable ColumnScope.() -> Unit = {
        Box(Modifier.width(300.dp).fillMaxHeight()) {
            Button(
                onClick = {  },
                modifier = Modifier.align(Alignment.Center)
            ) {
                Text(text = "Sheet Content")
            }
        }
    }

    /**
     * Like emptyActions, this action row emits nothing.
     */
    val emptyModalActions: @Composable RowScope.() -> Unit = {

    }
}
