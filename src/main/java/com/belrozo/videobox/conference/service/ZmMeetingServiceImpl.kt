package com.belrozo.videobox.conference.service

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import us.zoom.meeting.toolbar.controller.viewmodel.ToolbarVisibilityViewModel
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.module.api.meeting.IShareSourceHost
import us.zoom.proguard.ModuleServiceLocator
import us.zoom.proguard.ToolbarVisibilityHelper

/** The meeting module's services: the meeting screen's toolbar and annotation state. */
class ZmMeetingServiceImpl : IZmMeetingService {
    /** The meeting shows no floating thumbnail in this app, so there is none to hide. */
    override fun hideThumbnail() {}

    /** The meeting sends no video from this device. */
    override fun openOrCloseVideo(open: Boolean) {}

    override fun getMainConfViewModel(activity: FragmentActivity?): ViewModel? = ToolbarVisibilityHelper.getViewModel(activity)

    override fun isToolbarShowing(viewModel: ViewModel?) = (viewModel as? ToolbarVisibilityViewModel)?.toolbarState?.value?.show == true

    override fun isInEdit(viewModel: ViewModel?) =
        ModuleServiceLocator.getInstance().getService(IShareSourceHost::class.java)?.isInAnnotationMode() == true
}
