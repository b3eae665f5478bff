/*
 * Builds themed tab rows from a list of labels in three layouts: a scrollable row indented from
 * the start, a scrollable row shrunk to the width its labels need and aligned inside a Box, and a
 * fixed row that shares its width among the tabs. All three share one indicator, one divider and
 * the colours of a ZMTabsVariations value. Clicks report only the tapped index through onClickTab.
 * The caller owns selectedTabIndex and must pass the new index back in for the selection to move.
 * The preview functions render each layout inside ZMPrismTheme.
 */
package us.zoom.prism.compose.widgets.tabs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.prism.compose.theme.ThemeFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme

/**
 * The click lambda is empty, so tapping never changes the selection in the preview.
 */
@Preview
@Composable
fun PreviewScrollableTabs() {
    ZMPrismTheme(flavor = ThemeFlavor.SystemFlavor) {
        ZMScrollableTabs(
            selectedTabIndex = 0,
            tabs = listOf(
                "This tab 1",
                "This tab 2",
                "This tab 3",
                "This tab 4",
                "This tab 5",
                "This tab 6",
            ),
        ) { }
    }
}

/**
 * Index 1 is selected, so the indicator is drawn under the second tab rather than at the start
 * edge.
 */
@Preview
@Composable
fun PreviewAlignedScrollableTabs() {
    ZMPrismTheme(flavor = ThemeFlavor.SystemFlavor) {
        ZMAlignedScrollableTabs(
            selectedTabIndex = 1,
            tabs = listOf(
                "This tab 1",
                "This tab 2",
                "This tab 3",
                "This tab 4",
                "This tab 5",
                "This tab 6",
            ),
        ) { }
    }
}

@Preview
@Composable
fun PreviewFixedTabs() {
    ZMPrismTheme(flavor = ThemeFlavor.SystemFlavor) {
        ZMFixedTabs(
            selectedTabIndex = 0,
            tabs = listOf(
                "This tab 1",
                "This tab 2",
                "This tab 3",
            ),
        ) { }
    }
}

/**
 * Draws a 2dp bar in the variation's indicator colour, offset to the selected tab's position. It
 * is shared by all three layouts.
 */
@Composable
private fun ZMTabIndicator(
    selectedTabIndex: Int,
    tabPositions: List<TabPosition>,
    variation: ZMTabsVariations,
) {
    // If the index is at or past the number of tab positions, for example with an empty tab list,
    // nothing is drawn, instead of indexing out of bounds.
    if (selectedTabIndex < tabPositions.size) {
        with(TabRowDefaults) {
            Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                height = 2.dp,
                color = variation.indicatorColor,
            )
        }
    }
}

@Composable
private fun ZMTabDivider(
    variation: ZMTabsVariations,
) {
    HorizontalDivider(thickness = 1.dp, color = variation.dividerColor)
}

/**
 * This is the label for both scrollable layouts. ZMAlignedScrollableTabs also uses it to measure
 * tab widths, so changing the padding or font here changes that sizing too. Color.Unspecified lets
 * the enclosing Tab's selected or unselected content colour apply.
 */
@Composable
private fun ZMScrollableTabText(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
        color = Color.Unspecified,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 20.sp,
        textAlign = TextAlign.Center,
    )
}

/**
 * Scrollable Tabs
 */
@Composable
fun ZMScrollableTabs(
    modifier: Modifier = Modifier,
    variation: ZMTabsVariations = ZMTabsVariations.Default,
    selectedTabIndex: Int,
    tabs: List<String>,
    onClickTab: (index: Int) -> Unit,
) {
    // The row starts 52dp in from the caller's modifier, and edgePadding is 0, so the first tab
    // sits right at that inset. The transparent container shows whatever lies behind the row.
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier.padding(start = 52.dp),
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            ZMTabIndicator(
                selectedTabIndex = selectedTabIndex,
                tabPositions = tabPositions,
                variation = variation,
            )
        },
        divider = { ZMTabDivider(variation) },
    ) {
        // A tab counts as selected only when its index equals selectedTabIndex, so at most one tab
        // is highlighted.
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedTabIndex,
                onClick = { onClickTab(index) },
                selectedContentColor = variation.selectedContentColor,
                unselectedContentColor = variation.unselectedContentColor,
            ) {
                ZMScrollableTabText(tab)
            }
        }
    }
}

