/* Adapter: gp.j0_2 is Kotlin's Unit under its shrunk name; a is its instance. */
package gp

typealias j0_2 = Unit

val Unit.a: Unit get() = Unit
