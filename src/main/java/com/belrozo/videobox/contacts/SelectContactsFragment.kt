/*
 * Binds a chip-style email input to the fragment, which serves as its selection callback. The
 * input module is created only once the edit text is found, gets the alternative-host parameters
 * and is attached to the fragment; it calls addContact and removeContact. The fragment keeps its
 * own list of chosen contacts, from which the count under the field is shown, and detaches the
 * input when the view goes.
 */
package com.belrozo.videobox.contacts

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import us.zoom.business.model.SelectContactsParamter
import us.zoom.proguard.ContactSpan
import us.zoom.proguard.SelectContactsInputModule
import us.zoom.uicommon.widget.view.ZMEditText
import us.zoom.videomeetings.R
import us.zoom.zimmsg.contacts.MMSelectContactsListItem
import us.zoom.zimmsg.contacts.select.ContactSelectionCallback

/** Picks the alternative hosts of a meeting by email: each address typed and confirmed becomes a removable chip. */
class SelectContactsFragment : Fragment(), ContactSelectionCallback {
    private val selected = ArrayList<MMSelectContactsListItem>()
    private lateinit var editText: ZMEditText
    private lateinit var summary: TextView
    private var input: ContactsInput? = null

    /**
     * Passes editText to the base constructor, so it may be built only after onViewCreated has set
     * editText.
     */
    private inner class ContactsInput(params: SelectContactsParamter) : SelectContactsInputModule(editText, this, params) {
        override fun onQueryEdited(editable: Editable, query: String) = Unit

        override fun onTextEdited(text: CharSequence) = Unit

        /**
         * The count is refreshed only when the module reports that something changed.
         */
        override fun onItemsRemoved(changed: Boolean) {
            if (changed) showSummary()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.zm_select_contacts, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editText = view.findViewById(R.id.edtContacts)
        summary = view.findViewById(R.id.txtSelected)
        val params = SelectContactsParamter().apply {
            isAlternativeHost = true
            editHint = getString(R.string.zm_select_contacts_hint)
        }
        // The parameters are bound before the module is attached to the fragment.
        input = ContactsInput(params).also {
            it.bindParams(params)
            it.attach(this)
        }
        showSummary()
    }

    override fun onDestroyView() {
        input?.detach()
        super.onDestroyView()
    }

    /** Puts the contact's chip in place of the text typed after the last chip. */
    override fun addContact(item: MMSelectContactsListItem) {
        // Contacts match by email, so a second item with an address already chosen is ignored and
        // the typed text stays.
        if (selected.any { it.email == item.email }) return
        selected += item
        val text = SpannableStringBuilder(editText.text)
        val start = text.length - (input?.getTrailingText()?.length ?: 0)
        text.replace(start, text.length, item.email)
        // EXCLUSIVE_EXCLUSIVE keeps text typed next to the chip out of its span.
        text.setSpan(ContactSpan(item, ContextCompat.getColor(requireContext(), R.color.zm_contact_chip)), start, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        editText.setText(text)
        // setText replaces the whole field, so the cursor is put back at the end.
        editText.setSelection(text.length)
        showSummary()
    }

    override fun removeContact(item: MMSelectContactsListItem) {
        selected.remove(item)
    }

    override fun onQueryChanged(query: String) = Unit

    private fun showSummary() {
        // The count is both the plural selector and the number shown.
        summary.text = resources.getQuantityString(R.plurals.zm_select_contacts_count, selected.size, selected.size)
    }
}
