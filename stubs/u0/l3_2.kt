/* Adapter: u0.l3_2 is Compose runtime's Updater under its shrunk name: a wraps a Composer, c sets a node value. */
package u0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

object l3_2 {
    fun a(composer: Composer): Composer = composer

    fun <T, V> c(updater: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(updater).set(value, block)
}
