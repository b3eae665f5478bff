/*
 * Backs the menu's ListView by binding each row from a MenuItem, with a title, optional icons, an
 * enabled state, a divider and a position-based background. Items come in through setItemList or
 * addGroup. addGroup records the last index before each appended group so that dividers can mark
 * group boundaries. A row click passes its item to the current listener and then dismisses the
 * owning PrismMenu. Every row also gets collection item info that matches the list-level
 * collection info set in PrismMenu.
 */
package us.zoom.prism.menu

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.R
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.DimensionUtils
import us.zoom.proguard.DrawableFactory
import us.zoom.proguard.MenuItem
import us.zoom.proguard.MenuItemBinding
import us.zoom.proguard.RoundedRectDrawable

class ZMPrismMenuAdapter(
    private val context: Context,
    private val menu: PrismMenu
) : BaseAdapter() {

    private val itemList = mutableListOf<MenuItem>()
    /**
     * Indexes of the last row of each group that has another group after it.
     */
    private val groupTagPositions = HashSet<Int>()
    private val layoutInflater = LayoutInflater.from(context)

    private var onMenuClickListener: PrismMenu.OnMenuClickListener? = null

    var showDivider = false

    override fun getCount(): Int = itemList.size

    override fun getItem(position: Int): MenuItem? = itemList.getOrNull(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = getItem(position)

        @Suppress("NAME_SHADOWING")
        val convertView = convertView ?: MenuItemBinding.inflate(layoutInflater, parent, false)
            .let { binding ->
                binding.root.also {
                    val holder = ViewHolder(binding)
                    it.tag = holder
                }
            }

        val holder = if (convertView.tag is ViewHolder) convertView.tag as ViewHolder else null

        if (holder != null && item != null) {
            holder.setItemEnabled(item.isEnabled)
            holder.title.text = item.title

            holder.leadingIcon.setImageDrawable(item.leadingIcon?.getDrawable(context))
            holder.leadingIcon.contentDescription = item.leadingIcon?.contentDescription

            holder.trailingIcon.setImageDrawable(item.trailingIcon?.getDrawable(context))
            holder.trailingIcon.contentDescription = item.trailingIcon?.contentDescription
            // Parses as (showDivider && no groups) || group boundary, and never applies to the
            // last row. Once any boundary exists, showDivider is ignored: after addGroup([a, b])
            // and addGroup([c]) the set is {1}, so only row 1 shows a divider.
            holder.divider.isVisible = position != count - 1
                    && (showDivider && groupTagPositions.isEmpty() || groupTagPositions.contains(position))

            // The listener field is read at click time, so a listener set after the popup is shown
            // still applies.
            holder.itemView.setOnClickListener {
                onMenuClickListener?.onMenuClick(item)
                menu.dismiss()
            }
        }

        // Set for every row, even when no item or holder was bound. It is rebuilt on each bind
        // because the corner shape depends on the current count.
        convertView.background = createBackgroundByPosition(position)
        convertView.accessibilityDelegate = PositionAccessibilityDelegate(position)

        return convertView
    }

    fun setItemList(list: List<MenuItem>) {
        itemList.clear()
        groupTagPositions.clear()
        itemList.addAll(list)
    }

    fun setMenuClickListener(onMenuClickListener: PrismMenu.OnMenuClickListener?) {
        this.onMenuClickListener = onMenuClickListener
    }

    fun addGroup(list: List<MenuItem>) {
        if (count > 0) {
            // The first group adds no boundary; each later group marks the row just before it.
            groupTagPositions.add(count - 1)
        }
        itemList.addAll(list)
    }

    private fun createBackgroundByPosition(position: Int): Drawable {
        val fillDefault = ContextCompat.getColor(context, R.color.fill_fill_default)
        val stateSubtleNeutralPress =
            ContextCompat.getColor(context, R.color.state_state_subtle_neutral_press)
        val corner = DimensionUtils.dpToPx(context, 12f).toFloat()

        // Row 0 and the last row get a 12dp radius on two corners, matching the popup's 12dp
        // background corners, and middle rows get none. With a single row, the 0 branch matches
        // first.
        val normal = when (position) {
            0 -> {
                RoundedRectDrawable().apply {
                    setFillColor(fillDefault)
                    setCornerRadii(corner, corner, 0f, 0f)
                }
            }

            count - 1 -> {
                RoundedRectDrawable().apply {
                    setFillColor(fillDefault)
                    setCornerRadii(0f, 0f, corner, corner)
                }
            }

            else -> {
                RoundedRectDrawable().apply { setFillColor(fillDefault) }
            }
        }

        return DrawableFactory.createPressedStateDrawable(
            stateSubtleNeutralPress,
            normal,
            null
        )
    }

    private class ViewHolder(
        itemView: View,
        val leadingIcon: ZMPrismImageView,
        val title: ZMPrismTextView,
        val trailingIcon: ZMPrismImageView,
        val divider: View
    ) : RecyclerView.ViewHolder(itemView) {

        constructor(binding: MenuItemBinding) : this(
            binding.root,
            binding.leadingIcon,
            binding.title,
            binding.trailingIcon,
            binding.divider
        )

        fun setItemEnabled(enabled: Boolean) {
            itemView.isEnabled = enabled
            leadingIcon.isEnabled = enabled
            title.isEnabled = enabled
            trailingIcon.isEnabled = enabled
        }
    }

    /**
     * A new instance is made on each bind because recycled views change position. It reports row =
     * position, a row span of one, column 0, a column span of one and no heading.
     */
    class PositionAccessibilityDelegate(private val position: Int) : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfo
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            AccessibilityNodeInfoCompat.wrap(info)
                .setCollectionItemInfo(
                    AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                        position,
                        1,
                        0,
                        1,
                        false
                    )
                )
        }
    }
}
