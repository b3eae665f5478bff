package com.belrozo.videobox.view.sip.efax

/** How the fax history's rows changed, for its list adapter. */
sealed class FaxHistoryEvent {
    object Reset : FaxHistoryEvent()
    class ItemChanged(val position: Int) : FaxHistoryEvent()
    class ItemRemoved(val position: Int) : FaxHistoryEvent()
    class ItemInserted(val position: Int) : FaxHistoryEvent()
    class RangeInserted(val start: Int, val count: Int) : FaxHistoryEvent()
}
