/*
 * Init runs after LinearLayout has read its attributes, so any orientation given in layout XML
 * becomes vertical.
 */
package us.zoom.uicommon.widget.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A group of settings rows, stacked. */
class ZMSettingsCategory @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
