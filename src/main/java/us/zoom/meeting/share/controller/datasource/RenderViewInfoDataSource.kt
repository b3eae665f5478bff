/*
 * Supplies a share render view with the video and share source to subscribe to, plus its
 * multi-instance video, PiP and share source flags. Most calls go to static helpers; the share
 * source comes from an IMeetingShareControllerHost looked up through ModuleServiceLocator.
 */
package us.zoom.meeting.share.controller.datasource

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.meeting.share.ZmShareMultiInstHelper
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import us.zoom.module.api.meeting.IMeetingShareControllerHost
import us.zoom.proguard.ModuleServiceLocator
import us.zoom.proguard.ShareInstTypeHelper
import us.zoom.proguard.ShareSessionHelper
import us.zoom.proguard.ShareSourceStateHelper
import us.zoom.proguard.VideoSubscribeInfo
import us.zoom.uicommon.datasource.BaseLifecycleDataSource

class RenderViewInfoDataSource(
    fragment: FragmentActivity,
) : BaseLifecycleDataSource<FragmentActivity>(fragment) {

    private fun getMeetingShareControllerHost(): IMeetingShareControllerHost? =
        ModuleServiceLocator.getInstance().getService(IMeetingShareControllerHost::class.java)

    fun getProperVideoToSubscribe(isPip: Boolean): VideoSubscribeInfo =
        ZmVideoMultiInstHelper.getProperVideoToSubscribeInShareView(isPip)

    /**
     * The host's pair becomes a VideoSubscribeInfo, with first in the first slot and second in the
     * second. If no host is registered or the host returns null, it falls back to the current
     * share inst type with 0L.
     */
    fun getProperShareSourceInfo(): VideoSubscribeInfo {
        return getMeetingShareControllerHost()?.getProperShareSource(getAttachedActivity())?.let {
            VideoSubscribeInfo(it.first, it.second)
        } ?: VideoSubscribeInfo(ShareInstTypeHelper.getInstType(), 0L)
    }

    fun isMultiInstVideoSupported() =
        ZmVideoMultiInstHelper.isMultiInstVideoSupported()

    fun isPipVideoEnabled() =
        ZmVideoMultiInstHelper.isPipVideoEnabled()

    fun isVideoInPipMode() =
        ZmVideoMultiInstHelper.isVideoInPipMode()

    /**
     * Reads the share settings for the current share inst type and asks whether video is merged on
     * share for the conf inst type that ShareSessionHelper reports.
     */
    fun isVideoMergedOnShare2() =
        ZmShareMultiInstHelper.getInstance().getSettingsByInstType().isVideoMergedOnShare(
            ShareSessionHelper.getConfInstType()
        )

    fun isShareSourceEnabled() = ShareSourceStateHelper.isEnabled()
}
