/*
 * Fragment that hosts the Zapp launcher and is reachable by route. It reads its start arguments in
 * onCreate and forwards lifecycle callbacks to a lazily built ZappLauncherComponent, which owns
 * the views and page loading. After the view is created, a title bar component is inflated into
 * that component's container view, styled by whether the app instance is the conference one. Tab
 * and keyboard callbacks go to shared helpers. A nested service maps the exported Apps page path
 * onto this fragment's route.
 */
package us.zoom.zapp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.PathReplaceRegistry
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.business.tab.ZMTabAction
import us.zoom.libtools.core.ZmMainHandler
import us.zoom.module.api.IMainService
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.proguard.ModuleServiceLocator
import us.zoom.proguard.PathReplaceInterceptor
import us.zoom.proguard.ZMFragmentResultHelper
import us.zoom.proguard.ZMKeyboardHelper
import us.zoom.proguard.ZMKeyboardListener
import us.zoom.proguard.ZMPathReplaceHelper
import us.zoom.proguard.ZMTabContext
import us.zoom.proguard.ZMTabHelper
import us.zoom.proguard.ZMDisplayUtils
import us.zoom.proguard.ZmLogger
import us.zoom.proguard.ZappBaseFragment
import us.zoom.proguard.ZappOpenHelper
import us.zoom.proguard.ZappPageHost
import us.zoom.proguard.ZappStartArguments
import us.zoom.proguard.ZappTitleBarConfig
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMILazyLoadFragment
import us.zoom.zapp.customview.titlebar.ZappTitleBarComponent
import us.zoom.zapp.data.ZappAppInst

@ZmRoute(path = "/zapp/fragment/zapp")
class ZappLauncherFragment : ZMILazyLoadFragment(), ZappPageHost, ZappBaseFragment, ZMKeyboardListener {
    /**
     * Set in onCreate from the ZAPP_START_ARGUMENTS parcelable. If the arguments lack it, the
     * field stays uninitialized, and any later read through getStartPageInfo, getZappAppInst or
     * the title bar throws.
     */
    private lateinit var zappStartArguments: ZappStartArguments
    /**
     * Built on first use with no synchronization, so it must only be accessed from the main
     * thread.
     */
    private val mainUIComponent: ZappLauncherComponent by lazy(LazyThreadSafetyMode.NONE) {
        ZappLauncherComponent(this)
    }
    /**
     * Calls getZappAppInst when first built, so it can only be created after onCreate has set the
     * start arguments.
     */
    private val titleBarComponent: ZappTitleBarComponent by lazy(LazyThreadSafetyMode.NONE) {
        ZappTitleBarComponent(this, getZappAppInst())
    }

    companion object {
        private const val TAG = "ZappLauncherFragment"
    }

