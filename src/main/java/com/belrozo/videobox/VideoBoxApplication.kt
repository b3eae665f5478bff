package com.belrozo.videobox

import android.content.Context
import com.belrozo.videobox.fragment.DiagnosticsProblemFragment
import com.belrozo.videobox.fragment.tablet.settings.PhoneSettingCallOutSelectLabelFragment
import com.belrozo.videobox.sip.server.CmmSIPCallManager
import us.zoom.bridge.core.FicheFactory
import us.zoom.libtools.ZmBaseApplication
import us.zoom.module.api.IMainService
import us.zoom.proguard.ModuleServiceLocator

/** The app's Application: the start creates the app's parts here and hands out the instance. */
class VideoBoxApplication : ZmBaseApplication() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        FicheFactory.register(ROUTE_DIAGNOSTICS_PROBLEM, DiagnosticsProblemFragment::class.java)
        FicheFactory.register(ROUTE_CALL_OUT_LABEL, PhoneSettingCallOutSelectLabelFragment::class.java)
        ModuleServiceLocator.getInstance().registerService(IMainService::class.java, MainService())
        CmmSIPCallManager.getInstance().initialize()
    }

    companion object {
        const val ROUTE_DIAGNOSTICS_PROBLEM = "/diagnostics/problem"
        const val ROUTE_CALL_OUT_LABEL = "/phone/settings/call_out_label"

        private var instance: VideoBoxApplication? = null

        @JvmStatic
        fun getNonNullSelfInstance(): VideoBoxApplication = checkNotNull(instance) { "VideoBoxApplication is not created" }

        @JvmStatic
        fun getNonNullInstance(): Context = getNonNullSelfInstance()

        @JvmStatic
        fun getGlobalContext(): Context = getNonNullSelfInstance().applicationContext
    }
}
