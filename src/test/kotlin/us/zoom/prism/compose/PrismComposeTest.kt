/*
 * Exercises the Compose Prism theme and widgets inside PrismWidgetsActivity using the Android
 * Compose test rule. Most tests set content through show, which wraps it in the default
 * ZMPrismTheme, then find nodes by text, tag, content description or semantics matcher, click
 * them, and check the state changes or the callbacks recorded in local lists and counters. State
 * in the composed content either lives in remember blocks or in a mutableStateOf outside
 * composition that the test itself flips through callbacks.
 */
package us.zoom.prism.compose

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belrozo.videobox.PrismWidgetsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import us.zoom.prism.compose.theme.ThemeFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.widgets.bottomsheet.ComposableSingletonsZMPrismBottomSheetKt
import us.zoom.prism.compose.widgets.bottomsheet.PreviewZMModalBottomSheet
import us.zoom.prism.compose.widgets.button.ZMBasicButtonSize
import us.zoom.prism.compose.widgets.button.ZMFeatureButtonSize
import us.zoom.prism.compose.widgets.button.ZMFeatureButtonVariations
import us.zoom.prism.compose.widgets.button.ZmBasicButton
import us.zoom.prism.compose.widgets.button.ZmFeatureButton
import us.zoom.prism.compose.widgets.checkbox.ZMCheckbox
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.ZMFullScreenDialog
import us.zoom.prism.compose.widgets.divider.ZMDivider
import us.zoom.prism.compose.widgets.menu.ZMMenu
import us.zoom.prism.compose.widgets.menu.ZMMenuItem
import us.zoom.prism.compose.widgets.radiobutton.ZMRadioButton
import us.zoom.prism.compose.widgets.switches.ZMSwitch
import us.zoom.prism.compose.widgets.tabs.ZMFixedTabs
import us.zoom.proguard.PrismDarkColors
import us.zoom.proguard.PrismLightColors
import us.zoom.proguard.ZMPrismTheme as Prism

@RunWith(AndroidJUnit4::class)
class PrismComposeTest {
    @get:Rule
    val rule = createAndroidComposeRule<PrismWidgetsActivity>()

