package us.zoom.uicommon.widget.recyclerview

/** A list whose ranges can be removed in one step, as a list adapter's rows are. */
class RangeRemoveList<T> : ArrayList<T>() {
    public override fun removeRange(fromIndex: Int, toIndex: Int) = super.removeRange(fromIndex, toIndex)
}
