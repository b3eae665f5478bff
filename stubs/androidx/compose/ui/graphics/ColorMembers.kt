/* Adapter: shrunk name of a member of Compose UI's Color companion: h is Unspecified. */
package androidx.compose.ui.graphics

fun Color.Companion.h(): Color = Unspecified
