/*
 * Holds the meeting module's shared objects, each built lazily on first read and then kept for the
 * life of the container. One event bus instance is passed to the lifecycle manager and to every
 * page controller, so they all publish and listen on the same bus. The lifecycle manager also gets
 * the container's single main coroutine scope. Context and settings are the exceptions: they are
 * fetched from their providers on every read.
 */
package us.zoom.component.businessline.meeting.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.lifecycle.ZmMeetingLifecycleMgr
import us.zoom.proguard.AlertPageController
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.ZmMeetingControlPageController
import us.zoom.proguard.IZmBusinessLineCtrl
import us.zoom.proguard.IMeetingEventBus
import us.zoom.proguard.IMeetingLifecycleMgr
import us.zoom.proguard.IMeetingStatusQuerier
import us.zoom.proguard.MeetingBridgeProvider
import us.zoom.proguard.MeetingInstInfo
import us.zoom.proguard.MeetingSettings
import us.zoom.proguard.MeetingStatusQuerier
import us.zoom.proguard.ZmBusinessLineProvider
import us.zoom.proguard.ZmMeetingPopupPageController
import us.zoom.proguard.ZmMeetingRootPageController
import us.zoom.proguard.TipPageController

internal class ZmMeetingDIContainer {

    companion object {
        private const val TAG = "ZmMeetingDIContainer"
    }

    /**
     * MainScope runs on the main dispatcher with a SupervisorJob; this one scope is created once
     * and handed to the lifecycle manager.
     */
    val mainScope: CoroutineScope by lazy {
        MainScope()
    }

    val eventBus: IMeetingEventBus by lazy {
        ZmMeetingEventBus()
    }

    /**
     * Asked from the provider only on first read; later reads return that same controller.
     */
    val meetingCtrl: IZmBusinessLineCtrl by lazy {
        ZmBusinessLineProvider.getMeetingCtrl()
    }

    /**
     * Its first read also builds mainScope and eventBus if they don't exist yet, and captures the
     * context current at that moment.
     */
    val lifecycleMgr: IMeetingLifecycleMgr by lazy {
        ZmMeetingLifecycleMgr(
            appCtx = context,
            mainScope = mainScope,
            eventBus = eventBus
        )
    }

    val statusQuerier: IMeetingStatusQuerier by lazy {
        MeetingStatusQuerier()
    }

    val instInfo: MeetingInstInfo by lazy {
        MeetingInstInfo()
    }

    /**
     * This and each controller below get the shared eventBus plus the context current when that
     * controller is first read.
     */
    val rootPageCtrl: ZmMeetingRootPageController by lazy {
        ZmMeetingRootPageController(eventBus, context)
    }

    val controlPageCtrl: ZmMeetingControlPageController by lazy {
        ZmMeetingControlPageController(eventBus, context)
    }

    val tipPageCtrl: TipPageController by lazy {
        TipPageController(eventBus, context)
    }

    val popupPageCtrl: ZmMeetingPopupPageController by lazy {
        ZmMeetingPopupPageController(eventBus, context)
    }

    val alertPageCtrl: AlertPageController by lazy {
        AlertPageController(eventBus, context)
    }

    /**
     * Read from AppContextProvider on every access, not cached. The lazy members below keep whichever
     * context was current when they were first built.
     */
    val context: Context
        get() = AppContextProvider.get()

    /**
     * Fetched again on each read.
     */
    val settings: MeetingSettings
        get() = MeetingBridgeProvider.getSettings()
}
