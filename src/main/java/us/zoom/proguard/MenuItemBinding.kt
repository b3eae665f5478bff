/*
 * Inflates the Prism menu row layout and looks up its leading icon, title, trailing icon and
 * divider once, at construction.
 */
package us.zoom.proguard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.prism.R
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView

/** View binding of layout prism_menu_item. */
class MenuItemBinding private constructor(val root: View) {
    val leadingIcon: ZMPrismImageView = root.findViewById(R.id.leadingIcon)
    val title: ZMPrismTextView = root.findViewById(R.id.title)
    val trailingIcon: ZMPrismImageView = root.findViewById(R.id.trailingIcon)
    val divider: View = root.findViewById(R.id.divider)

    companion object {
        // When attachToParent is true, LayoutInflater returns the parent, so root becomes the
        // parent view.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MenuItemBinding(inflater.inflate(R.layout.prism_menu_item, parent, attachToParent))
    }
}
