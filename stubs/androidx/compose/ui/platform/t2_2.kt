/* Adapter: androidx.compose.ui.platform.t2_2 is Compose UI's ViewConfiguration under its shrunk name. */
package androidx.compose.ui.platform

typealias t2_2 = ViewConfiguration
