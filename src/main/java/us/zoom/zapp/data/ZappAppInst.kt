package us.zoom.zapp.data

/** Where zApps run: the main app, or the meeting. */
enum class ZappAppInst {
    PT_INST,
    CONF_INST,
}
