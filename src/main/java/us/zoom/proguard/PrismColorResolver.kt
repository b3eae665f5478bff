/*
 * Resolves colour state lists from resource ids through AppCompatResources, which honours the
 * given context's theme; instances come only from the factory method from.
 */
package us.zoom.proguard

import android.content.Context
import android.content.res.ColorStateList
import androidx.appcompat.content.res.AppCompatResources

/** Resolves Prism colour resources against a context's theme. */
class PrismColorResolver private constructor(private val context: Context) {
    fun getColorStateList(id: Int): ColorStateList? = AppCompatResources.getColorStateList(context, id)

    companion object {
        fun from(context: Context) = PrismColorResolver(context)
    }
}
