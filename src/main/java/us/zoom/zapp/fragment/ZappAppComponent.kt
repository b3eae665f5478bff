/*
 * Drives one app page for its fragment. Each start attaches the container to the instance's
 * manager and each stop releases it. The first start opens the app through an action, and later
 * starts reopen it from the cache. The observers started in attachHost feed icons, invitation
 * pages, open requests and button presses into the handlers here. The engine's answer reaches
 * AppCallback, becomes a verified-page result, loads that page and then links the app's web view,
 * messages and file chooser to this page. Refreshes go through one runnable posted on a
 * main-thread handler.
 */
package us.zoom.zapp.fragment

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import us.zoom.proguard.IActionSheetAction
import us.zoom.proguard.ZappApp
import us.zoom.proguard.ZappLogic
import us.zoom.proguard.ZappManager
import us.zoom.proguard.ZappOpenAppResult
import us.zoom.proguard.ZappPageState
import us.zoom.proguard.ZappStartArguments
import us.zoom.proguard.ZappTitleBarAction
import us.zoom.proguard.ZappVerifyUrlResult
import us.zoom.videomeetings.R
import us.zoom.zapp.common.jni.ZappCommonCallback
import us.zoom.zapp.customview.actionsheet.ZappActionSheetAction
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerLayout
import us.zoom.zapp.viewmodel.ZappActionSheetViewModel
import us.zoom.zapp.viewmodel.ZappCallBackViewModel
import us.zoom.zapp.viewmodel.ZappTitleBarViewModel
import us.zoom.zapp.viewmodel.ZappUIViewModel

/**
 * One app's page: opens the app of the start arguments (from the apps its instance keeps, or through the engine,
 * whose checked page it loads), refreshes it, and closes when the app or another module asks.
 */
class ZappAppComponent(val fragment: ZappAppFragment) {
    /**
     * One shared logic object; only the manager below depends on the fragment's instance.
     */
    private val logic = ZappLogic.getInstance()
    /**
     * A getter, so each use looks up the manager for the fragment's zappAppInst at that moment.
     */
    private val manager: ZappManager get() = ZappManager.getInstance(fragment.zappAppInst)
    /**
     * Read from the start page info on every use, with an empty string when that info has no id.
     */
    private val appId get() = fragment.startPageInfo.appId.orEmpty()
    /**
     * Bound to the main looper, so a posted refresh runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single stored instance, so the object posted by the refresh buttons is the same one
     * onDestroy removes with removeCallbacks.
     */
    private val refreshRunnable = Runnable { runAction(RefreshAppAction(appId)) }
    /**
     * Created on first use; this one instance is given to both the app and the engine's API in
     * onOpenedFromCache.
     */
    private val delegate by lazy { AppCallback() }
    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, onStart does nothing.
     */
    private var container: ZappContainerLayout? = null
    private var uiViewModel: ZappUIViewModel? = null
    private var titleBarViewModel: ZappTitleBarViewModel? = null
    /**
     * False until the first onStart with a container, which then opens the app fresh. It is not
     * reset in onDestroyView, so a recreated view reopens the app from the cache.
     */
    private var opened = false

    /**
     * Assigned in onCreate; it stays null before then.
     */
    var actionSheetViewModel: ZappActionSheetViewModel? = null
        private set
    val callBackViewModel: ZappCallBackViewModel?
        get() = fragment.zappCallBackViewModel

    fun uiViewModel(): ZappUIViewModel? = uiViewModel
    fun titleBarViewModel(): ZappTitleBarViewModel? = titleBarViewModel
    fun getHandler(): Handler = handler
    fun getRefreshRunnable(): Runnable = refreshRunnable
    fun getDelegate(): ZappCommonCallback = delegate
    /**
     * Looks the app up by the current appId on each call; it gives null when the manager has no
     * such app, and callers then skip their work.
     */
    fun getZapp(): ZappApp? = manager.findApp(appId)

    /**
     * Applies an action object to the logic and the manager that is current at the time of the
     * call.
     */
    private fun runAction(action: (ZappLogic, ZappManager) -> Unit) = action(logic, manager)

