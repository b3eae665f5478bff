package us.zoom.business.tab

/** What a home tab host asks of the page in a tab. */
enum class ZMTabAction {
    TAB_RESELECTED,
}
