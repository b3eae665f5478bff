/*
 * Declares what other modules may ask of the meeting: thumbnail, video, and the main view model's
 * toolbar and edit states.
 */
package us.zoom.module.api.meeting

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

/** The meeting module's services to other modules. */
interface IZmMeetingService {
    fun hideThumbnail()
    fun openOrCloseVideo(open: Boolean)
    fun getMainConfViewModel(activity: FragmentActivity?): ViewModel?
    fun isToolbarShowing(viewModel: ViewModel?): Boolean
    fun isInEdit(viewModel: ViewModel?): Boolean
}
