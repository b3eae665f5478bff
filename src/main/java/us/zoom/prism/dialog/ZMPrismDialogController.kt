/*
 * AlertParams collects what a builder sets, and apply copies it into a controller, building a
 * ListView when items or an adapter were given. installContent then lays out one vertical
 * LinearLayout: the header, then the scrolling message, the list, the custom view and the button
 * bar, and sets it as the dialog's content. Every setter except setTitle and setMessage has effect
 * only when called before installContent, because they are read only there. Buttons exist only
 * after installContent, and clicking any of them dismisses the dialog.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.R as MaterialR
import us.zoom.proguard.DimensionUtils

/** Holds and lays out a [PrismAlertDialog]'s title, message, list, custom view and buttons. */
class ZMPrismDialogController(private val context: Context, internal val dialog: PrismAlertDialog, window: Window) {
    /**
     * What one button needs: its label, the listener and a Message that is sent on click.
     */
    private class ButtonSpec(val text: CharSequence?, val listener: PrismDialogInterface.OnClickListener?, val msg: Message?)

    private var title: CharSequence? = null
    /**
     * Exists only when installContent built the header from title. It stays null with a custom
     * title or with no title.
     */
    private var titleView: TextView? = null
    private var customTitleView: View? = null
    /**
     * 0 means no icon.
     */
    private var iconId = 0
    private var message: CharSequence? = null
    /**
     * Exists only when a message was set before installContent.
     */
    private var messageView: TextView? = null
    /**
     * Only one of view and viewLayoutResId is in use at a time, and the setter called last wins.
     */
    private var view: View? = null
    private var viewLayoutResId = 0
    private var listView: ListView? = null
    /**
     * Keyed by DialogInterface button constant, so setting the same button twice keeps the latest
     * spec. installContent reads these keys in its own fixed order.
     */
    private val buttonSpecs = LinkedHashMap<Int, ButtonSpec>()
    /**
     * Filled by installContent with the buttons actually created.
     */
    private val buttons = HashMap<Int, Button>()

    /**
     * Null before installContent, and null for a button whose label was null or empty.
     */
    fun getButton(which: Int): Button? = buttons[which]

    fun getListView(): ListView? = listView

    fun setButton(which: Int, text: CharSequence?, listener: PrismDialogInterface.OnClickListener?, msg: Message?) {
        buttonSpecs[which] = ButtonSpec(text, listener, msg)
    }

    fun setView(view: View) {
        this.view = view
        viewLayoutResId = 0
    }

    fun setViewLayoutResId(layoutResId: Int) {
        view = null
        viewLayoutResId = layoutResId
    }

    /**
     * When non-null, it replaces the built header in installContent, so title and icon are not
     * shown.
     */
    fun setCustomTitle(customTitleView: View?) {
        this.customTitleView = customTitleView
    }

    fun setIcon(iconId: Int) {
        this.iconId = iconId
    }

    fun setMessage(message: CharSequence?) {
        this.message = message
        // Updates the shown text only if installContent already made a message view. A message set
        // for the first time after installContent is stored but never shown.
        messageView?.text = message
    }

    fun setTitle(title: CharSequence?) {
        this.title = title
        // Like setMessage, this updates the screen only if a title view was built.
        titleView?.text = title
    }

    internal fun setListView(listView: ListView) {
        this.listView = listView
    }

