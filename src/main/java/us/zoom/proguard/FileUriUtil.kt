package us.zoom.proguard

import android.net.Uri
import java.io.File

object FileUriUtil {
    @JvmStatic
    fun toFileUri(path: String): Uri = Uri.fromFile(File(path))

    /** The text form of [uri] that image views load. */
    @JvmStatic
    fun toDisplayUri(uri: Uri): String = uri.toString()
}
