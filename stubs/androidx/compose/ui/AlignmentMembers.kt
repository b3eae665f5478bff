/* Adapter: shrunk names of members of Compose UI's Alignment companion. */
package androidx.compose.ui

fun Alignment.Companion.i(): Alignment.Vertical = CenterVertically

val Alignment.Companion.a: Alignment.Companion get() = this

fun Alignment.Companion.g(): Alignment.Horizontal = CenterHorizontally
