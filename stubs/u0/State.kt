/* Adapter: u0.y2_2 is Compose runtime's state factories (SnapshotStateKt) under its shrunk name. */
package u0

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object y2_2 {
    /** mutableStateOf with its default mask: bit 1 takes the structural-equality policy. */
    fun <T> j(value: T, policy: SnapshotMutationPolicy<T>?, defaults: Int, marker: Any?): MutableState<T> =
        mutableStateOf(value, if (defaults and 2 != 0) structuralEqualityPolicy() else policy!!)
}
