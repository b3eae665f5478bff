/* Adapter: shrunk names of members of Material 3's ColorScheme and Typography; colours in their packed Long form. */
package androidx.compose.material3

import androidx.compose.ui.text.TextStyle

fun ColorScheme.e(): Long = background.value.toLong()

fun Typography.b(): TextStyle = bodyMedium

fun ColorScheme.G(): Long = primary.value.toLong()

fun ColorScheme.K(): Long = surfaceVariant.value.toLong()

fun ColorScheme.S(): Long = secondaryContainer.value.toLong()

fun ColorScheme.U(): Long = outline.value.toLong()

fun Typography.c(): TextStyle = bodySmall

fun Typography.m(): TextStyle = titleLarge

fun Typography.n(): TextStyle = titleMedium
