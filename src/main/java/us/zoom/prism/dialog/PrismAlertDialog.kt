/*
 * A dialog built on AppCompatDialog that hands its content (title, message, buttons, list and
 * custom view) to a ZMPrismDialogController. The controller is created over the dialog's window at
 * construction, and its content is installed in onCreate. The listener setters adapt the Prism
 * listener interfaces into the platform dialog listeners, always reporting this dialog rather than
 * the platform's DialogInterface. The companion's obtainInsets reads the background insets from
 * the theme and is used on its own, without an instance.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ListView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import us.zoom.prism.R
import us.zoom.proguard.DimensionUtils

class PrismAlertDialog(context: Context, themeResId: Int = 0) : AppCompatDialog(
    context,
    themeResId,
),
    DialogInterface {

    companion object {

        /**
         * Returns the background insets as a Rect whose left holds the start value and whose right
         * holds the end value, with start and end swapped for right-to-left layouts.
         */
        fun obtainInsets(
            context: Context,
            @AttrRes defStyleAttr: Int,
            @StyleRes defStyleRes: Int,
        ): Rect {
            // With a null AttributeSet, values come only from the theme attribute defStyleAttr and
            // the fallback style defStyleRes.
            val a = context.obtainStyledAttributes(
                null,
                R.styleable.ZMPrismDialog, defStyleAttr, defStyleRes
            )
            // Unset horizontal insets default to 24dp and unset vertical ones to 80dp, converted
            // to pixels through DimensionUtils.dpToPx.
            var insetStart = a.getDimensionPixelSize(
                R.styleable.ZMPrismDialog_prismBackgroundInsetStart,
                DimensionUtils.dpToPx(context, 24f),
            )
            var insetTop =
                a.getDimensionPixelSize(
                    R.styleable.ZMPrismDialog_prismBackgroundInsetTop,
                    DimensionUtils.dpToPx(context, 80f),
                )
            var insetEnd = a.getDimensionPixelSize(
                R.styleable.ZMPrismDialog_prismBackgroundInsetEnd,
                DimensionUtils.dpToPx(context, 24f),
            )
            var insetBottom =
                a.getDimensionPixelSize(
                    R.styleable.ZMPrismDialog_prismBackgroundInsetBottom,
                    DimensionUtils.dpToPx(context, 80f),
                )
            // The TypedArray is released once all four values are read, and it must not be touched
            // afterwards.
            a.recycle()
            val isRtl =
                context.getResources().getConfiguration().layoutDirection == View.LAYOUT_DIRECTION_RTL
            // In RTL, start 10 and end 30 give Rect(30, top, 10, bottom), so the start inset ends
            // up on the physical right.
            if (isRtl) {
                insetStart = insetEnd.also {
                    insetEnd = insetStart
                }
            }
            return Rect(insetStart, insetTop, insetEnd, insetBottom)
        }
    }

    private val controller: ZMPrismDialogController

    init {
        // The controller is created during construction, so setters called before show or onCreate
        // already reach it; the window must be non-null at this point.
        controller = ZMPrismDialogController(getContext(), this, getWindow()!!)
    }

    fun getButton(whichButton: Int): Button? {
        return controller.getButton(whichButton)
    }

    /**
     * @return The [ZMPrismDialogController] for this dialog.
     */
    fun getController(): ZMPrismDialogController {
        return controller
    }

    fun getListView(): ListView? {
        return controller.getListView()
    }

    /**
     * The Message-based overload passes no click listener, and the listener overload below passes
     * no Message.
     */
    fun setButton(whichButton: Int, text: CharSequence?, msg: Message?) {
        controller.setButton(whichButton, text, null, msg)
    }

    /**
     * Set the view to display in the dialog.
     */
    fun setView(view: View) {
        controller.setView(view)
    }

    fun setButton(
        whichButton: Int,
        text: CharSequence?,
        listener: PrismDialogInterface.OnClickListener?,
    ) {
        controller.setButton(whichButton, text, listener, null)
    }

    fun setCustomTitle(customTitleView: View?) {
        controller.setCustomTitle(customTitleView)
    }

    /**
     * Sets the message to display.
     *
     * @param message The message text to be displayed.
     */
    fun setMessage(message: CharSequence?) {
        controller.setMessage(message)
    }

    private fun dispatchCancel(listener: PrismDialogInterface.OnCancelListener,
                               dialog: PrismAlertDialog,
                               di: DialogInterface) {
        listener.onCancel(dialog)
    }

    private fun dispatchDismiss(listener: PrismDialogInterface.OnDismissListener, dialog: PrismAlertDialog,
                                di: DialogInterface
    ) {
        listener.onDismiss(dialog)
    }

    private fun dispatchKey(listener: PrismDialogInterface.OnKeyListener,
                            dialog: PrismAlertDialog,
                            di: DialogInterface,
                            keyCode: Int,
                            event: KeyEvent,
    ): Boolean {
        return listener.onKey(dialog, keyCode, event)
    }

    /**
     * Content is installed only after the base onCreate has run, so the controller sees all
     * setters called before the dialog is shown.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller.installContent()
    }

    /**
     * A non-null listener is wrapped in a platform lambda that hands this dialog to it, while null
     * clears the platform listener.
     */
    fun setOnCancelListener(listener: PrismDialogInterface.OnCancelListener?) {
        listener?.let {
            super.setOnCancelListener { di ->
                dispatchCancel(listener, this, di)
            }
        } ?: super.setOnCancelListener(null)
    }

    fun setOnDismissListener(listener: PrismDialogInterface.OnDismissListener?) {
        listener?.let {
            super.setOnDismissListener { di ->
                dispatchDismiss(listener, this, di)
            }
        } ?: super.setOnDismissListener(null)
    }

    /**
     * The listener's Boolean result is returned to the platform, so returning true consumes the
     * key event.
     */
    fun setOnKeyListener(listener: PrismDialogInterface.OnKeyListener?) {
        listener?.let {
            super.setOnKeyListener { di, keyCode, event ->
                dispatchKey(listener, this, di, keyCode, event)
            }
        } ?: super.setOnKeyListener(null)
    }

    /**
     * Sets both the window title and the controller's own title view.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        controller.setTitle(title)
    }

}
