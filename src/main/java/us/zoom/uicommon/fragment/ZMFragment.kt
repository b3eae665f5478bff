package us.zoom.uicommon.fragment

/** The app's fragment with its permission requests. */
open class ZMFragment : ZmBaseFragment() {
    @Suppress("DEPRECATION")
    fun zm_requestPermissions(permissions: Array<String>, requestCode: Int) {
        requestPermissions(permissions, requestCode)
    }
}
