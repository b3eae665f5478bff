package us.zoom.proguard

import android.content.Context
import com.belrozo.cmmlib.Logger
import com.belrozo.videobox.VideoBoxApplication
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import us.zoom.libtools.storage.PreferenceUtil

/** Brings the meeting up in its process and down again. */
interface IMeetingLifecycleMgr {
    fun initMeeting(commandLine: String, processType: Int, isNewProcess: Boolean)
    fun releaseMeeting()
}

/** The meeting SDK: its mainboard, run mode and event sinks. */
object ZmMeetingSdk {
    fun initialize() = getMainboard().initSdk()
    fun setRunMode(mode: Int) = getMainboard().setRunMode(mode)
    /** The app's mainboard, which its business-manager container builds. */
    fun getMainboard() = VideoBoxApplication.getNonNullSelfInstance().bizMgrContainer.mainboard
    fun addEventSink(sink: MeetingSdkEventSink) = getMainboard().addEventSink(sink)
    fun removeEventSink(sink: MeetingSdkEventSink) = getMainboard().removeEventSink(sink)
    fun release() = getMainboard().release()

    /** The handler of the SDK's idle messages: the mainboard. */
    fun getIdleMsgHandler() = getMainboard()
}

/** Takes the SDK's events and puts them on the meeting's event bus. */
class MeetingSdkEventSink(private val scope: CoroutineScope, private val eventBus: IMeetingEventBus) {
    fun onNativeEvent(type: Int, data: ByteArray?) {
        eventBus.emitNativeEventInScope(scope, MeetingNativeEvent(type, data))
    }
}

object ZmCoroutineScopes {
    private val msgLoopScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The main-thread scope that runs the SDK's message loop. */
    @JvmStatic
    fun getMsgLoopScope(): CoroutineScope = msgLoopScope
}

object LogSettings {
    /** Whether the app's log lines also go to the native log; set in the app's settings. */
    @JvmStatic
    fun isLogRedirectEnabled(): Boolean = PreferenceUtil.readBooleanValue("log_redirect", false)
}

object NativeLogBridge {
    /** Starts the native log of [logger] with the app's own. */
    @JvmStatic
    fun attach(logger: Logger) = logger.startNativeLog(true)
}

object ResourceInstaller {
    /**
     * Copies the raw resource [resId] to the app's file [fileName] for native code, unless it is
     * [alreadyListed] and there; false when it cannot.
     */
    @JvmStatic
    fun ensureInstalled(context: Context, resId: Int, fileName: String, alreadyListed: Boolean): Boolean {
        val file = File(context.filesDir, fileName)
        if (alreadyListed && file.exists()) return true
        return try {
            context.resources.openRawResource(resId).use { input -> file.outputStream().use { input.copyTo(it) } }
            true
        } catch (e: Exception) {
            ZmLogger.e("ResourceInstaller", e, "install $fileName")
            false
        }
    }
}