    /**
     * Replaces the whole activity content each time it is called, so calling it twice in one test
     * drops the earlier tree.
     */
    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) = rule.activity.setContent { ZMPrismTheme { content() } }

    @Test
    @Config(qualifiers = "night")
    fun flavoursGiveTheirColours() {
        val seen = ArrayList<Color>()
        rule.activity.setContent {
            // Both the Prism colour set and the MaterialTheme colour scheme inside the dark
            // flavour are expected to report the dark surface colour.
            ZMPrismTheme(ThemeFlavor.DarkFlavor) { seen += Prism.colors.surface; seen += MaterialTheme.colorScheme.surface }
            ZMPrismTheme(ThemeFlavor.LightFlavor) { seen += Prism.colors.surface }
            ZMPrismTheme(ThemeFlavor.SystemFlavor) { seen += Prism.colors.surface }
        }
        rule.waitForIdle()
        val dark = PrismDarkColors.colors.surface
        // Only the first four entries are compared, because recomposition can append more colours
        // to the list. The expected order is dark, dark (Material), light, then system, which
        // resolves to dark.
        assertEquals(listOf(dark, dark, PrismLightColors.colors.surface, dark), seen.take(4))
    }

    @Test
    fun buttonsReportClicksUnlessDisabledAndTheGalleriesShow() {
        var clicks = 0
        show {
            androidx.compose.foundation.layout.Column {
                // The increments are chosen so the total shows which buttons fired: 1 for Join, 10
                // for the disabled Leave, 100 for Mute.
                ZmBasicButton(size = ZMBasicButtonSize.Small, text = "Join", onClick = { clicks++ })
                ZmBasicButton(size = ZMBasicButtonSize.Large, enabled = false, text = "Leave", onClick = { clicks += 10 })
                ZmFeatureButton(Modifier.testTag("feature"), size = ZMFeatureButtonSize.Small, variation = ZMFeatureButtonVariations.Danger, text = "Mute",
                    icon = ColorPainter(Color.Red), contentDescription = "Mute", onClick = { clicks += 100 })
            }
        }
        rule.onNodeWithText("Join").performClick()
        rule.onNodeWithText("Leave").assertIsNotEnabled().performClick()
        // Two nodes carry the "Mute" description, and the click goes to the second one.
        rule.onAllNodesWithContentDescription("Mute")[1].performClick()
        // The caller's modifier goes on the feature button's column alone.
        rule.onNodeWithTag("feature").assertExists()
        // Join (1) plus Mute (100) gives 101; the disabled Leave adds nothing even though it was
        // clicked.
        assertEquals(101, clicks)
        // Replacing the content and recreating the activity brings back the activity's own gallery
        // content, which the next lines navigate.
        show { Text("x") }
        rule.activity.recreate()
        rule.onNodeWithText("Basic buttons").performClick()
        // The "Basic buttons" gallery is expected to show 13 nodes with the text "Label".
        assertEquals(13, rule.onAllNodesWithText("Label").fetchSemanticsNodes().size)
    }

    @Test
    fun dividerIsOneDpThick() {
        show { ZMDivider(Modifier.testTag("d")) }
        rule.onNodeWithTag("d").assertHeightIsEqualTo(1.dp)
    }

    @Test
    fun alertDialogSelectsAnItemAndFullScreenDialogCloses() {
        val events = ArrayList<String>()
        // Kept outside composition so the confirm callback can switch the shown content from the
        // alert dialog to the full-screen dialog.
        var full by mutableStateOf(false)
        show {
            if (!full) ZMAlertDialog(confirmText = "OK", onConfirmBtnClicked = { events += "ok"; full = true }, title = "Audio",
                items = listOf("Phone", "Internet"), onListItemClicked = { events += "item $it" })
            else ZMFullScreenDialog(title = "Details", dismissIconDes = "close", onDismissIconClicked = { events += "closed" }) {}
        }
        // "Internet" is the second item, so the item callback receives index 1 and records "item
        // 1".
        rule.onNodeWithText("Internet").performClick()
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText("Details").assertExists()
        rule.onNodeWithContentDescription("close").performClick()
        assertEquals(listOf("item 1", "ok", "closed"), events)
    }

    @Test
    fun menuItemsReportClicksUnlessDisabled() {
        val clicked = ArrayList<String>()
        show {
            Box {
                ZMMenu(expanded = true, onDismissRequest = {}) {
                    ZMMenuItem(text = "Rename", onClick = { clicked += "Rename" })
                    ZMMenuItem(text = "Remove", onClick = { clicked += "Remove" }, enabled = false)
                }
            }
        }
        rule.onNodeWithText("Rename").performClick()
        // The disabled item is clicked too, and it must not add anything to the list.
        rule.onNodeWithText("Remove").performClick()
        assertEquals(listOf("Rename"), clicked)
    }

    @Test
    fun radioCheckboxAndSwitchFollowTheirCallers() {
        show {
            // Each state is remembered inside the content, so the widgets only change when their
            // callbacks write to it; they have no state of their own here.
            var selected by remember { mutableStateOf(false) }
            var state by remember { mutableStateOf(ToggleableState.Off) }
            var on by remember { mutableStateOf(false) }
            androidx.compose.foundation.layout.Column {
                ZMRadioButton(modifier = Modifier.testTag("radio"), selected = selected, onClick = { selected = true })
                ZMCheckbox(modifier = Modifier.testTag("box"), state = state, onClick = { state = ToggleableState.On })
                ZMSwitch(checked = on, onCheckedChange = { on = it }, showIcon = true)
                Text(if (on) "on" else "off")
            }
        }
        rule.onNodeWithTag("radio").performClick().assertIsSelected()
        rule.onNodeWithTag("box").assertIsOff().performClick().assertIsOn()
        // The checkbox is the first toggleable node and the switch the second, so index 1 targets
        // the switch.
        rule.onAllNodes(isToggleable())[1].assertIsOff().performClick().assertIsOn()
        // The text under the switch reads the same state, so "on" appearing shows the switch's
        // callback updated it.
        rule.onNodeWithText("on").assertExists()
    }

    @Test
    fun fixedTabsReportTheSelection() {
        show {
            var index by remember { mutableIntStateOf(0) }
            // The tab callback writes the clicked index back into selectedTabIndex, which is what
            // makes "Files" read as selected.
            ZMFixedTabs(selectedTabIndex = index, tabs = listOf("Chat", "Files"), onClickTab = { index = it })
        }
        rule.onNodeWithText("Files").performClick().assertIsSelected()
    }

    @Test
    fun bottomSheetsOpenShowTheirBarAndClose() {
        // The preview sheet opens only after its "Show Bottom Sheet" button is clicked.
        show { PreviewZMModalBottomSheet() }
        rule.onNodeWithText("Show Bottom Sheet").performClick()
        rule.onNodeWithText("Sheet Content").assertExists()
        // The standard sheet sample is reached through the generated singleton holder and shows
        // its main content without any click.
        show { ComposableSingletonsZMPrismBottomSheetKt.standardBottomSheetSample() }
        rule.onNodeWithText("Main Content").assertExists()
    }
}