    /**
     * The three view models come from the fragment's ViewModelProvider, so they outlive
     * configuration changes. Handlers reach them with ?. and do nothing until they exist.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        val provider = ViewModelProvider(fragment)
        uiViewModel = provider[ZappUIViewModel::class.java]
        titleBarViewModel = provider[ZappTitleBarViewModel::class.java]
        actionSheetViewModel = provider[ZappActionSheetViewModel::class.java]
    }

    /**
     * The inflater's context builds the container, and the container is kept for onStart,
     * onResume, onPause and onStop.
     */
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        ZappContainerLayout(inflater.context).also { this.container = it }

    fun getTitleBarContainer(): View? = container

    /** Collects what the page reacts to while its view is started. */
    fun attachHost(host: ZappAppFragment) {
        // Every observer gets this state. The scope belongs to the view's lifecycle, so all of
        // these coroutines are cancelled when the view is destroyed.
        val state = Lifecycle.State.STARTED
        val scope = host.viewLifecycleOwner.lifecycleScope
        // Each observer runs in its own coroutine, so one that suspends does not hold back the
        // others.
        scope.launch { CallBackObserverLauncher(host, state, this@ZappAppComponent).run() }
        scope.launch { DownloadedIconLauncher(host, state, this@ZappAppComponent).run() }
        scope.launch { InvitationPageLauncher(host, state, this@ZappAppComponent).run() }
        scope.launch { ZappOpenRequestLauncher(host, state, this@ZappAppComponent).run() }
        scope.launch { ActionSheetObserverLaunchBlock(host, state, this@ZappAppComponent).observe() }
        scope.launch { host.observeUIViewModel(state, this@ZappAppComponent) }
        scope.launch { host.observeTitleBarViewModel(state, this@ZappAppComponent) }
    }

    fun onStart() {
        // Hands the container to the manager first; with no container, the method returns before
        // opening anything.
        manager.containerLayout = container ?: return
        if (!opened) {
            opened = true
            // The first start opens the app by id, with no extra argument.
            runAction(OpenAppByAppIdAction(appId, this, null))
        } else {
            // Later starts show the app the manager already keeps.
            logic.tryOpenFromCache(manager, appId)
        }
    }

    fun onResume() {
        // Forwards to the web view shown in the container, if there is one.
        container?.getZappWebView()?.onResume()
    }

    fun onPause() {
        container?.getZappWebView()?.onPause()
    }

    fun onStop() {
        // Pairs with the assignment in onStart, so the container is detached from the manager
        // while the page is stopped.
        manager.releaseContainerLayout(container)
    }

    fun onDestroyView() {
        // Drops the view reference; after this, onStart returns early until a new view is created.
        container = null
    }

    fun onDestroy() {
        // Removes a refresh still pending on the handler, so it cannot run after the page is
        // destroyed.
        handler.removeCallbacks(refreshRunnable)
    }

    /** Arguments naming an app: it opens anew. */
    fun onNewIntent(data: Bundle?) {
        // Acts only when the bundle holds start arguments with a non-null appId. That id is
        // refreshed, which may differ from this page's appId.
        data?.getParcelable<ZappStartArguments>(ZappStartArguments.KEY)?.appId?.let { runAction(FreshZappAction(it)) }
    }

    fun onConfBuddySelected(buddy: String) {
        // Does nothing when the manager has no app for this page.
        getZapp()?.triggerJsEvent("onConfBuddySelected", buddy)
    }

    fun onBuddiesSelected(buddies: List<String>) {
        // The list is sent as JSON array text; for example, listOf("a", "b") becomes ["a","b"].
        getZapp()?.triggerJsEvent("onBuddiesSelected", JSONArray(buddies).toString())
    }

    /** Another module closes the app [instanceId]; its page closes with it. */
    fun closeZapp(instanceId: String) {
        // The manager closes any id it is given. The activity finishes only when the id is this
        // page's app; for example, closing "x" from an "x" page ends the screen, while closing "y"
        // does not.
        manager.closeApp(instanceId)
        if (instanceId == appId) fragment.activity?.finish()
    }

    /** The app's icon, once downloaded, shows in the title bar. */
    fun onDownloadedIconReceived(icon: Pair<String, String>) {
        // The pair is (app id, icon path); icons for other apps are ignored.
        if (icon.first == appId) titleBarViewModel?.iconPath?.value = icon.second
    }

