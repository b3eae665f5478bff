/* Adapter: shrunk names of members of Material 3's ColorScheme and Typography; colours in their packed Long form. */
package androidx.compose.material3

import androidx.compose.ui.text.TextStyle

fun ColorScheme.e(): Long = background.value.toLong()

fun Typography.b(): TextStyle = bodyMedium
