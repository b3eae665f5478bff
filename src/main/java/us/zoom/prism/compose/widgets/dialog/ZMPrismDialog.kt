/*
 * Builds two Prism-themed dialogs on top of Material 3. The first is a modal alert dialog with an
 * optional title, message and single-choice list. The second is a full-screen dialog with a top
 * bar and a body supplied by the caller. Neither dialog closes on back press or an outside tap, so
 * it goes away only when the caller stops composing it, usually by setting a MutableState<Boolean>
 * to false from a button callback, as both previews do. The alert dialog keeps the selected list
 * row in remembered state and updates it before passing the index to the caller.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.theme.ThemeFlavor
import us.zoom.prism.compose.widgets.button.ZMBasicButtonSize
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.button.ZmBasicButton
import us.zoom.prism.compose.widgets.divider.ZMDivider
import us.zoom.prism.compose.widgets.radiobutton.ZMRadioButton

/**
 * Shows a launch button and an alert dialog with three list items, the second preselected; both
 * dialog buttons set the shared visibility flag back to false.
 */
@Composable
fun PreviewAlertDialog() {
    // The list is rebuilt on every recomposition and holds "List Item 1" through "List Item 3".
    val listItems = mutableListOf<String>()
    for (i in 1..3) {
        listItems.add("List Item $i")
    }
    // remember keeps the flag across recompositions, and it starts as true, so the dialog is
    // already open on the first render.
    val showDialog = remember {
        mutableStateOf(true)
    }
    ZMPrismTheme(flavor = ThemeFlavor.SystemFlavor) {
        ZmBasicButton(
            size = ZMBasicButtonSize.Large,
            variation = ZMBasicButtonVariations.Primary,
            text = "Show Dialog",
            onClick = {
                setAlertDialogShown(showDialog, true)
            }
        )
        // ZMAlertDialog ignores dismiss requests, so leaving it out of composition here is the
        // only way it closes.
        if (isAlertDialogShown(showDialog)) {
            ZMAlertDialog(
                confirmText = "Confirm",
                dismissText = "Dismiss",
                onConfirmBtnClicked = {
                    setAlertDialogShown(showDialog, false)
                },
                onDismissBtnClicked = {
                    setAlertDialogShown(showDialog, false)
                },
                title = "Dialog Title",
                text = "A dialog is a type of modal window that appears in front of app content to provide critical information, or prompt for a decision to be made. ",
                items = listItems,
                defaultSelectedIndex = 1,
            ) {
                //do nothing
            }
        }
    }
}

/**
 * Reading .value during composition subscribes the calling scope, so a new index triggers
 * recomposition of the rows that read it.
 */
private fun getSelectedIndex(selectedIndex: MutableState<Int>) = selectedIndex.value

private fun setSelectedIndex(
    selectedIndex: MutableState<Int>,
    index: Int
) {
    selectedIndex.value = index
}

/**
 * Read during composition, so flipping the flag adds the dialog to composition or removes it.
 */
private fun isAlertDialogShown(alertState: MutableState<Boolean>) = alertState.value

private fun setAlertDialogShown(
    alertState: MutableState<Boolean>,
    newState: Boolean
) {
    alertState.value = newState
}

/**
 * The confirm button is always shown, while the dismiss button appears only when dismissText is
 * non-null; a null onDismissBtnClicked then becomes a no-op click. A null title or an absent body
 * passes null to the matching slot, so Material leaves that slot out. Container, title and text
 * colours come from variation.colors.
 */
@Composable
fun ZMAlertDialog(
    modifier: Modifier = Modifier,
    variation: ZMAlertDialogVariations = ZMAlertDialogVariations.Default,
    confirmText: String,
    dismissText: String? = null,
    onConfirmBtnClicked: () -> Unit,
    onDismissBtnClicked: (() -> Unit)? = null,
    title: String? = null,
    text: String? = null,
    items: List<String>? = null,
    defaultSelectedIndex: Int = 0,
    onListItemClicked: ((Int) -> Unit)? = null
) {
    // remember has no key, so defaultSelectedIndex is read only on the first composition and later
    // changes don't move the selection. An index outside 0 until items.size, such as -1, leaves no
    // row selected.
    val selectedIndex = remember {
        mutableStateOf(defaultSelectedIndex)
    }
    // The empty onDismissRequest and the DialogProperties below together block back-press and
    // outside-tap dismissal, so closing depends entirely on the caller's button callbacks.
    AlertDialog(onDismissRequest = {},
        modifier = modifier,
        confirmButton = {
            ZmBasicButton(
                size = ZMBasicButtonSize.Small,
                variation = ZMBasicButtonVariations.Tertiary,
                text = confirmText,
                onClick = onConfirmBtnClicked,
                customFontWeight = FontWeight.Medium
            )
        },
        dismissButton = dismissText?.let {
            {
                // The slot is a lambda only when dismissText is non-null; otherwise dismissButton
                // is null and no second button is laid out.
                ZmBasicButton(
                    size = ZMBasicButtonSize.Small,
                    variation = ZMBasicButtonVariations.Tertiary,
                    text = dismissText,
                    onClick = onDismissBtnClicked ?: {},
                    customFontWeight = FontWeight.Medium
                )
            }
        },
        title = title?.let { {
            // Title is set at 24 sp over 32 sp lines, left-aligned, in the colour from
            // titleContentColor.
            Text(
                text = title,
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 32.sp,
            )
        } },
        // The body is only shown when there is a message or at least one list item
        text = if (text != null || (items != null && items.size > 0)) {
            {
                // A message and a list can both appear, with the message stacked above the list.
                Column(modifier = Modifier.fillMaxWidth()) {
                    if (text != null) {
                        Text(
                            text = text,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                            lineHeight = 20.sp,
                        )
                    }
                    // A non-null but empty list still adds a LazyColumn that shows no rows, next
                    // to the message.
                    if (items != null) {
                        LazyColumn(modifier = Modifier.fillMaxWidth()) {
                            // The selected flag compares each row's index with the remembered
                            // index. A divider follows every row but the last: with three items,
                            // rows 0 and 1 get one and row 2 does not.
                            itemsIndexed(items) { index, item ->
                                DialogListItem(
                                    selected = getSelectedIndex(selectedIndex) == index,
                                    showDivider = (index < items.size - 1),
                                    text = item
                                ) {
                                    // The local selection updates first, so the radio buttons move
                                    // even when onListItemClicked is null; the caller then gets
                                    // the zero-based index.
                                    setSelectedIndex(selectedIndex, index)
                                    onListItemClicked?.invoke(index)
                                }
                            }
                        }
                    }
                }
            }
        } else null,
        shape = RoundedCornerShape(28.dp),
        containerColor = variation.colors.surfaceContainerColor,
        titleContentColor = variation.colors.titleColor,
        textContentColor = variation.colors.textColor,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    )
}

