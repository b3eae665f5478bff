/*
 * Reads share and user state for the present-mode info label on behalf of the attached activity.
 * The content and status methods resolve the conference instance from the share item's instType
 * and look up the user by userId. Each then turns that user's screen name or share status into a
 * localized string or a flag. canShowShareUserInfoLabel asks the meeting service whether toolbar
 * or edit state blocks the label. getCurrentNormalShareUser supplies the share item that the other
 * methods take.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.datasource

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper

import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.proguard.ModuleServiceLocator
import us.zoom.proguard.ShareSourceHelper
import us.zoom.proguard.ShareSourceItem
import us.zoom.proguard.ZmLogger
import us.zoom.uicommon.datasource.BaseLifecycleDataSource
import us.zoom.videomeetings.R

/**
 * The activity is held by the base data source, and getAttachedActivity() can return null, in
 * which case the string methods return null too.
 */
class ShareInfoLabelDataSource(fragmentActivity: FragmentActivity?)
    : BaseLifecycleDataSource<FragmentActivity?>(fragmentActivity) {

    companion object {
        private const val TAG = "ShareInfoLabelDataSource"
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

    }

    /**
     * Returns null when the user is missing or has a null or blank screen name, and also when no
     * activity is attached, because getString is reached only through the safe call. For a user
     * named "Ann", the result is zm_msg_sharing formatted with "Ann".
     */
    fun getShareUserInfoContent(shareSource: ShareSourceItem.NormalShareItem): String? {
        val host = ZmVideoMultiInstHelper.getConfInst(shareSource.instType)
        val user = host.getUserById(shareSource.userId)
        val userName = user?.screenName

        if (userName.isNullOrBlank()) {
            ZmLogger.w(TAG, "[getShareUserInfoContent] screen name is null or blank")
            return null
        }

        val result = getAttachedActivity()?.getString(R.string.zm_msg_sharing, userName)
        ZmLogger.i(TAG, "[getShareUserInfoContent] result:$result")
        return result
    }

    /**
     * Follows the same lookup and null rules as getShareUserInfoContent but formats
     * zm_msg_waiting_share, so the two labels differ only in their template.
     */
    fun getWaitingInfoContent(shareSource: ShareSourceItem.NormalShareItem): String? {
        val host = ZmVideoMultiInstHelper.getConfInst(shareSource.instType)
        val user = host.getUserById(shareSource.userId)
        val userName = user?.screenName

        if (userName.isNullOrBlank()) {
            ZmLogger.w(TAG, "[getWaitingInfoContent] screen name is null or blank")
            return null
        }
        val result = getAttachedActivity()?.getString(R.string.zm_msg_waiting_share, userName)
        ZmLogger.i(TAG, "[getWaitingInfoContent] result:$result")
        return result
    }

    /**
     * Returns false for a null item, an unknown user or a user without a share status object; only
     * an existing status object's isReceiving can yield true.
     */
    fun isReceivingShare(shareSourceItem: ShareSourceItem.NormalShareItem?): Boolean {
        if (shareSourceItem == null) {
            ZmLogger.d(TAG, "[isReceivingShare] share source is null")
            return false
        }

        val host = ZmVideoMultiInstHelper.getConfInst(shareSourceItem.instType)
        val user = host.getUserById(shareSourceItem.userId)

        val shareStatus = user?.shareStatusObj
        if (shareStatus == null) {
            ZmLogger.d(TAG, "[isReceivingShare] share status is null")
            return false
        }

        val isReceivingShare = shareStatus.isReceiving
        ZmLogger.d(TAG, "[isReceivingShare] result:$isReceivingShare")

        return isReceivingShare
    }

    /**
     * The checks run in order, and the first that fails returns false: no meeting service, toolbar
     * showing, then edit mode. The label is allowed only when all three pass.
     */
    fun canShowShareUserInfoLabel(): Boolean {
        val meetingServiceProvider =
            ModuleServiceLocator.getInstance().getService(IZmMeetingService::class.java)
        if (meetingServiceProvider == null) {
            ZmLogger.d(TAG, "[canShowShareUserInfoLabel] meetingServiceProvider is null")
            return false
        }

        // The attached activity is passed as is, even when it is null.
        val mainConfViewModel = meetingServiceProvider.getMainConfViewModel(getAttachedActivity())
        if (meetingServiceProvider.isToolbarShowing(mainConfViewModel)) {
            ZmLogger.d(TAG, "[canShowShareUserInfoLabel] toolbar is shown")
            return false
        }

        if (meetingServiceProvider.isInEdit(mainConfViewModel)) {
            ZmLogger.d(TAG, "[canShowShareUserInfoLabel] is in edit")
            return false
        }

        ZmLogger.i(TAG, "[canShowShareUserInfoLabel] can show share user label")
        return true
    }

    /**
     * Asks ShareSourceHelper for the current share source of the attached activity; a null source
     * yields a null result.
     */
    fun getCurrentNormalShareUser(): ShareSourceItem.NormalShareItem? {
        val currentShareSource =
            ShareSourceHelper.getCurrentShareSource(getAttachedActivity())
        val result = currentShareSource?.copy()
        ZmLogger.i(TAG, "[getCurrentNormalShareUser] result:$result")
        return result
    }

}
