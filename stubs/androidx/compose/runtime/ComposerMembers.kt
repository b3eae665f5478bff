/* Adapter: shrunk names of members of Compose runtime's Composer. */
@file:OptIn(InternalComposeApi::class)

package androidx.compose.runtime

fun Composer.b(): Boolean = skipping

fun Composer.l() = skipToGroupEnd()

fun Composer.G(key: Int) = startReplaceableGroup(key)

fun Composer.S() = endReplaceableGroup()

fun <T> Composer.O(local: CompositionLocal<T>): T = consume(local)

fun Composer.x(): Applier<*> = applier

fun Composer.j() = startReusableNode()

fun Composer.v(): Boolean = inserting

fun <T> Composer.N(factory: () -> T) = createNode(factory)

fun Composer.f() = useNode()

fun Composer.M() = disableReusing()

fun Composer.h() = endNode()

fun Composer.p(value: Any?): Boolean = changed(value)

fun Composer.H(): Any? = rememberedValue()

fun Composer.B(value: Any?) = updateRememberedValue(value)

val Composer.Companion.a: Composer.Companion get() = this

fun Composer.Companion.a(): Any = Empty
