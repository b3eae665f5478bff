/* Adapter: shrunk name of Compose UI's Modifier companion (the empty Modifier). */
package androidx.compose.ui

val Modifier.Companion.a_5: Modifier get() = this
