/*
 * Lists the meeting states in their declared order and maps an ordinal back to its state name.
 */
package us.zoom.component.businessline.meeting.api

enum class IZmMeetingState {
    Idle,
    Preparing,
    Prepared,
    Leaving,
    Leaved;

    companion object {
        fun nameOf(index: Int): String {
            val states = values()
            // An ordinal outside the valid range, e.g. 5 or -1, returns an error text instead of
            // throwing.
            return if (index >= states.size || index < 0) {
                "Error! Invalid Ordinal"
            } else states[index].name
        }
    }
}