    /**
     * When a route exactly equals the Apps page UI value, it is rewritten to this fragment's
     * route. No other path is watched.
     */
    @ZmRoute(path = "/zapp/service/pathReplaceForZapp")
    class ZAppLauncherPathReplaceService : PathReplaceInterceptorRegisterService {
        override fun init(context: Context?) {
            ZMPathReplaceHelper.initService(this, context)
        }

        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: Map<String, PathReplaceInterceptor>) {
            PathReplaceRegistry.register(ExportablePageEnum.APPS.getUiVal(), object : PathReplaceInterceptor() {
                override fun replace(path: String): String {
                    return "/zapp/fragment/zapp"
                }

                override fun watch(path: String): Boolean {
                    return path == ExportablePageEnum.APPS.getUiVal()
                }
            })
        }
    }

    /**
     * These tab callbacks and the keyboard callbacks below hold no state here. They pass this
     * fragment to ZMTabHelper or ZMKeyboardHelper.
     */
    override fun isTabAllowed(): Boolean {
        return ZMTabHelper.isTabAllowed(this)
    }

    override fun isTabVisible(): Boolean {
        return ZMTabHelper.isTabVisible(this)
    }

    override fun onZMTabKeyboardClosed() {
        ZMTabHelper.handleKeyboardClosed(this)
    }

    override fun onZMTabKeyboardOpen() {
        ZMTabHelper.handleKeyboardOpen(this)
    }

    override fun onZMTabHandleTabAction(action: ZMTabAction?, tabContext: ZMTabContext?): Boolean {
        return ZMTabHelper.handleTabAction(this, action, tabContext)
    }

    override fun onZMTabGetPAAPNavigateLocate(str: String?): Int {
        return ZMTabHelper.getNavigateLocate(this, str)
    }

    override fun onZMTabBackPressed(): Boolean {
        return ZMTabHelper.handleTabBackPressed(this)
    }

    override fun onSearchRequested(): Boolean {
        return ZMKeyboardHelper.onSearchRequested(this)
    }

    override fun onKeyboardClosed() {
        ZMKeyboardHelper.onKeyboardClosed(this)
    }

    override fun onKeyboardOpen() {
        ZMKeyboardHelper.onKeyboardOpen(this)
    }

    override fun onTipLayerTouched(): Boolean {
        return ZMKeyboardHelper.onTipLayerTouched(this)
    }

    private fun disableFinishActivityByGesture() {
        val requireActivity = requireActivity()
        // Only a ZMActivity host is changed; any other activity is left untouched.
        if (requireActivity is ZMActivity) {
            requireActivity.disableFinishActivityByGesture(true)
        }
    }

    private fun inflaterTitleBar() {
        val titleBarStyle: ZappTitleBarConfig
        // Conference instances get the conference style. Every other instance gets the main style,
        // flagged as opened from settings when the main service reports Apps was launched from
        // settings or the host is a SimpleActivity. With no main service, the flag is false.
        if (getZappAppInst() == ZappAppInst.CONF_INST) {
            titleBarStyle = ZappTitleBarConfig.forConference()
        } else {
            val iMainService = ModuleServiceLocator.getInstance().getService(IMainService::class.java)
            val fromSettings = iMainService != null &&
                (iMainService.queryIsLaunchFromSettingsByKey("Apps") || activity is SimpleActivity)
            titleBarStyle = ZappTitleBarConfig.forMain(fromSettings)
        }
        // The container view comes from mainUIComponent.createView, so this must run after it.
        // With no container view, the title bar is skipped.
        val containerView = mainUIComponent.getContainerView()
        if (containerView != null) {
            titleBarComponent.inflate(containerView, titleBarStyle)
        }
    }

    override fun fragment(): Fragment {
        return this
    }

    override fun getStartPageInfo(): ZappStartArguments {
        return zappStartArguments
    }

    override fun getTitleBarBottom(): Int {
        return titleBarComponent.getTitleBarBottom()
    }

    override fun getZappAppInst(): ZappAppInst {
        return getStartPageInfo().getZappAppInst()
    }

    /**
     * The start page opens when the lazy-load base triggers data loading, not during onCreateView.
     */
    public override fun lazyLoadData() {
        mainUIComponent.openStartPage()
    }

    override fun onBackPressed(): Boolean {
        // When back is blocked for this app instance, returns false without dismissing, so the
        // press stays unhandled here. Otherwise the launcher is dismissed and the press is
        // consumed.
        if (ZappOpenHelper.isBackBlocked(getZappAppInst())) {
            return false
        }
        mainUIComponent.dismissLauncher()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZmLogger.e(TAG, "onCreate")
        ZMFragmentResultHelper.bind(this, fragmentResultTargetId)
        // The safe cast gives null when the key is missing or holds another type. In that case the
        // lateinit field stays unset.
        val startArguments = arguments?.getParcelable<ZappStartArguments>("ZAPP_START_ARGUMENTS") as? ZappStartArguments
        if (startArguments != null) {
            zappStartArguments = startArguments
        }
        disableFinishActivityByGesture()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ZmLogger.e(TAG, "onCreateView")
        // Must come first, because the title bar is inflated into the component's container view
        // and focus is requested on that same view.
        val view = mainUIComponent.createView(inflater, container, savedInstanceState)
        inflaterTitleBar()
        requestTitleFocus()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        ZmLogger.e(TAG, "onDestroy")
        mainUIComponent.destroy()
    }

    override fun onDestroyView() {
        ZmLogger.e(TAG, "onDestroyView")
        // The component releases its views before the base class tears down the fragment's view.
        // onDestroy does the reverse, calling super before destroying the component.
        mainUIComponent.destroyView()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        ZmLogger.e(TAG, "onPause")
        mainUIComponent.onPause()
    }

    override fun onResume() {
        super.onResume()
        ZmLogger.e(TAG, "onResume")
        mainUIComponent.onResume()
    }

    override fun onStart() {
        super.onStart()
        ZmLogger.e(TAG, "onStart")
        mainUIComponent.onStart()
    }

    override fun onStop() {
        super.onStop()
        ZmLogger.e(TAG, "onStop")
        // The meeting thumbnail is hidden only when the meeting service is available, and this
        // happens before the component stops.
        val iZmMeetingService = ModuleServiceLocator.getInstance().getService(IZmMeetingService::class.java)
        if (iZmMeetingService != null) {
            iZmMeetingService.hideThumbnail()
        }
        mainUIComponent.onStop()
    }

    override fun onTrimMemory(level: Int) {
        // The trim level is passed unchanged to the component's handleActionCode.
        mainUIComponent.handleActionCode(level)
    }

    fun requestTitleFocus() {
        // Only in tablet mode. The focus request is posted so it runs after onCreateView returns.
        // The view may not be attached by then, hence the attachment check.
        if (ZMDisplayUtils.isTabletMode(context)) {
            ZmMainHandler.post {
                val view: View? = mainUIComponent.getContainerView()
                if (view != null && view.isAttachedToWindow) {
                    view.requestFocus(View.FOCUS_UP)
                }
            }
        }
    }
}
