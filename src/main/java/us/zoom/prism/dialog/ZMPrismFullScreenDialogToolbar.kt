/*
 * Lays out a horizontal bar with a text-style close button at the start and a confirm button at
 * the far end.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import us.zoom.prism.R

/** The top bar of a full-screen sheet or dialog: a close button and a confirm button. */
open class ZMPrismFullScreenDialogToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val btnClose: View = Button(context, null, 0, com.google.android.material.R.style.Widget_Material3_Button_TextButton)
        .apply { setText(R.string.zm_prism_close) }
    val btnConfirm: View = Button(context, null, 0, com.google.android.material.R.style.Widget_Material3_Button_TextButton)
        .apply { setText(R.string.zm_prism_confirm) }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(btnClose)
        // This spacer has zero width and a weight of 1. It takes all leftover width, which pushes
        // the confirm button to the end.
        addView(View(context), LayoutParams(0, 0, 1f))
        addView(btnConfirm)
    }
}
