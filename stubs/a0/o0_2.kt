/* Adapter: a0.o0_2 is Compose foundation's RowScope under its shrunk name. */
package a0

typealias o0_2 = androidx.compose.foundation.layout.RowScope
