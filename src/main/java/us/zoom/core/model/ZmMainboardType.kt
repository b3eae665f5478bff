package us.zoom.core.model

/** The process a main board runs in: the app's own (PT) or the meeting's (conference). */
enum class ZmMainboardType {
    PT,
    CONF,
}
