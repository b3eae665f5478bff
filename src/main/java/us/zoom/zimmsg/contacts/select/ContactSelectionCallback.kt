package us.zoom.zimmsg.contacts.select

import us.zoom.zimmsg.contacts.MMSelectContactsListItem

/** The selection a contacts input feeds: contacts added and removed, and the text typed to find more. */
interface ContactSelectionCallback {
    fun addContact(item: MMSelectContactsListItem)
    fun removeContact(item: MMSelectContactsListItem)
    fun onQueryChanged(query: String)
}
