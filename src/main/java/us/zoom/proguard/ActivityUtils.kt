/*
 * Walks a context's chain of wrappers down to the activity it belongs to, returning null when none
 * is found.
 */
package us.zoom.proguard

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityUtils {
    fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
