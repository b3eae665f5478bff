package us.zoom.prism.dialog

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.view.ViewCompat
import us.zoom.prism.R
import us.zoom.proguard.ElevationBackgroundUtils
import us.zoom.proguard.OutsideTouchListener
import us.zoom.proguard.RoundedRectDrawable
import us.zoom.proguard.ThemeContextUtils

/**
 * Collects dialog settings in AlertParams; nothing is built until create() or show(). Each setter
 * returns this for chaining. A later call to the same setter overwrites the earlier value.
 */
open class PrismDialogBuilder @JvmOverloads constructor(context: Context, @StyleRes style: Int = 0) {

    private val params: ZMPrismDialogController.AlertParams
    private var themeResId = 0
    private val insets: Rect
    private val elevationOverlay: RoundedRectDrawable

    init {
        themeResId = resolveStyle(context, style)
        params = ZMPrismDialogController.AlertParams(context)
        // The overlay and insets are resolved once, from the builder's context, with the
        // ZMPrismDialogStyle attribute and the ZMPrismAlertDialog fallback. Every dialog made by
        // this builder reuses them.
        elevationOverlay = RoundedRectDrawable(
            context,
            null,
            dialogStyleAttr,
            alertDialogStyle,
        )
        elevationOverlay.initializeElevationOverlay(context)
        // The insets are shared by the window background and the outside-touch listener in
        // create(), so both use the same boundary.
        insets = PrismAlertDialog.obtainInsets(context, dialogStyleAttr, alertDialogStyle)
    }

    companion object {
        private val dialogStyleAttr = R.attr.ZMPrismDialogStyle
        private val alertDialogStyle = R.style.ZMPrismAlertDialog
    }

    private fun resolveStyle(context: Context, styleResId: Int): Int {
        var style = styleResId
        // Android resource IDs carry a nonzero package byte in the top 8 bits. A value like
        // 0x7f0f0123 is kept, while 0 (the default) is replaced by the theme's ZMPrismDialogStyle.
        // ushr keeps the test unsigned for IDs with the high bit set.
        if ((style ushr 24 and 0xff) < 0x01) {
            val outValue = TypedValue()
            // If the theme does not define the attribute, resourceId stays 0.
            context.theme.resolveAttribute(R.attr.ZMPrismDialogStyle, outValue, true)
            style = outValue.resourceId
        }
        return style
    }

    open fun setCancelable(cancelable: Boolean): PrismDialogBuilder {
        params.setCancelable(cancelable)
        return this
    }

    open fun setOnCancelListener(onCancelListener: PrismDialogInterface.OnCancelListener): PrismDialogBuilder {
        params.setOnCancelListener(onCancelListener)
        return this
    }

    open fun setOnDismissListener(onDismissListener: PrismDialogInterface.OnDismissListener): PrismDialogBuilder {
        params.setOnDismissListener(onDismissListener)
        return this
    }

    open fun setOnKeyListener(onKeyListener: PrismDialogInterface.OnKeyListener): PrismDialogBuilder {
        params.setOnKeyListener(onKeyListener)
        return this
    }

    /**
     * The string is resolved immediately with the builder's context. An unknown id throws
     * Resources.NotFoundException here, not at create().
     */
    open fun setTitle(@StringRes titleId: Int): PrismDialogBuilder {
        params.setTitle(params.getContext().getText(titleId))
        return this
    }

    open fun setTitle(title: CharSequence): PrismDialogBuilder {
        params.setTitle(title)
        return this
    }

    open fun setCustomTitle(customTitleView: View): PrismDialogBuilder {
        params.setCustomTitleView(customTitleView)
        return this
    }

    open fun setMessage(@StringRes messageId: Int): PrismDialogBuilder {
        params.setMessage(params.getContext().getText(messageId))
        return this
    }

    open fun setMessage(message: CharSequence): PrismDialogBuilder {
        params.setMessage(message)
        return this
    }

    open fun setIcon(@DrawableRes iconId: Int): PrismDialogBuilder {
        params.setIconId(iconId)
        return this
    }

    open fun setPositiveButton(@StringRes textId: Int, listener: PrismDialogInterface.OnClickListener?): PrismDialogBuilder {
        params.setPositiveButtonText(params.getContext().getText(textId))
        params.setPositiveButtonListener(listener)
        return this
    }

