/*
 * Runs the launcher fragment's work. createView creates the view models and the container and
 * starts the collectors. openStartPage asks the engine to open the launcher and routes the answer
 * to LauncherCallback. An answer carrying the launcher's own id goes to
 * ZappLauncherOpenPageObserver, and onOpenZappLauncherPage opens the page, routes its web messages
 * to onWebMessage and then handles any remembered invitation. Other answers either go to the
 * callback flow as detail contexts, open the app in its own screen, or, in silent mode, prepare
 * the app quietly and bring the launcher back. Starting and stopping attach and release the
 * container, and destroy closes the launcher app.
 */
package us.zoom.zapp.fragment

import android.content.ComponentCallbacks2
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.json.JSONObject
import us.zoom.proguard.OpenLauncherParam
import us.zoom.proguard.ZappLogic
import us.zoom.proguard.ZappManager
import us.zoom.proguard.ZappOpenHelper
import us.zoom.proguard.ZappTitleBarAction
import us.zoom.proguard.ZmLogger
import us.zoom.zapp.common.jni.ZappCommonCallback
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerLayout
import us.zoom.zapp.viewmodel.ZappCallBackViewModel
import us.zoom.zapp.viewmodel.ZappExternalViewModel
import us.zoom.zapp.viewmodel.ZappTitleBarViewModel
import us.zoom.zapp.viewmodel.ZappUIViewModel

/**
 * The launcher page's work: its container, the launcher app the engine opens there, and what changes it: the
 * engine's answers (the launcher, an app's detail page, an app to open), other modules' requests, the launcher
 * page's messages (install, authorize) and the title bar's buttons.
 */
class ZappLauncherComponent(private val fragment: ZappLauncherFragment) {
    /**
     * One shared logic object; the manager and the running environment depend on the fragment's
     * instance.
     */
    private val logic = ZappLogic.getInstance()
    /**
     * A getter, so each use looks up the manager for the fragment's current instance.
     */
    private val manager: ZappManager get() = ZappManager.getInstance(fragment.getZappAppInst())
    /**
     * The enum's position: PT_INST gives 0 and CONF_INST gives 1.
     */
    private val runningEnv get() = fragment.getZappAppInst().ordinal
    /**
     * Fetched once, on first use, for the running environment at that moment, and then reused for
     * every later call.
     */
    private val launcherId by lazy { logic.api.getLauncherAppId(runningEnv) }
    /**
     * Created on first use; this single callback goes to the UI view model in createView and to
     * every openAppLauncher call.
     */
    private val callback by lazy { LauncherCallback() }
    private var containerView: ZappContainerLayout? = null
    /**
     * Null until the engine opens the launcher page; isComponentReady and the refresh button
     * depend on it.
     */
    private var launcherContext: ZappProtos.ZappContext? = null
    /**
     * Set by openStartPage and cleared in onOpenZappLauncherPage before it is used, so an
     * invitation is handled once.
     */
    private var invitedAppId: String? = null
    /**
     * Copied from the UI view model in createView, so a recreated view keeps the mode; later
     * updates arrive through setSilentMode.
     */
    private var silentMode = false

    /**
     * Instance-wide objects shared with other modules; the getter looks them up on every use.
     */
    val callBackViewModel: ZappCallBackViewModel? get() = ZappCallBackViewModel.getInstance(fragment.getZappAppInst())
    val externalViewModel: ZappExternalViewModel? get() = ZappExternalViewModel.getInstance(fragment.getZappAppInst())
    var uiViewModel: ZappUIViewModel? = null
        private set
    var titleBarViewModel: ZappTitleBarViewModel? = null
        private set

    fun getViewModel(): ZappUIViewModel? = uiViewModel

    /**
     * Gives the fragment only while it is added, and null otherwise.
     */
    fun getAttachedFragment(): Fragment? = fragment.takeIf { it.isAdded }

    fun createView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View? {
        val provider = ViewModelProvider(fragment)
        // The UI view model needs the callback and the environment before handleInvitedApp can
        // reach the engine.
        uiViewModel = provider[ZappUIViewModel::class.java].also {
            it.delegate = callback
            it.runningEnv = runningEnv
            silentMode = it.silentMode
        }
        titleBarViewModel = provider[ZappTitleBarViewModel::class.java]
        containerView = ZappContainerLayout(inflater.context)
        val scope = fragment.viewLifecycleOwner.lifecycleScope
        // All three collectors run in the view's lifecycle scope and are cancelled when the view
        // is destroyed.
        scope.launch { observeCallBackViewModel(fragment, Lifecycle.State.STARTED) }
        scope.launch { observeExternalViewModel(fragment, Lifecycle.State.STARTED) }
        scope.launch { observeTitleBarViewModel(fragment, Lifecycle.State.STARTED) }
        return containerView
    }

