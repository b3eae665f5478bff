package us.zoom.proguard

/** A tip to show: its name (the tag it is shown under), how long it stays (0: until dismissed) and its message. */
class TipMessageInfo private constructor(val name: String, val duration: Long, val message: String?) {
    class Builder(private val name: String, private val duration: Long) {
        private var message: String? = null

        fun setMessage(message: String) = apply { this.message = message }

        fun build() = TipMessageInfo(name, duration, message)
    }
}
