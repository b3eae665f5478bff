package com.belrozo.videobox.conference.multiinst.video

import com.belrozo.videobox.confapp.meeting.share.ConfShareProtos
import android.util.Size
import androidx.fragment.app.FragmentActivity
import us.zoom.proguard.ShareSessionHelper
import us.zoom.proguard.ShareSourceHelper
import us.zoom.proguard.VideoSubscribeInfo
import us.zoom.uicommon.activity.ZMActivity

/** A user of the meeting as the conference engine knows it. */
class CmmUser(val screenName: String?, val shareStatusObj: ShareStatus?)

/** A user's share as this device sees it: whether its content is coming in. */
class ShareStatus(val isReceiving: Boolean)

/** One conference instance of the conference engine: its users and its share session. */
class ZmConfInst(private val instType: Int) {
    /** The user [userId], or null when the meeting has none. */
    fun getUserById(userId: Long): CmmUser? {
        val name = getUserScreenNameImpl(instType, userId) ?: return null
        return CmmUser(name, if (isSharingImpl(instType, userId)) ShareStatus(isReceivingShareImpl(instType, userId)) else null)
    }

    val isShareSessionCompleted: Boolean
        get() = isShareSessionCompletedImpl(instType)

    fun getShareSourceBriefInfoList(): ConfShareProtos.ShareSourceBriefInfoList? =
        getShareSourceBriefInfoListImpl(instType)?.let { ConfShareProtos.ShareSourceBriefInfoList.parseFrom(it) }

    fun isInRemoteControlMode(userId: Long) = isInRemoteControlModeImpl(instType, userId)

    fun isSharingOut() = isSharingOutImpl(instType)

    /** Whether [userId] presents (present mode) rather than plainly sharing. */
    fun isPresenting(userId: Long) = isPresentingImpl(instType, userId)

    /** The local user starts or stops sharing the screen. */
    fun setSharingOut(sharing: Boolean) = setSharingOutImpl(instType, sharing)

    /** The size of [userId]'s shared content, or null without it. */
    fun getShareDataSize(userId: Long): Size? = getShareDataSizeImpl(instType, userId)?.let { Size(it[0], it[1]) }

    /** Starts showing [userId]'s share here: the engine sends its content. */
    fun subscribeShare(userId: Long) = subscribeShareImpl(instType, userId)

    private external fun getUserScreenNameImpl(instType: Int, userId: Long): String?
    private external fun isSharingImpl(instType: Int, userId: Long): Boolean
    private external fun isReceivingShareImpl(instType: Int, userId: Long): Boolean
    private external fun isShareSessionCompletedImpl(instType: Int): Boolean
    private external fun getShareSourceBriefInfoListImpl(instType: Int): ByteArray?
    private external fun isInRemoteControlModeImpl(instType: Int, userId: Long): Boolean
    private external fun isSharingOutImpl(instType: Int): Boolean
    private external fun isPresentingImpl(instType: Int, userId: Long): Boolean
    private external fun setSharingOutImpl(instType: Int, sharing: Boolean)
    private external fun subscribeShareImpl(instType: Int, userId: Long)
    private external fun getShareDataSizeImpl(instType: Int, userId: Long): IntArray?
}

object ZmVideoMultiInstHelper {
    private val insts = HashMap<Int, ZmConfInst>()

    @JvmStatic
    fun getConfInst(instType: Int): ZmConfInst = insts.getOrPut(instType) { ZmConfInst(instType) }

    /** In the share view, the video shown beside the share is its sharer's (the PiP view shows the same). */
    @JvmStatic
    fun getProperVideoToSubscribeInShareView(isPip: Boolean): VideoSubscribeInfo =
        VideoSubscribeInfo(ShareSessionHelper.getConfInstType(),
            ShareSourceHelper.getCurrentShareSource(ZMActivity.getFrontActivity() as? FragmentActivity)?.userId ?: 0L)

    /** One conference instance here, so no video spans instances. */
    @JvmStatic
    fun isMultiInstVideoSupported() = false

    @JvmStatic
    fun isPipVideoEnabled() = false

    @JvmStatic
    fun isVideoInPipMode() = false
}