    /** Builds the dialog's content from what was set; called once, when the dialog is created. */
    fun installContent() {
        // One 24 dp step sets the root padding. The bottom padding and the icon gap are half of
        // it: for example, 72 px at a density of 3 gives 36 px.
        val pad = DimensionUtils.dpToPx(context, 24f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad / 2)
        }
        // A custom title view is used as given. Otherwise a row of icon and title is built, but
        // only when a title exists; with neither, there is no header.
        val header = customTitleView ?: title?.let { text ->
            LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                // The icon appears only inside the built header, and only when iconId is nonzero.
                if (iconId != 0) addView(ImageView(context).apply { setImageResource(iconId); setPadding(0, 0, pad / 2, 0) })
                titleView = TextView(context).apply {
                    setTextAppearance(MaterialR.style.TextAppearance_Material3_HeadlineSmall)
                    this.text = text
                }
                addView(titleView)
            }
        }
        header?.let { root.addView(it) }
        message?.let {
            messageView = TextView(context).apply {
                setTextAppearance(MaterialR.style.TextAppearance_Material3_BodyMedium)
                text = it
                setPadding(0, pad / 2, 0, 0)
            }
            // The message sits in a ScrollView so that long text scrolls instead of pushing the
            // buttons off screen.
            root.addView(ScrollView(context).apply { addView(messageView) })
        }
        // Height 0 with weight 1 lets the list take the space left between the header and the
        // buttons.
        listView?.let { root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)) }
        (view ?: viewLayoutResId.takeIf { it != 0 }?.let { LayoutInflater.from(context).inflate(it, root, false) })
            ?.let { root.addView(it) }
        val bar = LinearLayout(context).apply { gravity = Gravity.END or Gravity.CENTER_VERTICAL }
        // Buttons are added left to right as neutral, negative, positive. The neutral one is
        // followed by a weighted spacer, so all three give [Neutral][space][Negative][Positive].
        for (which in intArrayOf(DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
            // A missing spec or an empty label creates no button.
            val spec = buttonSpecs[which]?.takeIf { !it.text.isNullOrEmpty() } ?: continue
            val button = Button(context, null, 0, MaterialR.style.Widget_Material3_Button_TextButton_Dialog).apply {
                text = spec.text
                setOnClickListener {
                    // The listener runs first, then a copy of msg is sent (the copy leaves the
                    // original reusable), then the dialog is dismissed.
                    spec.listener?.onClick(dialog, which)
                    spec.msg?.let { Message.obtain(it).sendToTarget() }
                    dialog.dismiss()
                }
            }
            buttons[which] = button
            bar.addView(button)
            if (which == DialogInterface.BUTTON_NEUTRAL) bar.addView(View(context), LinearLayout.LayoutParams(0, 0, 1f))
        }
        // The bar is added only if at least one button was created.
        if (buttons.isNotEmpty()) root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        dialog.setContentView(root)
    }

    /** What a [PrismDialogBuilder] sets, handed to the controller of each dialog it creates. */
    class AlertParams(private val context: Context) {
        private var cancelable = true
        private var onCancelListener: PrismDialogInterface.OnCancelListener? = null
        private var onDismissListener: PrismDialogInterface.OnDismissListener? = null
        private var onKeyListener: PrismDialogInterface.OnKeyListener? = null
        private var title: CharSequence? = null
        private var customTitleView: View? = null
        private var iconId = 0
        private var message: CharSequence? = null
        private var positiveButtonText: CharSequence? = null
        private var positiveButtonListener: PrismDialogInterface.OnClickListener? = null
        private var negativeButtonText: CharSequence? = null
        private var negativeButtonListener: PrismDialogInterface.OnClickListener? = null
        private var neutralButtonText: CharSequence? = null
        private var neutralButtonListener: PrismDialogInterface.OnClickListener? = null
        private var items: Array<CharSequence?>? = null
        private var adapter: ListAdapter? = null
        private var onClickListener: PrismDialogInterface.OnClickListener? = null
        /**
         * -1 means no row is checked at first.
         */
        private var checkedItem = -1
        private var singleChoice = false
        /**
         * The array passed in is written to as rows are checked or unchecked, so the caller can
         * read the final choices from it.
         */
        private var checkedItems: BooleanArray? = null
        private var multiChoice = false
        private var onCheckboxClickListener: PrismDialogInterface.OnMultiChoiceClickListener? = null
        private var onItemSelectedListener: AdapterView.OnItemSelectedListener? = null
        private var view: View? = null
        private var viewLayoutResId = 0

        fun getContext() = context
        fun setCancelable(cancelable: Boolean) { this.cancelable = cancelable }
        fun isCancelable() = cancelable
        fun setOnCancelListener(listener: PrismDialogInterface.OnCancelListener?) { onCancelListener = listener }
        fun getOnCancelListener() = onCancelListener
        fun setOnDismissListener(listener: PrismDialogInterface.OnDismissListener?) { onDismissListener = listener }
        fun getOnDismissListener() = onDismissListener
        fun setOnKeyListener(listener: PrismDialogInterface.OnKeyListener?) { onKeyListener = listener }
        fun getOnKeyListener() = onKeyListener
        fun setTitle(title: CharSequence) { this.title = title }
        fun setCustomTitleView(view: View) { customTitleView = view }
        fun setIconId(iconId: Int) { this.iconId = iconId }
        fun setMessage(message: CharSequence) { this.message = message }
        fun setPositiveButtonText(text: CharSequence) { positiveButtonText = text }
        fun setPositiveButtonListener(listener: PrismDialogInterface.OnClickListener?) { positiveButtonListener = listener }
        fun setNegativeButtonText(text: CharSequence) { negativeButtonText = text }
        fun setNegativeButtonListener(listener: PrismDialogInterface.OnClickListener?) { negativeButtonListener = listener }
        fun setNeutralButtonText(text: CharSequence) { neutralButtonText = text }
        fun setNeutralButtonListener(listener: PrismDialogInterface.OnClickListener?) { neutralButtonListener = listener }
        fun setItems(items: Array<CharSequence?>) { this.items = items }
        fun setAdapter(adapter: ListAdapter) { this.adapter = adapter }
        fun setOnClickListener(listener: PrismDialogInterface.OnClickListener?) { onClickListener = listener }
        fun setCheckedItem(checkedItem: Int) { this.checkedItem = checkedItem }
        fun setSingleChoice(singleChoice: Boolean) { this.singleChoice = singleChoice }
        fun setCheckedItems(checkedItems: BooleanArray?) { this.checkedItems = checkedItems }
        fun setMultiChoice(multiChoice: Boolean) { this.multiChoice = multiChoice }
        fun setOnCheckboxClickListener(listener: PrismDialogInterface.OnMultiChoiceClickListener?) { onCheckboxClickListener = listener }
        fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener) { onItemSelectedListener = listener }
        fun setView(view: View?) { this.view = view }
        fun setViewLayoutResId(layoutResId: Int) { viewLayoutResId = layoutResId }

        /**
         * Buttons are set only for labels that were given; a listener alone adds no button. If
         * both a view and a layout ID are set, the layout ID is applied last and wins. The icon ID
         * is always passed on, and 0 means none.
         */
        fun apply(controller: ZMPrismDialogController) {
            customTitleView?.let { controller.setCustomTitle(it) }
            title?.let { controller.setTitle(it) }
            controller.setIcon(iconId)
            message?.let { controller.setMessage(it) }
            positiveButtonText?.let { controller.setButton(DialogInterface.BUTTON_POSITIVE, it, positiveButtonListener, null) }
            negativeButtonText?.let { controller.setButton(DialogInterface.BUTTON_NEGATIVE, it, negativeButtonListener, null) }
            neutralButtonText?.let { controller.setButton(DialogInterface.BUTTON_NEUTRAL, it, neutralButtonListener, null) }
            // The list is built here, so its click listeners capture the dialog the controller
            // belongs to.
            if (items != null || adapter != null) controller.setListView(createListView(controller.dialog))
            view?.let { controller.setView(it) }
            if (viewLayoutResId != 0) controller.setViewLayoutResId(viewLayoutResId)
        }

        private fun createListView(dialog: PrismAlertDialog): ListView {
            val listView = ListView(context)
            // Multi-choice takes precedence over single-choice. The row layout applies only to
            // items, not to a given adapter.
            val layout = when {
                multiChoice -> android.R.layout.simple_list_item_multiple_choice
                singleChoice -> android.R.layout.simple_list_item_single_choice
                else -> android.R.layout.simple_list_item_1
            }
            // An adapter wins over items. apply calls this only when one of them is set, so items
            // is non-null whenever no adapter exists.
            listView.adapter = adapter ?: ArrayAdapter(context, layout, items!!)
            when {
                multiChoice -> {
                    listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
                    checkedItems?.forEachIndexed { i, checked -> listView.setItemChecked(i, checked) }
                    listView.setOnItemClickListener { _, _, position, _ ->
                        val checked = listView.isItemChecked(position)
                        // Positions beyond the array's size are still reported but not stored.
                        checkedItems?.let { if (position < it.size) it[position] = checked }
                        onCheckboxClickListener?.onClick(dialog, position, checked)
                    }
                }
                singleChoice -> {
                    listView.choiceMode = ListView.CHOICE_MODE_SINGLE
                    // A negative checkedItem leaves every row unchecked. In this mode a click
                    // reports the position and keeps the dialog open.
                    if (checkedItem >= 0) listView.setItemChecked(checkedItem, true)
                    listView.setOnItemClickListener { _, _, position, _ -> onClickListener?.onClick(dialog, position) }
                }
                else -> listView.setOnItemClickListener { _, _, position, _ ->
                    onClickListener?.onClick(dialog, position)
                    // A plain list reports the row and then closes the dialog.
                    dialog.dismiss()
                }
            }
            // The selection listener is set only if one was given.
            onItemSelectedListener?.let { listView.onItemSelectedListener = it }
            return listView
        }
    }
}
