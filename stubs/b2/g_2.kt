/* Adapter: b2.g_2 is Compose UI's ComposeUiNode companion (node factory and setters) under its shrunk name. */
package b2

import c1.PublishedCompose

object g_2 {
    val R2: g_2 get() = this

    fun a() = PublishedCompose.nodeConstructor()

    fun c() = PublishedCompose.setDensity()

    fun d() = PublishedCompose.setLayoutDirection()

    fun e() = PublishedCompose.setMeasurePolicy()
}
