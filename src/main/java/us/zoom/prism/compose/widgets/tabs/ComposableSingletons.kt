/*
 * Provides three ready-made composable lambdas, each rendering one tab row on the theme
 * background: a fixed row of three tabs, a scrollable row of five, and an aligned scrollable row
 * of six. Each lambda keeps its own selected index in remembered state and passes it to the tab
 * widget. The widget's click callback writes the new index back, which recomposes the row with
 * that tab selected. All three use the Default color variation.
 */
package us.zoom.prism.compose.widgets.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import us.zoom.proguard.ZMPrismTheme

internal object ComposableSingletonsZMPrismTabsKt {

    @JvmField
    val fixedTabs: @Composable () -> Unit = {
        var selectedTabIndex by remember {
            // Starts with the first tab selected; remember keeps the index across recompositions,
            // so it resets only when the lambda leaves the composition.
            mutableStateOf(0)
        }
        val items = (1..3)
            .map {
                "Tab $it"
            }
        Column(
            modifier = Modifier.background(ZMPrismTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The click callback is the only writer of selectedTabIndex, so without it the first
            // tab would stay selected forever.
            ZMFixedTabs(
                modifier = Modifier.fillMaxWidth(),
                variation = ZMTabsVariations.Default,
                selectedTabIndex = selectedTabIndex,
                tabs = items,
                onClickTab = {
                    selectedTabIndex = it
                },
            )
        }
    }

    @JvmField
    val scrollableTabs: @Composable () -> Unit = {
        var selectedTabIndex by remember {
            mutableStateOf(0)
        }
        val items = (1..5)
            .map {
                "Tab $it"
            }
        Column(
            modifier = Modifier.background(ZMPrismTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ZMScrollableTabs(
                modifier = Modifier.fillMaxWidth(),
                variation = ZMTabsVariations.Default,
                selectedTabIndex = selectedTabIndex,
                tabs = items,
                onClickTab = {
                    selectedTabIndex = it
                },
            )
        }
    }

    @JvmField
    val alignedScrollableTabs: @Composable () -> Unit = {
        var selectedTabIndex by remember {
            // Each lambda remembers its own index, so selecting a tab in this row does not change
            // the selection in the other rows.
            mutableStateOf(0)
        }
        val items = (1..6)
            .map {
                "Tab $it"
            }
        Column(
            modifier = Modifier.background(ZMPrismTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Unlike the plain scrollable row, this widget also takes a contentAlignment, and
            // Center is passed here.
            ZMAlignedScrollableTabs(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
                variation = ZMTabsVariations.Default,
                selectedTabIndex = selectedTabIndex,
                tabs = items,
                onClickTab = {
                    selectedTabIndex = it
                },
            )
        }
    }
}
