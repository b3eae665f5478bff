package us.zoom.proguard

import android.content.Context
import com.bumptech.glide.RequestManager

/** An item of a media or file picker: a file path, shown through [glide] at the given size, and its selection. */
abstract class BasePickerItem(
    val path: String,
    protected val glide: RequestManager,
    val widthPx: Int,
    val heightPx: Int,
    selected: Boolean,
    private val listener: PickerItemListener?,
) {
    var isSelected: Boolean = selected
        set(value) {
            if (field == value) return
            field = value
            listener?.onSelectionChanged(this, value)
        }

    abstract fun getItemHeight(context: Context): Int
    abstract fun getItemClass(): Class<*>
    abstract fun getViewType(): Int
    abstract fun isValid(): Boolean
    abstract fun isSticky(): Boolean
}