    open fun setPositiveButton(text: CharSequence, listener: PrismDialogInterface.OnClickListener?): PrismDialogBuilder {
        params.setPositiveButtonText(text)
        params.setPositiveButtonListener(listener)
        return this
    }

    open fun setNegativeButton(@StringRes textId: Int, listener: PrismDialogInterface.OnClickListener?): PrismDialogBuilder {
        params.setNegativeButtonText(params.getContext().getText(textId))
        params.setNegativeButtonListener(listener)
        return this
    }

    open fun setNegativeButton(text: CharSequence, listener: PrismDialogInterface.OnClickListener?): PrismDialogBuilder {
        params.setNegativeButtonText(text)
        params.setNegativeButtonListener(listener)
        return this
    }

    open fun setNeutralButton(@StringRes textId: Int, listener: PrismDialogInterface.OnClickListener?): PrismDialogBuilder {
        params.setNeutralButtonText(params.getContext().getText(textId))
        params.setNeutralButtonListener(listener)
        return this
    }

    open fun setNeutralButton(text: CharSequence, listener: PrismDialogInterface.OnClickListener?): PrismDialogBuilder {
        params.setNeutralButtonText(text)
        params.setNeutralButtonListener(listener)
        return this
    }

    open fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener): PrismDialogBuilder {
        params.setOnItemSelectedListener(listener)
        return this
    }

    open fun create(): PrismAlertDialog {
        // The theme is applied twice: once to the wrapped context and once to the dialog
        // constructor.
        val dialog = PrismAlertDialog(
            ThemeContextUtils.wrapContext(
                params.getContext(), // Context
                null, // Attributes
                0, // Default style attribute
                themeResId
            ),
            themeResId
        )
        // Params go into the controller before the dialog is shown. The controller installs its
        // content in onCreate, so it sees them.
        params.apply(dialog.getController())
        dialog.setCancelable(params.isCancelable())
        // On the platform Dialog, setCanceledOnTouchOutside(true) also makes the dialog
        // cancelable. That is why it is only called when cancelable is already true.
        if (params.isCancelable()) {
            dialog.setCanceledOnTouchOutside(true)
        }
        // Null is passed through here, which clears any platform cancel or dismiss listener.
        dialog.setOnCancelListener(params.getOnCancelListener())
        dialog.setOnDismissListener(params.getOnDismissListener())
        // The key listener is only replaced when one was supplied.
        if (params.getOnKeyListener() != null) {
            dialog.setOnKeyListener(params.getOnKeyListener())
        }
        // Without a window, the dialog is returned without the inset background or touch handling.
        val window = dialog.window ?: return dialog
        val dialogView = window.decorView
        // The overlay takes the decor view's elevation at creation time. A later elevation change
        // is not picked up.
        elevationOverlay.setElevation(ViewCompat.getElevation(dialogView))
        window.setBackgroundDrawable(
            ElevationBackgroundUtils.createInsetDrawable(elevationOverlay, insets)
        )
        // The touch listener receives the same insets as the background drawable.
        dialogView.setOnTouchListener(OutsideTouchListener(dialog, insets))
        return dialog
    }

    /**
     * Creates a [PrismAlertDialog] with the arguments supplied to this builder and
     * immediately displays it.
     */
    open fun show(): PrismAlertDialog {
        // Each call builds a new dialog, so calling show() twice gives two dialogs.
        val dialog = create()
        dialog.show()
        return dialog
    }

    /**
     * Set a list of items to be displayed in the dialog as the content, you will be notified of the
     * selected item via the supplied listener. This should be an array type, i.e. R.array.foo.
     * The list has a single checked item.
     *
     * @param itemsId the items to be displayed.
     * @param checkedItem specifies which item is checked.
     * @param listener the listener to be called when an item is clicked.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    open fun setSingleChoiceItems(
        itemsId: Int,
        checkedItem: Int,
        listener: PrismDialogInterface.OnClickListener?,
    ): PrismDialogBuilder {
        // getTextArray throws Resources.NotFoundException for an id that is not an array resource.
        params.setItems(params.getContext().getResources().getTextArray(itemsId))
        params.setOnClickListener(listener)
        params.setCheckedItem(checkedItem)
        params.setSingleChoice(true)
        return this
    }

    /**
     * Set a list of items to be displayed in the dialog as the content. This should be an array type i.e. R.array.foo
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    open fun setItems(itemsId: Int, listener: PrismDialogInterface.OnClickListener?): PrismDialogBuilder {
        params.setItems(params.getContext().getResources().getTextArray(itemsId))
        params.setOnClickListener(listener)
        return this
    }

    /**
     * Set a list of items to be displayed in the dialog as the content. You will be notified of the
     * selected item via the supplied listener.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    open fun setItems(items: Array<CharSequence?>, listener: PrismDialogInterface.OnClickListener?): PrismDialogBuilder {
        params.setItems(items)
        params.setOnClickListener(listener)
        return this
    }

    /**
     * Set a list of items to be displayed in the dialog as the content, you will be notified of the
     * selected item via the supplied listener. The list has a single checked item.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    open fun setSingleChoiceItems(items: Array<CharSequence?>,
                             checkedItem: Int, listener: PrismDialogInterface.OnClickListener?): PrismDialogBuilder {
        params.setItems(items)
        params.setOnClickListener(listener)
        params.setCheckedItem(checkedItem)
        params.setSingleChoice(true)
        return this
    }

    /**
     * Set a list of items, which are supplied by the given [ListAdapter], to be
     * displayed in the dialog as the content, you will be notified of the
     * selected item via the supplied listener. The list has a single checked item.
     *
     * @param adapter The [ListAdapter] to supply the list of items
     * @param checkedItem specifies which item is checked.
     * @param listener notified when an item on the list is clicked.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    open fun setSingleChoiceAdapter(
        adapter: ListAdapter,
        checkedItem: Int, listener: PrismDialogInterface.OnClickListener?,
    ): PrismDialogBuilder {
        params.setAdapter(adapter)
        params.setOnClickListener(listener)
        params.setCheckedItem(checkedItem)
        params.setSingleChoice(true)
        return this
    }

    open fun setAdapter(adapter: ListAdapter, listener: PrismDialogInterface.OnClickListener?): PrismDialogBuilder {
        params.setAdapter(adapter)
        params.setOnClickListener(listener)
        return this
    }

    /**
     * Set a list of items to be displayed in the dialog as the content, you will be notified of the
     * selected item via the supplied listener. The list can have several checked items.
     *
     * @param itemsId the items to be displayed.
     * @param checkedItems specifies which items are checked.
     * @param listener notified when an item on the list is clicked.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    open fun setMultiChoiceItems(
        itemsId: Int,
        checkedItems: BooleanArray?,
        listener: PrismDialogInterface.OnMultiChoiceClickListener?,
    ): PrismDialogBuilder {
        params.setItems(params.getContext().getResources().getTextArray(itemsId))
        params.setOnCheckboxClickListener(listener)
        // A null checkedItems array is passed through as-is.
        params.setCheckedItems(checkedItems)
        params.setMultiChoice(true)
        return this
    }

    /**
     * Set a list of items to be displayed in the dialog as the content, you will be notified of the
     * selected item via the supplied listener. The list can have several checked items.
     *
     * @param items the text of the items to be displayed in the list.
     * @param checkedItems specifies which items are checked.
     * @param listener notified when an item on the list is clicked.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    open fun setMultiChoiceItems(
        items: Array<CharSequence?>, checkedItems: BooleanArray?,
        listener: PrismDialogInterface.OnMultiChoiceClickListener?,
    ): PrismDialogBuilder {
        params.setItems(items)
        params.setOnCheckboxClickListener(listener)
        params.setCheckedItems(checkedItems)
        params.setMultiChoice(true)
        return this
    }

    /**
     * setView and setViewResource exclude each other; the last call wins. Layout id 0 means no
     * layout resource.
     */
    open fun setView(view: View?): PrismDialogBuilder {
        params.setView(view)
        params.setViewLayoutResId(0)
        return this
    }

    open fun setViewResource(layoutId: Int): PrismDialogBuilder {
        // The view is cleared so the layout id is the only source of content.
        params.setView(null)
        params.setViewLayoutResId(layoutId)
        return this
    }

}
