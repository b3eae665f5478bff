/*
 * Adapters: ConstraintLayout-Compose under shrunk names, as compiled callers reach it: l_2 the
 * layout scope, f_2 a reference, e_2 the constrain scope, v_2/a0_2 the anchor links, t_2 Dimension,
 * x_2 the measurer, z_2 its design-info semantics, j_2 the inline layout's measure policy. Each
 * hands on to the library's public API (1.1.1), where the measurer, the inline layout's measure
 * policy and the helpers' hash are internal: a nested layout runs as the public ConstraintLayout
 * (see z1.x_2.a), which measures, tracks its helpers and sets its design info itself. Dp comes in
 * its packed Float form.
 */
package w2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable

/** A layout scope; a compiled nested layout gets the public layout's scope when that layout runs. */
class l_2() {
    lateinit var scope: ConstraintLayoutScope

    constructor(scope: ConstraintLayoutScope) : this() { this.scope = scope }

    /** The public layout compares its helpers itself, so the compiled comparison sees no change. */
    fun e() = 0
    fun f() = scope.reset()
    fun j() = Refs(scope.createRefs())
    fun c(fraction: Float) = scope.createGuidelineFromTop(fraction)
    fun h(modifier: Modifier, ref: f_2, block: (e_2) -> Unit) = with(scope) { modifier.constrainAs(ref.ref) { block(e_2(this)) } }

    class Refs(private val refs: ConstraintLayoutScope.ConstrainedLayoutReferences) {
        fun a() = f_2(refs.component1())
        fun b() = f_2(refs.component2())
        fun c() = f_2(refs.component3())
        fun d() = f_2(refs.component4())
        fun e() = f_2(refs.component5())
        fun f() = f_2(refs.component6())
        fun g() = f_2(refs.component7())
    }
}

class f_2(val ref: ConstrainedLayoutReference) {
    fun a() = ref.bottom
    fun b() = ref.end
    fun d() = ref.start
    fun e() = ref.top
}

class e_2(private val scope: ConstrainScope) {
    fun b() = scope.bottom
    fun c() = scope.end
    fun e() = f_2(scope.parent)
    fun f() = scope.start
    fun g() = scope.top
    fun h(height: Dimension) { scope.height = height }
    fun i(width: Dimension) { scope.width = width }
}

object i_2 {
    typealias b_2 = ConstraintLayoutBaseScope.HorizontalAnchor
    typealias c_2 = ConstraintLayoutBaseScope.VerticalAnchor
}

/** linkTo with its default mask: bit 1 takes the default margin, bit 2 the default gone margin. */
object v_2 {
    object a_2 {
        fun a(anchorable: HorizontalAnchorable, anchor: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Float, goneMargin: Float, defaults: Int, marker: Any?) =
            anchorable.linkTo(anchor, Dp(if (defaults and 2 != 0) 0f else margin), Dp(if (defaults and 4 != 0) 0f else goneMargin))
    }
}

object a0_2 {
    object a_2 {
        fun a(anchorable: VerticalAnchorable, anchor: ConstraintLayoutBaseScope.VerticalAnchor, margin: Float, goneMargin: Float, defaults: Int, marker: Any?) =
            anchorable.linkTo(anchor, Dp(if (defaults and 2 != 0) 0f else margin), Dp(if (defaults and 4 != 0) 0f else goneMargin))
    }
}

object t_2 {
    val a_5: t_2 get() = this
    fun a() = Dimension.fillToConstraints
    fun b() = Dimension.wrapContent
    fun c(value: Float) = Dimension.value(Dp(value))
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
