/*
 * Builds the fax history screen in code: a row of filter buttons over a RecyclerView whose rows
 * are rebuilt from the view model's item list. Tapping a filter sets the view model's filter type,
 * and the footer's button asks it for the next page. Each change the model reports redraws the
 * whole list. Opening the view also queries the user's PBX information, and the model's toasts
 * show while the view lives.
 */
package com.belrozo.videobox.view.sip.efax

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.sip.server.CmmSIPCallManager
import us.zoom.proguard.EmptyStateItem
import us.zoom.proguard.FaxRecordItem
import us.zoom.proguard.FaxSendingItem
import us.zoom.proguard.LoadingFooterItem
import us.zoom.uicommon.fragment.ZmBaseFragment
import us.zoom.videomeetings.R

/** The user's fax history by filter, a page at a time. */
class PBXFaxHistoryFragment : ZmBaseFragment() {
    private val viewModel: PBXFaxHistoryViewModel by viewModels()

    /**
     * A label's index here is the filter type set on the view model, in the order 0 all, 1 unread,
     * 2 sent, 3 received, 4 failed, as listed for the fax service.
     */
    private val filters = listOf(
        R.string.zm_pbx_fax_filter_all, R.string.zm_pbx_fax_filter_unread, R.string.zm_pbx_fax_filter_sent,
        R.string.zm_pbx_fax_filter_received, R.string.zm_pbx_fax_filter_failed,
    )

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Reads the live list on each call, so the count is 0 until the model has published a
        // list.
        override fun getItemCount() = viewModel.itemList.value?.size ?: 0

        // Every row is a bare vertical layout whose content depends on the item and is built at
        // bind time.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as LinearLayout
            // Holders are reused across positions and item kinds, so the old row's views are
            // cleared first.
            row.removeAllViews()
            fun text(value: CharSequence) = row.addView(TextView(row.context).apply { text = value; minHeight = 48 })
            // An active loading footer shows a loading line; an inactive one offers a button that
            // asks the model for the next page.
            when (val item = viewModel.itemList.value?.get(position)) {
                is EmptyStateItem -> {
                    row.addView(ImageView(row.context).apply { setImageResource(item.imageRes) })
                    text(item.title)
                    text(item.message)
                }
                is FaxRecordItem -> text(getString(
                    when {
                        // Failed is checked before unread, so a failed unread fax shows the failed
                        // row.
                        item.isFailed -> R.string.zm_pbx_fax_row_failed
                        item.isUnread -> R.string.zm_pbx_fax_row_unread
                        else -> R.string.zm_pbx_fax_row
                    },
                    item.ownerName, item.faxNumber,
                ))
                is FaxSendingItem -> text(getString(R.string.zm_pbx_fax_row_sending, item.senderNumber))
                is LoadingFooterItem -> if (item.active) text(getString(R.string.zm_pbx_fax_loading)) else
                    row.addView(Button(row.context).apply { setText(R.string.zm_pbx_fax_load_more); setOnClickListener { viewModel.loadMore() } })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val adapter = Adapter()
        // Ignores what changed and redraws all rows.
        viewModel.changeListener = { adapter.notifyDataSetChanged() }
        viewModel.toast.observe(viewLifecycleOwner) { Toast.makeText(context, it.getContent(), Toast.LENGTH_SHORT).show() }
        val tabs = LinearLayout(context)
        // The filters share the row's width, each label on one line, shrunk to fit a narrow screen.
        filters.forEachIndexed { type, label ->
            tabs.addView(Button(context).apply {
                setText(label)
                setOnClickListener { viewModel.filterType = type }
                minWidth = 0
                minimumWidth = 0
                setPadding(0, paddingTop, 0, paddingBottom)
                maxLines = 1
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 8, 14, 1, TypedValue.COMPLEX_UNIT_SP)
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The fax history comes with the user's PBX information; the model reloads when it arrives.
        CmmSIPCallManager.getInstance().dataService.queryUserPbxInfo(false, 0, 0)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs)
            // -1 is MATCH_PARENT, so the list fills the space below the tabs.
            addView(list, LinearLayout.LayoutParams(-1, -1))
        }
    }
}
