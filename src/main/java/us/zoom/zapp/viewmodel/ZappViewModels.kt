package us.zoom.zapp.viewmodel

import androidx.lifecycle.ViewModel
import java.util.EnumMap
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.proguard.IActionSheetAction
import us.zoom.proguard.OpenAppParam
import us.zoom.proguard.OpenLauncherParam
import us.zoom.proguard.ZappLogic
import us.zoom.proguard.ZappOpenAppResult
import us.zoom.proguard.ZappPageState
import us.zoom.proguard.ZappTitleBarAction
import us.zoom.zapp.common.jni.ZappCommonCallback
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.protos.ZappProtos

private fun <T> events() = MutableSharedFlow<T>(extraBufferCapacity = 16)

/** What the engine and the apps of one zApp instance ask of its pages, as flows the pages collect. */
class ZappCallBackViewModel private constructor() {
    val authResultFlow = events<ZappProtos.ZappAuthorizeResult>()
    val contextFlow = events<ZappProtos.ZappContext>()
    val silentModeFlow = events<Boolean>()
    val closeZappRequests = events<String>()
    val zappOpenRequests = events<ZappOpenAppResult>()
    val downloadedIcons = events<Pair<String, String>>()
    val invitationPages = events<String?>()
    val videoPermissionRequests = events<Boolean>()

    fun getDownloadedIcons(): Flow<Pair<String, String>> = downloadedIcons
    fun getInvitationPageShouldShow(): Flow<String?> = invitationPages
    fun getZappOpenRequests(): Flow<ZappOpenAppResult> = zappOpenRequests
    fun getVideoPermissionFlow(): Flow<Boolean> = videoPermissionRequests

    companion object {
        private val instances = EnumMap<ZappAppInst, ZappCallBackViewModel>(ZappAppInst::class.java)

        @JvmStatic
        fun getInstance(inst: ZappAppInst): ZappCallBackViewModel = instances.getOrPut(inst) { ZappCallBackViewModel() }
    }
}

/** What other modules ask of the launcher of one zApp instance: app pages to show. */
class ZappExternalViewModel private constructor() {
    val contextFlow = events<ZappProtos.ZappContext>()

    companion object {
        private val instances = EnumMap<ZappAppInst, ZappExternalViewModel>(ZappAppInst::class.java)

        @JvmStatic
        fun getInstance(inst: ZappAppInst): ZappExternalViewModel = instances.getOrPut(inst) { ZappExternalViewModel() }
    }
}

/** A zApp page's state: opening its app through the engine, the launcher's silent mode and invitations. */
class ZappUIViewModel : ViewModel() {
    private val pageStates = MutableSharedFlow<ZappPageState>(replay = 1)
    private val homeUrls = HashMap<String, String>()
    var silentMode = false
        private set
    /** The callback the engine answers the launcher's requests through, and where the launcher runs. */
    var delegate: ZappCommonCallback? = null
    var runningEnv = 0

    /** The states of opening the page's app. */
    fun pageStates(): Flow<ZappPageState> = pageStates

    fun setSilentMode(silent: Boolean) {
        silentMode = silent
    }

    fun setHomeUrl(appId: String, homeUrl: String) {
        homeUrls[appId] = homeUrl
    }

    /** The page's app opened: the opening state is over, and a later collector is not given it. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun onAppOpened() = pageStates.resetReplayCache()

    /** Asks the engine to open [appId] (at its home URL, when one was set), answering through [delegate]. */
    fun openApp(appId: String, delegate: ZappCommonCallback) {
        pageStates.tryEmit(ZappPageState(false))
        val opened = ZappLogic.getInstance().api.openApp(appId, OpenAppParam(appId, targetUrl = homeUrls[appId].orEmpty()), delegate)
        if (!opened) pageStates.tryEmit(ZappPageState(true))
    }

    /** Asks the engine to open the app the user was invited to, from the launcher. */
    fun handleInvitedApp(appId: String) {
        val api = ZappLogic.getInstance().api
        api.openAppLauncher(api.getLauncherAppId(runningEnv), OpenLauncherParam(runningEnv = runningEnv, appId = appId), delegate ?: return)
    }
}

/** A zApp title bar: its title and icon, whether it has More, and the buttons pressed. */
class ZappTitleBarViewModel : ViewModel() {
    val actionFlow = events<ZappTitleBarAction>()
    val title = MutableStateFlow("")
    val iconPath = MutableStateFlow<String?>(null)
    val hasMore = MutableStateFlow(false)
}

/** The entries picked on a zApp page's More sheet. */
class ZappActionSheetViewModel : ViewModel() {
    val actionSheetActions = events<IActionSheetAction>()
}
