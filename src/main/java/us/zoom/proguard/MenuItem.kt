package us.zoom.proguard

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** A row of a Prism popup menu. */
data class MenuItem(
    val title: CharSequence?,
    val leadingIcon: Icon? = null,
    val trailingIcon: Icon? = null,
    val isEnabled: Boolean = true,
) {
    /** A menu icon: a drawable resource, with what a screen reader says for it. */
    data class Icon(@DrawableRes val resId: Int, val contentDescription: CharSequence? = null) {
        fun getDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, resId)
    }
}
