/* Adapter: androidx.compose.runtime.c_2 is Compose runtime's composition tracing (ComposerKt) under its shrunk name. */
package androidx.compose.runtime

object c_2 {
    fun I(): Boolean = isTraceInProgress()

    fun U(key: Int, dirty1: Int, dirty2: Int, info: String) = traceEventStart(key, dirty1, dirty2, info)

    fun T() = traceEventEnd()
}
