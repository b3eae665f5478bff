package us.zoom.component.blbase.blcore.ipc.platform

/** Messages from the main app to the meeting, held until the meeting's service is connected. */
class PT2MeetingIPCPort private constructor() {
    private val buffered = ArrayList<Runnable>()

    fun post(message: Runnable) = synchronized(buffered) { buffered.add(message) }

    fun flushAllBufferedMessage() {
        val messages = synchronized(buffered) { buffered.toList().also { buffered.clear() } }
        messages.forEach { it.run() }
    }

    fun clearAllCachedMessages() = synchronized(buffered) { buffered.clear() }

    companion object {
        private val instance = PT2MeetingIPCPort()

        @JvmStatic
        fun getInstance() = instance
    }
}
