package us.zoom.proguard

import java.io.File

object PathUtils {
    /** True for the path of a file that exists and can be read. */
    fun isValidPath(path: String?): Boolean = !path.isNullOrEmpty() && File(path).let { it.isFile && it.canRead() }
}