    fun getContainerView(): View? = containerView

    /** Opens the launcher app; an app the page was opened for (an invitation) follows once it shows. */
    fun openStartPage() {
        // A null id in the start page info means there is no invitation to follow.
        invitedAppId = fragment.getStartPageInfo().appId
        openLauncherPageEntry()
    }

    private fun openLauncherPageEntry() {
        // The answer comes back through callback.onOpenApp, where the launcher's own id selects
        // the page-opening branch.
        logic.api.openAppLauncher(launcherId, OpenLauncherParam(runningEnv = runningEnv), callback)
    }

    /**
     * True only once the engine has opened the launcher page and a container exists.
     */
    private fun isComponentReady() = launcherContext != null && containerView != null

    private fun runAction(action: (ZappLogic, ZappManager) -> Unit) = action(logic, manager)

    fun dismissLauncher() {
        fragment.activity?.finish()
    }

    fun onStart() {
        // With no container the method returns early; otherwise the launcher is shown from the
        // manager's cache.
        manager.containerLayout = containerView ?: return
        logic.tryOpenFromCache(manager, launcherId)
    }

    fun onResume() {
        containerView?.getZappWebView()?.onResume()
    }

    fun onPause() {
        containerView?.getZappWebView()?.onPause()
    }

    fun onStop() {
        // Pairs with the assignment in onStart.
        manager.releaseContainerLayout(containerView)
    }

    fun destroyView() {
        containerView = null
    }

    fun destroy() {
        // Closes the launcher app in the manager when the component is destroyed.
        manager.closeApp(launcherId)
    }

    /** Memory running low: the apps kept for reopening go. */
    fun handleActionCode(level: Int) {
        // Trim levels at or above TRIM_MEMORY_RUNNING_LOW (10) qualify; for example,
        // RUNNING_CRITICAL (15) and COMPLETE (80) trim, while RUNNING_MODERATE (5) does not.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) manager.trimMemory()
    }

    /** The user authorized the app: it opens. */
    fun onAuthResultReceived(result: ZappProtos.ZappAuthorizeResult) {
        // Goes through the UI view model, which asks the engine to open the app from the launcher;
        // it does nothing before createView.
        uiViewModel?.handleInvitedApp(result.appId)
    }

    /** Shows the app's detail page in the launcher. */
    fun showDetailPageByZappContext(context: ZappProtos.ZappContext) {
        // The headers are copied into a HashMap because the action takes that type. The detail URL
        // loads under launcherId.
        runAction(ShowDetailPageAction(launcherId, context.homeUrl, HashMap(context.httpsHeadersMap)))
    }

    /** In silent mode, apps the engine opens are made ready, without showing their page until they open again. */
    fun setSilentMode(silent: Boolean) {
        // Only stores the flag; LauncherCallback.onOpenApp reads it when deciding how to open an
        // app.
        silentMode = silent
    }

