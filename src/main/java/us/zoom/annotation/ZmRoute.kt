package us.zoom.annotation

/** Names a module service: its route, its group and the interface it is found under. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ZmRoute(val path: String, val group: String = "", val name: String = "")
