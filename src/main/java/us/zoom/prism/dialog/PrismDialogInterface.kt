/*
 * Single-method listener types for a PrismAlertDialog, so Kotlin lambdas can be passed for them.
 * ZMPrismDialogController calls the click types and reads the other listeners from its
 * AlertParams.
 */
package us.zoom.prism.dialog

import android.view.KeyEvent

/** The listeners of a [PrismAlertDialog]; each receives the dialog itself. */
interface PrismDialogInterface {
    fun interface OnClickListener {
        /**
         * which is the DialogInterface button constant for a button click, or the row position for
         * a list click.
         */
        fun onClick(dialog: PrismAlertDialog, which: Int)
    }

    fun interface OnMultiChoiceClickListener {
        /**
         * isChecked is the row's state after the click has toggled it.
         */
        fun onClick(dialog: PrismAlertDialog, which: Int, isChecked: Boolean)
    }

    fun interface OnCancelListener {
        fun onCancel(dialog: PrismAlertDialog)
    }

    fun interface OnDismissListener {
        fun onDismiss(dialog: PrismAlertDialog)
    }

    fun interface OnKeyListener {
        fun onKey(dialog: PrismAlertDialog, keyCode: Int, event: KeyEvent): Boolean
    }
}
