package us.zoom.component.blbase.blcore

/** The app's business lines; each may run in its own process, named by [processExtName]. */
enum class IZmBusinessLine(val processExtName: String) {
    Meeting("meeting"),
}
