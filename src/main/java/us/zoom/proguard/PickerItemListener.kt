package us.zoom.proguard

/** Hears a picker item being selected or cleared. */
fun interface PickerItemListener {
    fun onSelectionChanged(item: BasePickerItem, selected: Boolean)
}
