package us.zoom.proguard

/** Runs once a preloaded view is handed to the activity that shows it. */
fun interface AttachCallback {
    fun onAttached()
}
