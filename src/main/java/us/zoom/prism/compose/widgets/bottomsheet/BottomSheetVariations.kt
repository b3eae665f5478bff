/*
 * Color set for the parts of a bottom sheet, read during composition. The default variation maps
 * each part to a role of ZMPrismTheme.colors, so the sheet follows whatever palette that object
 * supplies.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import us.zoom.proguard.ZMPrismTheme

sealed class BottomSheetVariations {
    @Composable
    abstract fun getContainerColor(): Color

    @Composable
    abstract fun getTopBarContentColor(): Color

    @Composable
    abstract fun getDragHandleColor(): Color

    @Composable
    abstract fun getSheetContainerColor(): Color

    /**
     * The container and the sheet container use different roles, container and surface, while the
     * top bar content uses onSurface, the role paired with surface.
     */
    object DefaultBottomSheetVariations : BottomSheetVariations() {
        @Composable
        override fun getContainerColor(): Color {
            return ZMPrismTheme.colors.container
        }

        @Composable
        override fun getTopBarContentColor(): Color {
            return ZMPrismTheme.colors.onSurface
        }

        @Composable
        override fun getDragHandleColor(): Color {
            return ZMPrismTheme.colors.dragHandle
        }

        @Composable
        override fun getSheetContainerColor(): Color {
            return ZMPrismTheme.colors.surface
        }
    }
}
