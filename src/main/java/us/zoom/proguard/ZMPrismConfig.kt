package us.zoom.proguard

/** The Prism widgets' settings for this app. */
class ZMPrismConfig private constructor() {
    /** The app does not apply the system's dynamic colours, so Prism tints its own surfaces. */
    fun isDynamicColorEnabled(): Boolean = false

    companion object {
        private val instance = ZMPrismConfig()

        fun getInstance() = instance
    }
}
