/*
 * Wraps a context in the Material theme overlay that a view's attributes and default style name,
 * for a widget to build its views with.
 */
package us.zoom.proguard

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.theme.overlay.MaterialThemeOverlay

object ThemeContextUtils {
    fun wrapContext(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): Context =
        MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes)
}