    /** The app's authorization page opens in the browser; the sign-in's result comes back as an auth result. */
    fun onOpenAuthPage(info: ZappProtos.ZappAuthInfo) {
        // Starts an implicit VIEW intent, and startActivity throws ActivityNotFoundException when
        // no app can handle it.
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.authUrl)))
    }

    fun onOpenZappLauncherPage(context: ZappProtos.ZappContext) {
        // Stored first, so isComponentReady holds when OpenInvitedAppAction runs below.
        launcherContext = context
        titleBarViewModel?.title?.value = context.appName
        // The action returns nothing, so the opened web view comes back through this Ref.
        val webView = Ref.ObjectRef<us.zoom.proguard.ZappWebView?>()
        runAction(OpenLauncherPageAction(webView, context))
        // The message handler is set only when a web view was opened.
        webView.element?.onMessage = ::onWebMessage
        invitedAppId?.let {
            // The field is cleared before the action runs, so the invitation cannot run a second
            // time.
            invitedAppId = null
            runAction(OpenInvitedAppAction(it, this))
        }
    }

    suspend fun onHandleTitleBarAction(action: ZappTitleBarAction) {
        when (action) {
            // Back and close both end the launcher's activity.
            ZappTitleBarAction.BACK, ZappTitleBarAction.CLOSE -> dismissLauncher()
            // Refresh is possible only after the launcher page has opened.
            ZappTitleBarAction.REFRESH -> launcherContext?.let { runAction(RefreshLauncherAction(launcherId, this, it)) }
            ZappTitleBarAction.MORE -> {}
        }
    }

    /**
     * coroutineScope returns only when all three collectors end, and cancelling the caller cancels
     * all three.
     */
    suspend fun callBackObserverBlock() = coroutineScope {
        launch { collectCallBackAuthResults() }
        launch { collectCallBackContexts() }
        launch { collectCallBackSilentMode() }
    }

    /** The launcher page installs and authorizes an app itself; its other messages are the engine's. */
    private fun onWebMessage(message: String) {
        // The message must be JSON, because JSONObject throws on anything else.
        val json = JSONObject(message)
        // "install" needs appId and installUrl, since getString throws when either is missing,
        // while launchMode defaults to 0. "authorize" builds an auth info from appId and authUrl.
        // Any other action, including none, goes to the engine.
        when (json.optString("action")) {
            "install" -> ZappLauncherLoadInstallUrlAction(logic, manager, this, json.getString("appId"), json.optInt("launchMode"),
                json.getString("installUrl")).invoke()
            "authorize" -> ZappLauncherAuthInfoObserver(this)
                .invoke(ZappProtos.ZappAuthInfo.newBuilder().setAppId(json.getString("appId")).setAuthUrl(json.getString("authUrl")).build())
            else -> logic.api.handleNonAppWebMessage(launcherId, message, runningEnv)
        }
    }

    /** The engine's answers to the launcher. */
    private inner class LauncherCallback : ZappCommonCallback(fragment) {
        override fun onOpenApp(unifyWebViewId: String, openAppResult: ByteArray) {
            val context = ZappProtos.ZappContext.parseFrom(openAppResult)
            // Logs each answer's app id and purpose.
            ZmLogger.i(TAG, "open ${context.appId} for ${context.openPurpose}")
            // The order matters. The launcher's own id is checked first, so its answer never
            // counts as a detail page or an app to open. Purpose 1 then goes to the callback flow.
            // Otherwise, the app opens in its own screen unless silent mode is on. For example,
            // app "X" with purpose 0 in silent mode takes the last branch.
            when {
                context.appId == launcherId -> ZappLauncherOpenPageObserver(this@ZappLauncherComponent).invoke(context)
                context.openPurpose == PURPOSE_DETAIL -> callBackViewModel?.contextFlow?.tryEmit(context)
                !silentMode -> fragment.activity?.let { ZappOpenHelper.openApp(it, context.appId) }
                else -> {
                    // The page is created with a Ref that is never read. The name is set next, and
                    // then the launcher is shown again from the cache, so the silent app does not
                    // take over the container.
                    runAction(ZappLauncherOpenPageCreateAction(Ref.ObjectRef(), context))
                    manager.findApp(context.appId)?.name = context.appName
                    logic.tryOpenFromCache(manager, launcherId)
                }
            }
        }

        /** An app's state changed: the launcher shows afresh when that app is shown. */
        override fun onChatAppStatusChange(appId: String, status: Int) {
            // RefreshLauncherForAppAction reopens the launcher entry only when the container shows
            // that app's web view.
            runAction(RefreshLauncherForAppAction(appId, this@ZappLauncherComponent))
        }
    }

    /**
     * Same forwarding as DetailPageCollector: each context opens its detail page.
     */
    internal class ContextCollector(private val component: ZappLauncherComponent) : FlowCollector<ZappProtos.ZappContext> {
        override suspend fun emit(value: ZappProtos.ZappContext) {
            // Each emitted context loads its detail page in the order it arrives.
            component.showDetailPageByZappContext(value)
        }
    }

    internal class TitleBarActionHandler(private val component: ZappLauncherComponent) : FlowCollector<ZappTitleBarAction> {
        /**
         * Title bar actions reach the component one at a time, in emission order.
         */
        override suspend fun emit(value: ZappTitleBarAction) {
            component.onHandleTitleBarAction(value)
        }
    }

    companion object {
        private const val TAG = "ZappLauncherComponent"
        /**
         * Compared with a context's openPurpose; a value of 1 sends the context to the callback
         * flow instead of opening it.
         */
        const val PURPOSE_DETAIL = 1

        /**
         * Static wrappers give the action classes in this package access to private members; for
         * example, OpenInvitedAppAction uses all three.
         */
        @JvmStatic
        fun getAttachedFragment(component: ZappLauncherComponent) = component.getAttachedFragment()

        @JvmStatic
        fun isComponentReady(component: ZappLauncherComponent) = component.isComponentReady()

        @JvmStatic
        fun openLauncherPageEntry(component: ZappLauncherComponent) = component.openLauncherPageEntry()
    }
}
