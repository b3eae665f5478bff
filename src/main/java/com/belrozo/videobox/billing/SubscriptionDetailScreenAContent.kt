/*
 * Renders a subscription detail screen as a callable composable object. The constructor captures
 * sizes, the shared UI state and the click callbacks, and invoke() draws a header row above a
 * vertically scrolling area. The header holds a back button and a centered title. The scroll area
 * holds a ConstraintLayout of fixed height whose content comes from
 * SubscriptionDetailScreenALayoutContent, which receives the margins, state, callbacks and two
 * screen-height readings. invoke() must run inside a composition because it reads composition
 * locals and resources.
 */
package com.belrozo.videobox.billing

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.constraintlayout.compose.ConstraintLayout
import us.zoom.videomeetings.R
import us.zoom.proguard.SubscriptionUiState
import w2.l_2

/**
 * headerHeight is turned into dp where it is used, while the three margins are passed on to the
 * layout content unchanged.
 */
class SubscriptionDetailScreenAContent(
    private val headerHeight: Float,
    private val onBackPressed: () -> Unit,
    private val bigMargin24dp: Float,
    private val bigMargin: Float,
    private val normalMargin: Float,
    private val uiState: State<SubscriptionUiState>,
    private val onCallApi: () -> Unit,
    private val modifier: Modifier,
    private val onMonthlyClicked: () -> Unit,
    private val onAnnualClicked: () -> Unit,
    private val onSubscribeClicked: () -> Unit
) {
    @Composable
    operator fun invoke() {
        androidx.compose.foundation.layout.Column(modifier = Modifier) {
            androidx.compose.foundation.layout.Row(
                modifier = Modifier
                    .height(headerHeight.dp)
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.zm_v1_gray_F500)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button's only content is a zero-width Spacer, so it shows no icon but still
                // takes its touch area and calls onBackPressed.
                IconButton(onClick = onBackPressed) {
                    androidx.compose.foundation.layout.Spacer(
                        modifier = Modifier
                            .width(0.dp)
                    )
                }
                // The end padding of headerHeight dp reserves space on the right, so the title is
                // centered between the back button and that inset; with headerHeight 56 the right
                // 56 dp stay empty.
                androidx.compose.foundation.layout.Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = headerHeight.dp
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    androidx.compose.material3.Text(
                        text = androidx.compose.ui.res.stringResource(id = R.string.zm_subscription_title_378649),
                        color = colorResource(id = R.color.zm_v1_white),
                        fontSize = 18.sp,
                        style = androidx.compose.material3.MaterialTheme.typography.titleLarge
                    )
                }
            }
            // Vertical scrolling lets the 780 dp layout below stay reachable when the visible area
            // is shorter.
            androidx.compose.foundation.layout.Column(
                modifier = Modifier.verticalScroll(rememberScrollState())
            ) {
                val screenHeightDp = LocalConfiguration.current.screenHeightDp
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(780.dp)
                ) {
                    // Converts the system display height from pixels to dp and truncates it; 2400
                    // px at density 3.0 gives 800.
                    val deviceScreenHeight = Resources.getSystem().displayMetrics.run { heightPixels / density }.toInt()
                    // The ConstraintLayout scope is wrapped with l_2, and the built object is
                    // invoked right away with the current composer, so its content is emitted
                    // inside this layout.
                    SubscriptionDetailScreenALayoutContent(l_2(this), 0, {}, bigMargin24dp, bigMargin, normalMargin, uiState,
                        deviceScreenHeight, screenHeightDp, onCallApi, 0, modifier, onMonthlyClicked, onAnnualClicked, onSubscribeClicked)(currentComposer, 0)
                }
            }
        }

    }

}
