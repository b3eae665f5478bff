/* Adapter: shrunk names of members of Compose runtime's Composer. */
package androidx.compose.runtime

fun Composer.b(): Boolean = skipping

fun Composer.l() = skipToGroupEnd()
