/*
 * Registers the app's routes, module services and managers when the process starts. It keeps the
 * created instance in a static field for callers that have no context. Every getter goes through
 * getNonNullSelfInstance, so each throws IllegalStateException if called before onCreate has run.
 */
package com.belrozo.videobox

import android.content.Context
import com.belrozo.videobox.conference.service.MeetingShareControllerHostImpl
import com.belrozo.videobox.conference.service.ShareSourceHostImpl
import com.belrozo.videobox.conference.service.ZmMeetingServiceImpl
import us.zoom.module.api.meeting.IMeetingShareControllerHost
import us.zoom.module.api.meeting.IZmMeetingService
import com.belrozo.videobox.denpendent.ZmBizDependentProvider
import com.belrozo.videobox.fragment.DiagnosticsProblemFragment
import com.belrozo.videobox.fragment.tablet.settings.PhoneSettingCallOutSelectLabelFragment
import com.belrozo.videobox.sip.server.CmmSIPCallManager
import java.io.File
import us.zoom.biz_wrraper.di.ZmBizMgrDIContainer
import us.zoom.bridge.core.FicheFactory
import us.zoom.libtools.ZmBaseApplication
import us.zoom.module.api.IMainService
import us.zoom.proguard.ModuleServiceLocator
import us.zoom.proguard.ZmLogger
import us.zoom.zapp.fragment.ZappLauncherFragment

/** The app's Application: the start creates the app's parts here and hands out the instance. */
class VideoBoxApplication : ZmBaseApplication() {
    /** What the meeting's business layer asks of the app, and the managers it builds once. */
    val bizDependentProvider = ZmBizDependentProvider()
    val bizMgrContainer = ZmBizMgrDIContainer()

    override fun onCreate() {
        super.onCreate()
        // Set before anything else in onCreate, so code run from the steps below can already use
        // the getters.
        instance = this
        // These route constants are the same strings the welcome screen navigates to.
        FicheFactory.register(ROUTE_DIAGNOSTICS_PROBLEM, DiagnosticsProblemFragment::class.java)
        FicheFactory.register(ROUTE_CALL_OUT_LABEL, PhoneSettingCallOutSelectLabelFragment::class.java)
        FicheFactory.register(ZappLauncherFragment::class.java)
        ZappLauncherFragment.ZAppLauncherPathReplaceService().init(this)
        // After this, code that looks up IMainService through ModuleServiceLocator gets this app's
        // MainService.
        ModuleServiceLocator.getInstance().registerService(IMainService::class.java, MainService())
        CmmSIPCallManager.getInstance().initialize()
        ShareSourceHostImpl().init(this)
        ModuleServiceLocator.getInstance().registerService(IZmMeetingService::class.java, ZmMeetingServiceImpl())
        ModuleServiceLocator.getInstance().registerService(IMeetingShareControllerHost::class.java, MeetingShareControllerHostImpl())
    }

    /** Logs the crash reports the meeting's stability service left (files/stability/) and clears them. */
    fun notifyStabilityServiceCrashInfo() {
        // A missing directory makes listFiles return null, so nothing is logged. Files are handled
        // in name order, and each is deleted right after it is logged, so a report is logged only
        // once.
        File(filesDir, "stability").listFiles()?.sortedBy { it.name }?.forEach {
            ZmLogger.e(TAG, "meeting crash %s: %s", it.name, it.readText())
            it.delete()
        }
    }

    companion object {
        private const val TAG = "VideoBoxApplication"
        const val ROUTE_DIAGNOSTICS_PROBLEM = "/diagnostics/problem"
        const val ROUTE_CALL_OUT_LABEL = "/phone/settings/call_out_label"

        /**
         * Null until onCreate runs. Nothing here clears it afterwards.
         */
        private var instance: VideoBoxApplication? = null

        @JvmStatic
        fun getNonNullSelfInstance(): VideoBoxApplication = checkNotNull(instance) { "VideoBoxApplication is not created" }

        @JvmStatic
        fun getNonNullInstance(): Context = getNonNullSelfInstance()

        @JvmStatic
        fun getGlobalContext(): Context = getNonNullSelfInstance().applicationContext
    }
}