/**
 * Opens a full-screen dialog with a Save action, a close icon and an empty body; both actions hide
 * it again.
 */
@Preview
@Composable
fun PreviewFullScreenDialog() {
    val showDialog = remember {
        mutableStateOf(true)
    }
    ZMPrismTheme(flavor = ThemeFlavor.SystemFlavor) {
        ZmBasicButton(
            size = ZMBasicButtonSize.Large,
            variation = ZMBasicButtonVariations.Primary,
            text = "Show Dialog",
            onClick = {
                setFullScreenDialogShown(showDialog, true)
            }
        )

        // As with the alert dialog, removing it from composition is what closes it.
        if (isFullScreenDialogShown(showDialog)) {
            ZMFullScreenDialog(
                confirmText = "Save",
                onConfirmBtnClicked = {
                    setFullScreenDialogShown(showDialog, false)
                },
                onDismissIconClicked = {
                    setFullScreenDialogShown(showDialog, false)

                },
                title ="Dialog Title",
                dismissIconDes = "close",
                content = {}
            )
        }
    }
}


private fun isFullScreenDialogShown(fullScreenDialogShown: MutableState<Boolean>) =
    fullScreenDialogShown.value

private fun setFullScreenDialogShown(
    fullScreenDialogShown: MutableState<Boolean>,
    newState: Boolean
) {
    fullScreenDialogShown.value = newState
}

/**
 * usePlatformDefaultWidth = false lets the fillMaxSize column cover the whole window, not the
 * platform's default dialog width. Back presses and outside taps are ignored. The close icon
 * appears only when onDismissIconClicked is non-null, and the confirm button only when
 * onConfirmBtnClicked is non-null.
 */
@Composable
fun ZMFullScreenDialog(
    variation: ZMFullScreenDialogVariations = ZMFullScreenDialogVariations.Default,
    confirmText: String = "",
    onConfirmBtnClicked: (() -> Unit)? = null,
    onDismissIconClicked: (() -> Unit)? = null,
    title: String = "",
    dismissIconDes: String? = "",
    content: @Composable BoxScope.() -> Unit
) {
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        Column(modifier = Modifier
            .fillMaxSize()
            .background(variation.colors.contentContainerColor)) {
            // The top bar is 56 dp tall with 16 dp side padding, and the weighted title takes
            // whatever width the icon, spacers and button leave.
            Row(
                modifier = Modifier
                    .height(56.dp)
                    .background(variation.colors.topAppBarContainerColor)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (onDismissIconClicked != null) {
                    // A transparent container leaves only the 20 dp close glyph visible, tinted
                    // with navigationIconColor, inside a 24 dp touch box.
                    FilledIconButton(
                        onClick = onDismissIconClicked,
                        modifier = Modifier.size(24.dp),
                        colors = IconButtonDefaults.filledIconButtonColors(
                            containerColor = Color.Transparent,
                            contentColor = variation.colors.navigationIconColor
                        )
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = dismissIconDes,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }
                // Both 10 dp spacers stay in place even when the icon or the button is absent, so
                // the title keeps its inset.
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = variation.colors.titleColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    lineHeight = 28.sp
                )
                Spacer(modifier = Modifier.width(10.dp))
                if (onConfirmBtnClicked!=null) {
                    ZmBasicButton(
                        modifier = Modifier,
                        size = ZMBasicButtonSize.Medium,
                        variation = ZMBasicButtonVariations.Tertiary,
                        text = confirmText,
                        onClick = onConfirmBtnClicked,
                        customFontWeight = FontWeight.Normal
                    )
                }
            }
            // The body fills the space below the top bar with 16 dp horizontal padding, and
            // content runs in BoxScope so it can use alignment modifiers.
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)) {
                content()
            }
        }
    }
}

/**
 * The whole row and its radio button share the same onClick, so a tap on either one selects the
 * row.
 */
@Composable
private fun DialogListItem(
    selected: Boolean = false,
    showDivider: Boolean = false,
    text: String,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.clickable(onClick = onClick)
    ) {
        // The row is at least 56 dp tall and grows when long text wraps; the text takes the width
        // left over after the 16 dp spacer and the radio button.
        Row(
            modifier = Modifier.heightIn(min = 56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text, fontSize = 16.sp,
                modifier = Modifier.weight(1F),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp
            )
            Spacer(modifier = Modifier.width(16.dp))
            ZMRadioButton(
                selected = selected,
                onClick = onClick
            )
        }
        // Drawn under the row, inside the clickable column, so it is part of the tap area.
        if (showDivider) {
            ZMDivider(modifier=Modifier.fillMaxWidth())
        }
    }
}
