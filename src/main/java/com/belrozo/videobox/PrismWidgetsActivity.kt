/*
 * Shows a scrolling list of named Compose samples inside ZMPrismTheme with the system flavour.
 * When one is tapped, only that sample is shown. The sample's name is the only state:
 * rememberSaveable keeps it across recreation, and back clears it to return to the list.
 */
package com.belrozo.videobox

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import us.zoom.prism.compose.theme.ThemeFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.widgets.bottomsheet.ComposableSingletonsZMPrismBottomSheetKt
import us.zoom.prism.compose.widgets.bottomsheet.PreviewZMModalBottomSheet
import us.zoom.prism.compose.widgets.button.ComposableSingletonsZMPrismButtonKt
import us.zoom.prism.compose.widgets.button.ZMBasicButtonSize
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.button.ZmBasicButton
import us.zoom.prism.compose.widgets.checkbox.PreviewCheckbox
import us.zoom.prism.compose.widgets.dialog.PreviewAlertDialog
import us.zoom.prism.compose.widgets.dialog.PreviewFullScreenDialog
import us.zoom.prism.compose.widgets.divider.ZMDivider
import us.zoom.prism.compose.widgets.menu.ComposableSingletonsZMPrismMenuKt
import us.zoom.prism.compose.widgets.radiobutton.PreviewRadioButton
import us.zoom.prism.compose.widgets.switches.ComposableSingletonsZMPrismSwitchKt
import us.zoom.prism.compose.widgets.tabs.ComposableSingletonsZMPrismTabsKt
import us.zoom.proguard.ZMPrismTheme as PrismTheme
import us.zoom.uicommon.activity.ZMActivity

/** The Prism Compose widgets: their previews and sample galleries, one at a time, in the system's theme flavour. */
class PrismWidgetsActivity : ZMActivity() {
    /**
     * Names must be unique, because the screen draws the first entry whose name matches the saved
     * one. Some entries call a sample function with currentComposer and 0. Others use a stored
     * composable as it is.
     */
    private val samples: List<Pair<String, @Composable () -> Unit>> = listOf(
        "Basic buttons" to { ComposableSingletonsZMPrismButtonKt.basicButtons(currentComposer, 0) },
        "Icon buttons" to { ComposableSingletonsZMPrismButtonKt.iconButtons(currentComposer, 0) },
        "Feature buttons" to { ComposableSingletonsZMPrismButtonKt.featureButtons(currentComposer, 0) },
        "Alert dialog" to { PreviewAlertDialog() },
        "Full-screen dialog" to { PreviewFullScreenDialog() },
        "Menu" to ComposableSingletonsZMPrismMenuKt.menuSample,
        "Radio buttons" to { PreviewRadioButton() },
        "Checkboxes" to { PreviewCheckbox() },
        "Switches" to { ComposableSingletonsZMPrismSwitchKt.switchesSample(currentComposer, 0) },
        "Fixed tabs" to ComposableSingletonsZMPrismTabsKt.fixedTabs,
        "Scrollable tabs" to ComposableSingletonsZMPrismTabsKt.scrollableTabs,
        "Aligned scrollable tabs" to ComposableSingletonsZMPrismTabsKt.alignedScrollableTabs,
        "Standard bottom sheet" to ComposableSingletonsZMPrismBottomSheetKt.standardBottomSheetSample,
        "Modal bottom sheet" to { PreviewZMModalBottomSheet() },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ZMPrismTheme(ThemeFlavor.SystemFlavor) {
                // Holds the name rather than the sample, so it can be saved in the bundle. Null
                // means the list is shown.
                var shown by rememberSaveable { mutableStateOf<String?>(null) }
                // Enabled only while a sample is shown, so back on the list falls through to the
                // activity's default handling.
                BackHandler(shown != null) { shown = null }
                // A saved name with no matching entry gives null, and the list is shown again.
                val sample = samples.firstOrNull { it.first == shown }
                // Only the list gets verticalScroll. A sample draws into the plain full-size
                // column, so it is never placed inside this outer scroll.
                Column(Modifier.fillMaxSize().background(PrismTheme.colors.background).let { if (sample == null) it.verticalScroll(rememberScrollState()) else it }) {
                    if (sample != null) sample.second()
                    else samples.forEach { (name, _) ->
                        ZmBasicButton(size = ZMBasicButtonSize.Medium, variation = ZMBasicButtonVariations.Tertiary, text = name, onClick = { shown = name })
                        // A divider follows every button, including the last one.
                        ZMDivider()
                    }
                }
            }
        }
    }
}
