// Stand-in for the conference engine's users and share sessions (native): a Robolectric shadow gives
// the `external` methods of ZmConfInst their bodies (listed in robolectric.properties). It holds the
// meeting of src/main/assets/meeting/conference.properties: its users and the shares running (with
// their content's size), as each meeting starts (the SDK's initialisation). The local user's sharing
// adds or removes a share, and showing a share makes its content come in; it tells the app's share
// listeners as the engine does. Its live transcription names the speakers a room's smart speaker
// recognised (ZmLttUniversalUIMgr).
package meetingengine

import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.confapp.meeting.share.ConfShareProtos
import com.belrozo.videobox.conference.jni.universalui.mgrs.ZmLttUniversalUIMgr
import com.belrozo.videobox.conference.multiinst.video.ZmConfInst
import android.os.Handler
import android.os.Looper
import java.util.Properties
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import us.zoom.proguard.ShareUiManager

object ConfEngine {
    private val settings by lazy {
        Properties().apply { VideoBoxApplication.getNonNullInstance().assets.open("meeting/conference.properties").use { load(it) } }
    }
    val myUserId get() = settings.getProperty("myUserId").toLong()
    /** The shares running, highest priority first: user id to category. */
    val shares = ArrayList<Pair<Long, Int>>()
    val presenting by lazy { settings.getProperty("presenting").split(',').mapNotNull { it.trim().toLongOrNull() }.toSet() }
    val receiving = HashSet<Long>()

    /** A meeting starts with the shares of the settings, none of whose content came in yet. */
    fun start() {
        shares.clear()
        settings.getProperty("shares").split(',').filter { it.isNotBlank() }
            .mapTo(shares) { it.split(':').let { (user, category) -> user.trim().toLong() to category.trim().toInt() } }
        receiving.clear()
    }

    fun setting(key: String): String? = settings.getProperty(key)
    fun userName(userId: Long): String? = setting("user.$userId")
}

@Implements(value = ZmConfInst::class, isInAndroidSdk = false)
class ShadowZmConfInst {
    private val engine = ConfEngine

    @Implementation fun getUserScreenNameImpl(instType: Int, userId: Long) = engine.userName(userId)
    @Implementation fun isSharingImpl(instType: Int, userId: Long) = engine.shares.any { it.first == userId }
    @Implementation fun isReceivingShareImpl(instType: Int, userId: Long) = userId in engine.receiving
    /** The meeting's share session is set up as it starts. */
    @Implementation fun isShareSessionCompletedImpl(instType: Int) = true
    @Implementation fun getShareSourceBriefInfoListImpl(instType: Int): ByteArray =
        ConfShareProtos.ShareSourceBriefInfoList.newBuilder().addAllInfos(engine.shares.map { (user, category) ->
            ConfShareProtos.ShareSourceBriefInfo.newBuilder().setUserId(user).setCategory(category).build()
        }).build().toByteArray()
    @Implementation fun isInRemoteControlModeImpl(instType: Int, userId: Long) =
        engine.setting("remoteControl").orEmpty().split(',').any { it.trim() == userId.toString() }
    @Implementation fun isSharingOutImpl(instType: Int) = engine.shares.any { it.first == engine.myUserId }
    @Implementation fun isPresentingImpl(instType: Int, userId: Long) = userId in engine.presenting
    @Implementation fun setSharingOutImpl(instType: Int, sharing: Boolean) {
        if (sharing == isSharingOutImpl(instType)) return
        if (sharing) engine.shares.add(0, engine.myUserId to 1) else engine.shares.removeAll { it.first == engine.myUserId }
        engine.receiving.remove(engine.myUserId)
        ShareUiManager.getInstance().onShareSourceChanged(sharing)
    }
    @Implementation fun getShareDataSizeImpl(instType: Int, userId: Long): IntArray? =
        engine.setting("shareSize.$userId")?.split('x')?.map { it.trim().toInt() }?.toIntArray()
    @Implementation fun subscribeShareImpl(instType: Int, userId: Long) {
        if (!isSharingImpl(instType, userId) || userId in engine.receiving) return
        // The content's first frame comes in a moment later.
        Handler(Looper.getMainLooper()).postDelayed({
            if (engine.receiving.add(userId)) ShareUiManager.getInstance().onStartReceivingShareContent(0, userId)
        }, 500)
    }
}

/** Speakers by id: "zrSpeaker.<id>=<name>,<room>,<avatar path>". */
@Implements(value = ZmLttUniversalUIMgr::class, isInAndroidSdk = false)
class ShadowZmLttUniversalUIMgr {
    private fun speaker(id: String?) = ConfEngine.setting("zrSpeaker.$id")?.split(',')?.map { it.trim() }

    @Implementation fun getZRMsgScreenNameImpl(instType: Int, speakerId: String?) = speaker(speakerId)?.let { "${it[0]} (${it[1]})" }
    @Implementation fun getZRSpeakerAvataPathImpl(instType: Int, speakerId: String?) = speaker(speakerId)?.getOrNull(2).orEmpty()
    @Implementation fun getZRSpeakerNameImpl(instType: Int, speakerId: String?) = speaker(speakerId)?.get(0)
    @Implementation fun isSameZRSmartSpeakerUserImpl(instType: Int, first: String?, second: String?) =
        speaker(first) != null && speaker(first)?.take(2) == speaker(second)?.take(2)
    @Implementation fun shouldShowZRSpeakerAvatarImpl(instType: Int, speakerId: String?) = getZRSpeakerAvataPathImpl(instType, speakerId).isNotEmpty()
}
