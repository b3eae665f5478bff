/*
 * Holds one lazily created instance of each meeting scene and its helpers, built on first read and
 * reused after. Reading mainBoardScene first creates mainboard if needed, and reading
 * closedCaptionScene first creates meetingInstHelper; the other scenes are built with no
 * arguments.
 */
package us.zoom.biz_wrraper.di

import com.belrozo.videobox.mainboard.Mainboard
import us.zoom.proguard.AudioScene
import us.zoom.proguard.AudioSceneImpl
import us.zoom.proguard.ChatScene
import us.zoom.proguard.ChatSceneImpl
import us.zoom.proguard.ClosedCaptionScene
import us.zoom.proguard.ClosedCaptionSceneImpl
import us.zoom.proguard.MainBoardScene
import us.zoom.proguard.MainBoardSceneImpl
import us.zoom.proguard.MeetingCommonScene
import us.zoom.proguard.MeetingCommonSceneImpl
import us.zoom.proguard.MeetingInstHelper
import us.zoom.proguard.RecordScene
import us.zoom.proguard.RecordSceneImpl
import us.zoom.proguard.SendShareScene
import us.zoom.proguard.SendShareSceneImpl
import us.zoom.proguard.VideoScene
import us.zoom.proguard.VideoSceneImpl
import us.zoom.proguard.ViewShareScene
import us.zoom.proguard.ViewShareSceneImpl

class ZmBizMgrDIContainer {

    /**
     * Default lazy is synchronized, so concurrent first reads still produce one instance.
     */
    val mainboard: Mainboard by lazy {
        Mainboard()
    }

    val mainBoardScene: MainBoardScene by lazy {
        MainBoardSceneImpl(mainboard)
    }

    val meetingCommonScene: MeetingCommonScene by lazy {
        MeetingCommonSceneImpl()
    }

    val audioScene: AudioScene by lazy {
        AudioSceneImpl()
    }

    val videoScene: VideoScene by lazy {
        VideoSceneImpl()
    }

    val sendShareScene: SendShareScene by lazy {
        SendShareSceneImpl()
    }

    val viewShareScene: ViewShareScene by lazy {
        ViewShareSceneImpl()
    }

    val meetingInstHelper: MeetingInstHelper by lazy {
        MeetingInstHelper()
    }

    /**
     * Receives the same helper instance that the meetingInstHelper property exposes.
     */
    val closedCaptionScene: ClosedCaptionScene by lazy {
        ClosedCaptionSceneImpl(meetingInstHelper)
    }

    val recordScene: RecordScene by lazy {
        RecordSceneImpl()
    }

    val chatScene: ChatScene by lazy {
        ChatSceneImpl()
    }

}
