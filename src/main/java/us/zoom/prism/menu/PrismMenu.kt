/*
 * Shows a list of menu items in a focusable PopupWindow anchored below a view, with
 * ZMPrismMenuAdapter rendering the rows. Callers build it through create or show. Items, groups,
 * the divider flag and the click listener are forwarded to the adapter, while size, offsets and
 * gravity stay with the popup. xOffset, yOffset and gravity are only read inside showAsDropDown,
 * so they must be set before it is called. The adapter holds this menu so that a row click can
 * dismiss the popup.
 */
package us.zoom.prism.menu

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ListView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import us.zoom.prism.R
import us.zoom.proguard.DimensionUtils
import us.zoom.proguard.MenuItem
import us.zoom.proguard.MenuListBinding
import us.zoom.proguard.RoundedRectDrawable

class PrismMenu private constructor(private val context: Context) {

    companion object {
        private const val DEFAULT_GRAVITY = Gravity.TOP or Gravity.START

        @JvmStatic
        fun create(context: Context): PrismMenu {
            return PrismMenu(context)
        }

        @JvmStatic
        fun show(
            context: Context,
            anchor: View,
            itemList: List<MenuItem>,
            onMenuClickListener: OnMenuClickListener
        ) {
            PrismMenu(context)
                .apply {
                    setItems(itemList)
                    setOnMenuClickListener(onMenuClickListener)
                    showAsDropDown(anchor)
                }
        }

        /**
         * The block runs on the new menu before it is shown, so any offsets, gravity or items it
         * sets apply to this showing. With no block, the popup opens with no items.
         */
        fun show(
            context: Context,
            anchor: View,
            block: (PrismMenu.() -> Unit)? = null
        ) {
            PrismMenu(context)
                .apply { block?.invoke(this) }
                .showAsDropDown(anchor)
        }
    }

    private val listView: ListView = MenuListBinding.inflate(LayoutInflater.from(context)).root
    /**
     * Receives this menu so row clicks can call dismiss. It is built before popupWindow is
     * assigned but only uses the menu on click.
     */
    private val adapter = ZMPrismMenuAdapter(context, this)
    private val popupWindow: PopupWindow

    var xOffset: Int = 0
    var yOffset: Int = 0
    var gravity: Int = DEFAULT_GRAVITY

    init {
        popupWindow = PopupWindow()
        popupWindow.contentView = listView
        listView.adapter = adapter
        initPopup()
        listView.accessibilityDelegate = object :View.AccessibilityDelegate(){
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val accessibilityNodeInfo = AccessibilityNodeInfoCompat.wrap(info)
                // The row count is read each time node info is built, so items added after
                // construction are included. The list reports one column, no hierarchy and single
                // selection mode.
                accessibilityNodeInfo.setCollectionInfo(
                    AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                        adapter.count,
                        1,
                        false,
                        1
                    )
                )
            }
        }
    }

    private fun initPopup() {
        popupWindow.run {
            val background = RoundedRectDrawable().apply {
                setFillColor(
                    ContextCompat.getColor(this@PrismMenu.context, R.color.fill_fill_default)
                )
                setCornerRadius(DimensionUtils.dpToPx(this@PrismMenu.context, 12f))
            }
            this.setBackgroundDrawable(background)
            // Outside touches dismiss the popup, and being focusable lets it take key input. The
            // width defaults to 200dp until setPopupWidth changes it.
            isOutsideTouchable = true
            isFocusable = true
            width = DimensionUtils.dpToPx(context, 200f)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            elevation = DimensionUtils.dpToPx(context, 8f).toFloat()
        }
    }

    /**
     * Replaces all items and clears any group boundaries recorded by addGroup.
     */
    fun setItems(itemList: List<MenuItem>) {
        adapter.setItemList(itemList)
    }

    fun addGroup(list: List<MenuItem>) {
        adapter.addGroup(list)
    }

    fun setDividerVisible(visible: Boolean) {
        adapter.showDivider = visible
    }

    fun setOnDismissListener(onDismissListener: PopupWindow.OnDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener)
    }

    fun setOnMenuClickListener(onMenuClickListener: OnMenuClickListener?) {
        adapter.setMenuClickListener(onMenuClickListener)
    }

    fun setPopupWidth(width: Int) {
        popupWindow.width = width
    }

    fun setPopupHeight(height: Int) {
        popupWindow.height = height
    }

    fun showAsDropDown(anchor: View) {
        popupWindow.showAsDropDown(anchor, xOffset, yOffset, gravity)
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    fun interface OnMenuClickListener {
        fun onMenuClick(item: MenuItem)
    }
}
