/*
 * Inflates the Prism menu list layout without a parent and casts its root to ListView.
 */
package us.zoom.proguard

import android.view.LayoutInflater
import android.widget.ListView
import us.zoom.prism.R

/** View binding of layout prism_menu_list. */
class MenuListBinding private constructor(val root: ListView) {
    companion object {
        fun inflate(inflater: LayoutInflater) = MenuListBinding(inflater.inflate(R.layout.prism_menu_list, null) as ListView)
    }
}