/**
 * Lays out a scrollable tab row that is only as wide as its tabs need, capped by the available
 * width. When it is narrower than the Box, contentAlignment positions it.
 */
@Composable
fun ZMAlignedScrollableTabs(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.CenterStart,
    variation: ZMTabsVariations = ZMTabsVariations.Default,
    selectedTabIndex: Int,
    tabs: List<String>,
    onClickTab: (index: Int) -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = contentAlignment,
    ) {
        // The content yields tabs.size + 1 measurables. The labels come first, in order, and the
        // tab row comes last. The measuring code depends on that order.
        Layout(
            content = {
                for (tab in tabs) {
                    // One measurable per tab, used only for measuring the tab width
                    ZMScrollableTabText(tab)
                }
                ScrollableTabRow( // Last measurable for drawing the tab row
                    selectedTabIndex = selectedTabIndex,
                    modifier = Modifier.fillMaxWidth(),
                    containerColor = Color.Transparent,
                    contentColor = Color.Transparent,
                    edgePadding = 0.dp,
                    indicator = { tabPositions ->
                        ZMTabIndicator(
                            selectedTabIndex = selectedTabIndex,
                            tabPositions = tabPositions,
                            variation = variation,
                        )
                    },
                    divider = { ZMTabDivider(variation) },
                ) {
                    for ((index, tab) in tabs.withIndex()) {
                        Tab(
                            selected = index == selectedTabIndex,
                            onClick = { onClickTab(index) },
                            selectedContentColor = variation.selectedContentColor,
                            unselectedContentColor = variation.unselectedContentColor,
                        ) {
                            ZMScrollableTabText(tab)
                        }
                    }
                }
            },
        ) { measurables, constraints ->
            // Sum the tab widths, each at least the minimum tab width
            val minTabWidth = 90.dp.roundToPx()
            // Each label is measured with the incoming constraints, and its width is raised to the
            // 90dp floor. At a density where 90dp is 270px, labels of 200px and 300px sum to 270 +
            // 300 = 570px. These placeables are never placed, so the labels are never drawn.
            var maxWidth = 0
            for (tabMeasurable in measurables.dropLast(1)) {
                val tabPlaceable = tabMeasurable.measure(constraints)
                maxWidth += if (tabPlaceable.width < minTabWidth) {
                    minTabWidth
                } else {
                    tabPlaceable.width
                }
            }

            // The width is capped at the parent's max width. With a 400px max, the 570px sum
            // becomes 400 and the row scrolls. A single 200px label gives 270, so the row is
            // narrower than the parent. An empty tab list gives 0.
            val maxTabsWidth = minOf(constraints.maxWidth, maxWidth)
            // Measure the tab row limited to the summed tab widths
            val tabsPlaceable = measurables.last().measure(
                constraints.copy(maxWidth = maxTabsWidth),
            )

            // The layout takes the row's capped width and its measured height, and only the tab
            // row is placed.
            layout(
                width = maxTabsWidth,
                height = tabsPlaceable.height,
            ) {
                tabsPlaceable.place(0, 0)
            }
        }
    }
}

/**
 * Fixed Tabs
 */
@Composable
fun ZMFixedTabs(
    modifier: Modifier = Modifier,
    variation: ZMTabsVariations = ZMTabsVariations.Default,
    selectedTabIndex: Int,
    tabs: List<String>,
    onClickTab: (index: Int) -> Unit,
) {
    // TabRow splits its width evenly among the tabs and does not scroll, so every label must fit
    // in its share.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        indicator = { tabPositions ->
            ZMTabIndicator(
                selectedTabIndex = selectedTabIndex,
                tabPositions = tabPositions,
                variation = variation,
            )
        },
        divider = { ZMTabDivider(variation) },
    ) {
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedTabIndex,
                onClick = {
                    onClickTab(index)
                },
                selectedContentColor = variation.selectedContentColor,
                unselectedContentColor = variation.unselectedContentColor,
            ) {
                // Unlike the scrollable label, this one has only vertical padding, because each
                // tab's width comes from the row's even split.
                Text(
                    text = tab,
                    modifier = Modifier.padding(vertical = 14.dp),
                    color = Color.Unspecified,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 20.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
