/*
 * Shows the issues as a single-choice list and reports each tap to the listener. setIssues
 * replaces the list and the chosen type together; the choice is kept by type code rather than by
 * position. Every tap rebinds all rows, so exactly the row whose type matches is checked.
 */
package com.belrozo.videobox.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/** A single-choice list of issues; tapping the chosen one again clears the choice. */
class ReportIssueAdapter(private val listener: OnIssueSelectedListener) : RecyclerView.Adapter<ReportIssueAdapter.ViewHolder>() {
    fun interface OnIssueSelectedListener {
        fun onIssueSelected(isSelected: Boolean, id: Int)
    }

    class ViewHolder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    private var issues: List<ZMReportIssueMapping> = emptyList()
    /**
     * -1 stands for no choice.
     */
    private var selectedType = -1

    fun setIssues(issues: ArrayList<ZMReportIssueMapping>, selectedType: Int) {
        this.issues = issues
        this.selectedType = selectedType
        notifyDataSetChanged()
    }

    override fun getItemCount() = issues.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val issue = issues[position]
        holder.view.setText(issue.labelResId)
        holder.view.isChecked = issue.type == selectedType
        holder.view.setOnClickListener {
            // Tapping the chosen type sets -1; tapping another type chooses it, e.g. chosen 3, tap
            // 5 gives 5, tap 5 again gives -1.
            selectedType = if (issue.type == selectedType) -1 else issue.type
            notifyDataSetChanged()
            // The listener gets the tapped type even when the tap cleared the choice, with
            // isSelected false.
            listener.onIssueSelected(selectedType != -1, issue.type)
        }
    }
}
