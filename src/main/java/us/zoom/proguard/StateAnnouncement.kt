/*
 * Supplies the text a bottom sheet announces for each of its four states. The default reads each
 * from the Prism string resources through the context it was given.
 */
package us.zoom.proguard

import android.content.Context
import us.zoom.prism.R

/** What a bottom sheet announces for each of its states. */
interface StateAnnouncement {
    fun getExpandedText(): CharSequence
    fun getCollapsedText(): CharSequence
    fun getHiddenText(): CharSequence
    fun getHalfExpandedText(): CharSequence
}

/**
 * Keeps the context it is built with, and each getter looks up its string again on every call.
 */
class DefaultStateAnnouncement(private val context: Context) : StateAnnouncement {
    override fun getExpandedText(): CharSequence = context.getString(R.string.zm_prism_sheet_expanded)
    override fun getCollapsedText(): CharSequence = context.getString(R.string.zm_prism_sheet_collapsed)
    override fun getHiddenText(): CharSequence = context.getString(R.string.zm_prism_sheet_hidden)
    override fun getHalfExpandedText(): CharSequence = context.getString(R.string.zm_prism_sheet_half_expanded)
}