    /** The app's invitation page loads in place of its page. */
    fun onInvitationPageShouldShow(url: String?) {
        // A null URL is ignored; the page loads under this page's app id with no extra headers.
        url?.let { runAction(LoadVerifiedUrlAction(appId, it, emptyMap())) }
    }

    /**
     * JsAppActionFinisher receives the result along with this component to finish the request.
     */
    fun onZappOpenRequestReceived(result: ZappOpenAppResult) {
        runAction(JsAppActionFinisher(result, this))
    }

    fun onZappPageStateChanged(state: ZappPageState) {
        // A failed state shows the failure string, and any other state shows the opening string.
        titleBarViewModel?.title?.value = fragment.getString(if (state.failed) R.string.zm_zapp_open_failed else R.string.zm_zapp_opening)
    }

    suspend fun onHandleTitleBarAction(action: ZappTitleBarAction) {
        when (action) {
            // Back and close both end the activity, since the page is its screen's only content.
            ZappTitleBarAction.BACK, ZappTitleBarAction.CLOSE -> fragment.activity?.finish()
            // The refresh is posted rather than run inline, so it runs after the current handler
            // returns.
            ZappTitleBarAction.REFRESH -> handler.post(refreshRunnable)
            ZappTitleBarAction.MORE -> {}
        }
    }

    suspend fun onHandleActionSheetAction(action: IActionSheetAction) {
        when (action) {
            // Action sheet entries other than refresh and close fall through with no effect.
            ZappActionSheetAction.REFRESH -> handler.post(refreshRunnable)
            ZappActionSheetAction.CLOSE -> fragment.activity?.finish()
        }
    }

    fun onOpenVerifiedZappPage(result: ZappVerifyUrlResult) {
        // The verified URL loads first, so the app exists in the manager when its name is set and
        // when onOpenedFromCache looks it up.
        runAction(LoadVerifiedUrlAction(result.appId, result.redirectUrl, result.httpsHeaders))
        getZapp()?.name = result.appName
        onOpenedFromCache()
    }

    /** The app's page shows here: the engine answers it through this page, its messages and file choices come here. */
    fun onOpenedFromCache() {
        // Returns when the manager has no app for appId, leaving the callbacks and title
        // unchanged.
        val app = getZapp() ?: return
        app.callback = delegate
        // The same delegate object goes to both the app and the engine's API, so answers from
        // either reach this page.
        logic.api.updateAppCallback(appId, delegate)
        app.webView.onMessage = ::onWebMessage
        app.webView.webChromeClient = object : WebChromeClient() {
            // Returning true tells the WebView that the callback will be answered; the fragment's
            // handleFileChooser receives it.
            override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
                fragment.handleFileChooser(callback, params)
                return true
            }
        }
        // Clears the replayed opening state, so a collector that starts later does not see it
        // again.
        uiViewModel?.onAppOpened()
        titleBarViewModel?.title?.value = app.name
    }

    /** The app asks to close: its page finishes. */
    private fun onWebMessage(message: String) {
        // The message must be JSON, because JSONObject throws on anything else. A missing "action"
        // reads as empty text. Only "closeApp" emits an open-request result for this app; other
        // messages are ignored.
        if (JSONObject(message).optString("action") == "closeApp") callBackViewModel?.zappOpenRequests?.tryEmit(ZappOpenAppResult(appId))
    }

    /** The engine's answers to this page: the app's checked page to load. */
    private inner class AppCallback : ZappCommonCallback(fragment) {
        /**
         * The bytes are parsed as a ZappContext protobuf, and parseFrom throws on bytes that do
         * not parse. Its id, name, home URL and headers become a verified-page result for this
         * component.
         */
        override fun onOpenApp(unifyWebViewId: String, openAppResult: ByteArray) {
            val context = ZappProtos.ZappContext.parseFrom(openAppResult)
            OpenVerifiedZappPageReference(this@ZappAppComponent)
                .invoke(ZappVerifyUrlResult(context.appId, context.appName, context.homeUrl, context.httpsHeadersMap))
        }
    }
}
