/*
 * Wraps a drawable so it draws inset by each side of the given rect.
 */
package us.zoom.proguard

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable

object ElevationBackgroundUtils {
    fun createInsetDrawable(drawable: Drawable, insets: Rect): Drawable =
        InsetDrawable(drawable, insets.left, insets.top, insets.right, insets.bottom)
}
