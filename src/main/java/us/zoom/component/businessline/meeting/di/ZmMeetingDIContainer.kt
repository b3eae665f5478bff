package us.zoom.component.businessline.meeting.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.component.businessline.meeting.ZmMeetingCtrl
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.lifecycle.ZmMeetingLifecycleMgr
import us.zoom.proguard.AlertPageController
import us.zoom.proguard.ContextProvider
import us.zoom.proguard.ControlPageController
import us.zoom.proguard.IMeetingCtrl
import us.zoom.proguard.IMeetingEventBus
import us.zoom.proguard.IMeetingLifecycleMgr
import us.zoom.proguard.IMeetingStatusQuerier
import us.zoom.proguard.MeetingBridgeProvider
import us.zoom.proguard.MeetingInstInfo
import us.zoom.proguard.MeetingSettings
import us.zoom.proguard.MeetingStatusQuerier
import us.zoom.proguard.PopupPageController
import us.zoom.proguard.RootPageController
import us.zoom.proguard.TipPageController

/**
 * Each lazy member is built once, on first read, and reused afterwards.
 */
class ZmMeetingDIContainer {

    companion object {
        private const val TAG = "ZmMeetingDIContainer"
    }

    /**
     * Main-dispatcher scope shared by meetingCtrl and lifecycleMgr.
     */
    val mainScope: CoroutineScope by lazy {
        MainScope()
    }

    /**
     * One bus per container, shared by lifecycleMgr and every page controller so they exchange the
     * same events.
     */
    val eventBus: IMeetingEventBus by lazy {
        ZmMeetingEventBus()
    }

    val meetingCtrl: IMeetingCtrl by lazy {
        ZmMeetingCtrl(
            context = context,
            uiScope = mainScope,
            fileShareBridge = MeetingBridgeProvider.getFileShareBridge(),
            whiteboardBridge = MeetingBridgeProvider.getWhiteboardBridge(),
            settings = settings
        )
    }

    val lifecycleMgr: IMeetingLifecycleMgr by lazy {
        ZmMeetingLifecycleMgr(
            context = context,
            uiScope = mainScope,
            eventBus = eventBus
        )
    }

    val statusQuerier: IMeetingStatusQuerier by lazy {
        MeetingStatusQuerier()
    }

    val instInfo: MeetingInstInfo by lazy {
        MeetingInstInfo()
    }

    val rootPageCtrl: RootPageController by lazy {
        RootPageController(eventBus, context)
    }

    val controlPageCtrl: ControlPageController by lazy {
        ControlPageController(eventBus, context)
    }

    val tipPageCtrl: TipPageController by lazy {
        TipPageController(eventBus, context)
    }

    val popupPageCtrl: PopupPageController by lazy {
        PopupPageController(eventBus, context)
    }

    val alertPageCtrl: AlertPageController by lazy {
        AlertPageController(eventBus, context)
    }

    /**
     * Read from ContextProvider on every access, not cached. The lazy members below keep whichever
     * context was current when they were first built.
     */
    val context: Context
        get() = ContextProvider.getContext()

    /**
     * Fetched again on each read; meetingCtrl keeps the value it saw when it was created.
     */
    val settings: MeetingSettings
        get() = MeetingBridgeProvider.getSettings()
}
