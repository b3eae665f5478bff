package us.zoom.proguard

import android.app.Dialog
import android.graphics.Rect
import com.google.android.material.dialog.InsetDialogOnTouchListener

/** Cancels [dialog] on a touch outside its [insets]. */
class OutsideTouchListener(dialog: Dialog, insets: Rect) : InsetDialogOnTouchListener(dialog, insets)
