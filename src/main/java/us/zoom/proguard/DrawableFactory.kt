/*
 * Builds a RippleDrawable over the normal drawable, rippling in the single pressed color within
 * the optional mask.
 */
package us.zoom.proguard

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable

object DrawableFactory {
    /** [normal], with [pressedColor] shown while pressed. */
    fun createPressedStateDrawable(pressedColor: Int, normal: Drawable, mask: Drawable?): Drawable =
        RippleDrawable(ColorStateList.valueOf(pressedColor), normal, mask)
}
