package us.zoom.zimmsg.contacts

/** A contact that can be selected: its email address, and whether it was typed in by hand. */
class MMSelectContactsListItem(val email: String) {
    var isManualInput = false
        private set

    fun setManualInput(manualInput: Boolean) {
        isManualInput = manualInput
    }
}
