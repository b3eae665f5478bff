/* Adapter: shrunk name of a member of Compose UI's TextAlign companion: a is Center. */
package androidx.compose.ui.text.style

fun TextAlign.Companion.a(): TextAlign = Center
