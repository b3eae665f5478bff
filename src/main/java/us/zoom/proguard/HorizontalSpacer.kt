/*
 * Compose spacers that fill a fixed gap along one axis, a width for horizontal and a height for
 * vertical, applied after the caller's modifier.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun HorizontalSpacer(width: Dp, modifier: Modifier = Modifier) = Spacer(modifier.width(width))

@Composable
fun VerticalSpacer(height: Dp, modifier: Modifier = Modifier) = Spacer(modifier.height(height))
