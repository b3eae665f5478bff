/*
 * A picker item that carries its own view type and an optional fixed height. It is valid when
 * PathUtils.isValidPath accepts its path, and it is never sticky.
 */
package us.zoom.proguard

import android.content.Context
import com.bumptech.glide.RequestManager
import us.zoom.videomeetings.R

open class PickerAttachmentItem : BasePickerItem {

    private val viewType: Int
    val customHeight: Int?

    constructor(
        path: String, mGlide: RequestManager, widthPx: Int, heightPx: Int, viewType: Int, selected: Boolean,
        customHeight: Int? = null, listener: PickerItemListener? = null
    ) : super(path, mGlide, widthPx, heightPx, selected, listener) {
        this.viewType = viewType
        this.customHeight = customHeight
    }
    
    override fun getItemHeight(context: Context) : Int {
        // A null customHeight falls back to the attachment item height dimension.
        return customHeight ?: context.resources.getDimensionPixelSize(R.dimen.zm_picker_attachment_item_height)
    }

    override fun getItemClass(): Class<*> = PickerAttachmentItem::class.java

    override fun getViewType(): Int = viewType

    override fun isValid(): Boolean = PathUtils.isValidPath(path)

    override fun isSticky(): Boolean = false

    override fun equals(other: Any?): Boolean {
        // Two attachment items with the same path are equal whatever their view type, size or
        // selection.
        return if (other is PickerAttachmentItem) {
            other.path == path
        } else super.equals(other)
    }
}
