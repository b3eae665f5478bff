/* Adapter: c1.c_2 is Compose runtime's ComposableLambda factory (ComposableLambdaKt) under its shrunk name. */
package c1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object c_2 {
    fun b(composer: Composer, key: Int, tracked: Boolean, block: Any): ComposableLambda =
        composableLambda(composer, key, tracked, block)

    fun c(key: Int, tracked: Boolean, block: Any): ComposableLambda = composableLambdaInstance(key, tracked, block)
}
