/* Adapter: h2.h0_2 is Compose UI's TextStyle under its shrunk name. */
package h2

typealias h0_2 = androidx.compose.ui.text.TextStyle
