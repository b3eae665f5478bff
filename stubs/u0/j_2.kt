/* Adapter: u0.j_2 is Compose runtime's ComposablesKt under its shrunk name: c is invalidApplier. */
package u0

import c1.PublishedCompose

object j_2 {
    fun c() = PublishedCompose.invalidApplier()
}
