/* Adapters: u0.g3_2 is Compose runtime's State, h1_2 MutableState, y2_2 its state factories (SnapshotStateKt), under shrunk names. */
package u0

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

typealias g3_2<T> = State<T>

typealias h1_2<T> = MutableState<T>

object y2_2 {
    /** mutableStateOf with its default mask: bit 1 takes the structural-equality policy. */
    fun <T> j(value: T, policy: SnapshotMutationPolicy<T>?, defaults: Int, marker: Any?): MutableState<T> =
        mutableStateOf(value, if (defaults and 2 != 0) structuralEqualityPolicy() else policy!!)
}
