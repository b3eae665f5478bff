/* Adapter: z1.x_2 is Compose UI's Layout functions (LayoutKt) under its shrunk name: b is materializerOf, a MultiMeasureLayout. */
package z1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import c1.PublishedCompose
import c1.compose
import w2.j_2

object x_2 {
    fun b(modifier: Modifier) = PublishedCompose.materializerOf(modifier)

    /** The layout that compiled ConstraintLayout code measures with [policy]: the public ConstraintLayout over the policy's scope. */
    fun a(modifier: Modifier, content: (Composer, Int) -> Unit, policy: j_2.Policy, composer: Composer, changed: Int, defaults: Int) = compose(composer) {
        ConstraintLayout(modifier, policy.optimizationLevel) {
            policy.scope.scope = this
            content(currentComposer, 0)
        }
    }
}
