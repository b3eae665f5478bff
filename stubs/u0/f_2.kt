/* Adapter: u0.f_2 is Compose runtime's Applier under its shrunk name. */
package u0

typealias f_2<N> = androidx.compose.runtime.Applier<N>
