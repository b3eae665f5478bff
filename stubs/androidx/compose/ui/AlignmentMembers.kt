/* Adapter: shrunk names of members of Compose UI's Alignment companion. */
package androidx.compose.ui

fun Alignment.Companion.i(): Alignment.Vertical = CenterVertically
