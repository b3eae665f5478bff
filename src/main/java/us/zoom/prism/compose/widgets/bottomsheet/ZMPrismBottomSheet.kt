/*
 * Wraps the Material 3 sheets in Prism styling: colors come from BottomSheetVariations unless a
 * custom color is passed in. ZMModalBottomSheet wraps ModalBottomSheet. ZMStandardBottomSheet
 * wraps BottomSheetScaffold and puts a top-bar composable into its drag-handle slot. That
 * composable is built from a showTopBar state that collectTopBarState is given along with the
 * scaffold state. ZMBottomSheetTopBar lays out the close button, title and actions, and
 * ZMPrismBottomSheet and PreviewZMModalBottomSheet use the two sheets with mostly default
 * arguments.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A modal Prism bottom sheet: it opens over the screen and closes on [onDismissRequest]. */
@Composable
fun ZMModalBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(confirmValueChange = ZMModalBottomSheetConfirmValueChange),
    customContainerColor: Color? = null,
    variations: BottomSheetVariations = BottomSheetVariations.DefaultBottomSheetVariations,
    dragHandle: @Composable () -> Unit = { ZMModalBottomSheetDragHandle(variations)() },
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // A custom container color replaces the variation's sheet color outright. The default drag
    // handle calls ZMModalBottomSheetDragHandle(variations) and then invokes the composable it
    // returns.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = customContainerColor ?: variations.getSheetContainerColor(),
        dragHandle = dragHandle,
        content = content,
    )
}

/**
 * A standard Prism bottom sheet over [content]: it peeks at [sheetPeekHeight] with a drag handle,
 * and expanded it shows a top bar with [fullScreenTitle], a close button and [fullScreenActions].
 */
@Composable
fun ZMStandardBottomSheet(
    modifier: Modifier = Modifier,
    scaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        rememberStandardBottomSheetState(confirmValueChange = ZMStandardBottomSheetConfirmValueChange, skipHiddenState = false)
    ),
    sheetContent: @Composable ColumnScope.() -> Unit,
    variations: BottomSheetVariations = BottomSheetVariations.DefaultBottomSheetVariations,
    sheetPeekHeight: Dp = BottomSheetDefaults.SheetPeekHeight,
    customSheetContainerColor: Color? = null,
    customContainerColor: Color? = null,
    fullScreenTitle: String = "",
    fullScreenCloseIconAcc: String = "",
    fullScreenActions: @Composable RowScope.() -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // Remembered across recompositions and false at first. It is handed both to collectTopBarState
    // and to the top-bar content.
    val showTopBar = remember { mutableStateOf(false) }
    // A scope tied to this composition, passed to the top-bar content with the scaffold state.
    // Work launched in it is cancelled once the sheet leaves the composition.
    val scope = rememberCoroutineScope()
    // Keyed on scaffoldState: the collection restarts only when a different scaffold state is
    // passed, not on each recomposition.
    LaunchedEffect(scaffoldState) { collectTopBarState(scaffoldState, showTopBar) }
    // Built on every recomposition from the current arguments, then invoked inside the drag-handle
    // slot below.
    val topBarContent = ZMStandardBottomSheetTopBarContent(
        variations, fullScreenTitle, fullScreenCloseIconAcc, fullScreenActions, showTopBar, scope, scaffoldState,
    )
    // Two separate overrides apply here: customSheetContainerColor colors the sheet, and
    // customContainerColor colors the scaffold behind it.
    BottomSheetScaffold(
        sheetContent = sheetContent,
        modifier = modifier,
        scaffoldState = scaffoldState,
        sheetPeekHeight = sheetPeekHeight,
        sheetContainerColor = customSheetContainerColor ?: variations.getSheetContainerColor(),
        sheetDragHandle = { topBarContent() },
        containerColor = customContainerColor ?: variations.getContainerColor(),
        content = content,
    )
}

/**
 * The standard Material 3 drag handle, in the variation's handle color.
 */
@Composable
fun ZMBottomSheetDragHandle(variations: BottomSheetVariations) {
    BottomSheetDefaults.DragHandle(color = variations.getDragHandleColor())
}

/**
 * One full-width row: the close button at the start, then the title, then the caller's actions.
 */
@Composable
fun ZMBottomSheetTopBar(
    variations: BottomSheetVariations,
    title: String,
    closeIconAcc: String,
    onCloseButtonClick: () -> Unit,
    fullScreenActions: @Composable RowScope.() -> Unit,
) {
    // Anything inside that reads LocalContentColor, such as the icon, the title and the actions,
    // takes the variation's top-bar content color.
    CompositionLocalProvider(LocalContentColor provides variations.getTopBarContentColor()) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onCloseButtonClick) { ZMBottomSheetTopBarCloseIcon(closeIconAcc)() }
            // Weight 1f gives the title all the width the close button and the actions leave, so
            // the actions sit at the end of the row.
            Text(text = title, modifier = Modifier.weight(1f))
            fullScreenActions()
        }
    }
}

/** A standard sheet of [scaffoldWidth] with a titled top bar, as the samples show it. */
@Composable
fun ZMPrismBottomSheet(
    title: String,
    closeText: String,
    actions: @Composable RowScope.() -> Unit,
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable (PaddingValues) -> Unit,
    scaffoldWidth: Dp,
) {
    // The Box fixes the sheet's width. Every argument not passed here keeps
    // ZMStandardBottomSheet's default, including its scaffold state and colors.
    Box(Modifier.width(scaffoldWidth)) {
        ZMStandardBottomSheet(
            sheetContent = sheetContent,
            fullScreenTitle = title,
            fullScreenCloseIconAcc = closeText,
            fullScreenActions = actions,
            content = content,
        )
    }
}

/** A button that opens a modal sheet, which a dismissal closes. */
@Composable
fun PreviewZMModalBottomSheet() {
    // The open state is remembered across recompositions. Its starting value comes from
    // PreviewZMModalBottomSheetOpenState.
    val openBottomSheet = remember(calculation = PreviewZMModalBottomSheetOpenState)
    Button(onClick = PreviewZMModalBottomSheetToggle(openBottomSheet), content = ComposableSingletonsZMPrismBottomSheetKt.showBottomSheetLabel)
    // The modal sheet is in the composition only while the state is true. Its dismiss callback is
    // built from that same state.
    if (openBottomSheet.value) {
        ZMModalBottomSheet(onDismissRequest = PreviewZMModalBottomSheetDismiss(openBottomSheet), content = ComposableSingletonsZMPrismBottomSheetKt.modalSheetContent)
    }
}
