/*
 * Adapters: ConstraintLayout-Compose under shrunk names, as compiled callers reach it: l_2 the
 * layout scope, x_2 the measurer, z_2 its design-info semantics, j_2 the inline layout's measure
 * policy. Each hands on to the library's public API (1.1.1), where the measurer, the inline
 * layout's measure policy and the helpers' hash are internal: a nested layout runs as the public
 * ConstraintLayout (see z1.x_2.a), which measures, tracks its helpers and sets its design info
 * itself.
 */
package w2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

/** A layout scope; a compiled nested layout gets the public layout's scope when that layout runs. */
class l_2() {
    lateinit var scope: ConstraintLayoutScope

    constructor(scope: ConstraintLayoutScope) : this() { this.scope = scope }

    /** The public layout compares its helpers itself, so the compiled comparison sees no change. */
    fun e() = 0
    fun f() = scope.reset()
    fun j() = Refs(scope.createRefs())
    fun c(fraction: Float) = scope.createGuidelineFromTop(fraction)
    fun h(modifier: Modifier, ref: ConstrainedLayoutReference, block: (ConstrainScope) -> Unit) = with(scope) { modifier.constrainAs(ref, block) }

    class Refs(private val refs: ConstraintLayoutScope.ConstrainedLayoutReferences) {
        fun a() = refs.component1()
        fun b() = refs.component2()
        fun c() = refs.component3()
        fun d() = refs.component4()
        fun e() = refs.component5()
        fun f() = refs.component6()
        fun g() = refs.component7()
    }
}

/** The measurer's place in a compiled nested layout; the public layout keeps its own. */
class x_2

object z_2 {
    fun a(receiver: SemanticsPropertyReceiver, measurer: x_2) {}
}

object j_2 {
    /** The inline layout over [scope] at [optimizationLevel]; z1.x_2.a runs it. */
    fun f(optimizationLevel: Int, scope: l_2, remeasureRequester: MutableState<Boolean>, measurer: x_2, composer: Composer, changed: Int) =
        Policy(optimizationLevel, scope)

    class Policy(val optimizationLevel: Int, val scope: l_2) {
        fun a() = this
        fun b(): () -> Unit = {}
    }
}
