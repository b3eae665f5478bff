/*
 * Builds a single composable sample that lays out eight ZMSwitch calls in four rows on the theme
 * background, for showing the switch in fixed states. The lambda is created once, when the object
 * is initialised, and stored in a mutable Java-visible field. A getter returns that field, so any
 * reassignment is seen by later callers.
 */
package us.zoom.prism.compose.widgets.switches

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import us.zoom.proguard.HorizontalSpacer
import us.zoom.proguard.ZMPrismTheme

object ComposableSingletonsZMPrismSwitchKt {
    // Preview grid: checked / unchecked switches in every combination of the two flags
    @Suppress("UNCHECKED_CAST")
    @JvmField
    var switchesSample: Function2<Composer, Int, Unit> = composableLambdaInstance(
        254734496,
        false,
        @Composable {
            // The background reads ZMPrismTheme colors during composition, so the sample follows
            // whichever theme is active.
            Column(
                Modifier
                    .background(
                        ZMPrismTheme.colors
                            .background
                    )
            ) {
                Row {
                    // Within each row the first argument is false for the left switch and true for
                    // the right one, and the callbacks are empty, so the shown states never
                    // change.
                    ZMSwitch(
                        false,
                        { },
                        false,
                        true
                    )
                    // A 30 dp horizontal gap separates the two switches of a row.
                    HorizontalSpacer(
                        30.dp,
                        Modifier
                    )
                    ZMSwitch(
                        true,
                        { },
                        false,
                        true
                    )
                }
                // A 30 dp vertical gap separates consecutive rows.
                Spacer(
                    Modifier.height(30.dp)
                )
                Row {
                    // This row passes false, false as the last two booleans.
                    ZMSwitch(
                        false,
                        { },
                        false,
                        false
                    )
                    HorizontalSpacer(
                        30.dp,
                        Modifier
                    )
                    ZMSwitch(
                        true,
                        { },
                        false,
                        false
                    )
                }
                Spacer(
                    Modifier.height(30.dp)
                )
                Row {
                    // This row passes true, true as the last two booleans.
                    ZMSwitch(
                        false,
                        { },
                        true,
                        true
                    )
                    HorizontalSpacer(
                        30.dp,
                        Modifier
                    )
                    ZMSwitch(
                        true,
                        { },
                        true,
                        true
                    )
                }
                Spacer(
                    Modifier.height(30.dp)
                )
                Row {
                    // This row passes true, false, completing all four pairings of the last two
                    // booleans.
                    ZMSwitch(
                        false,
                        { },
                        true,
                        false
                    )
                    HorizontalSpacer(
                        30.dp,
                        Modifier
                    )
                    ZMSwitch(
                        true,
                        { },
                        true,
                        false
                    )
                }
            }
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * Reads the field on every call, so callers get whatever switchesSample currently holds.
     */
    fun getSwitchesSample(): Function2<Composer, Int, Unit> = switchesSample
}
