package us.zoom.component.blbase.blcore.messenger

/** Where a business line's message is handled: on the caller, the main thread or a worker. */
enum class IZmBusinessLineThreadMode {
    Unspecified,
    Main,
    Worker,
}
