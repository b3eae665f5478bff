package us.zoom.proguard

import android.app.ActivityManager
import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.util.SparseArray
import kotlinx.coroutines.MainScope
import us.zoom.component.businessline.meeting.ZmMeetingCtrl
import com.belrozo.videobox.VideoBoxApplication

/** The main app's control of a business line: launching it, ending it and following its state. */
interface IZmBusinessLineCtrl {
    val pid: Int
    val status: Int
    val isRunning: Boolean

    fun launchMeeting(commandLine: String, ptServiceName: String, args: Bundle): Int
    fun requestEndMeeting(calledInMeeting: Boolean): Boolean
    fun terminateMeeting(pid: Int): Boolean
    fun addListener(listener: IZmBusinessLineListener): Boolean
    fun removeListener(listener: IZmBusinessLineListener): Boolean
}

interface IZmBusinessLineHelper {
    fun updateRunningState(running: Boolean)
}

interface IZmBusinessLineListener {
    fun onConnected(blType: Int)
    fun onDisconnected(blType: Int)
}

/** Routes the main app's messages to each business line's service. */
interface IZmBusinessLineMessenger {
    fun registerService(context: Context, blType: Int, service: IZmBusinessLineService)
    fun unregisterService(context: Context, blType: Int)
}

/** The binder a business line's service hands the main app. */
interface IZmBusinessLineService : IInterface {
    abstract class Stub : Binder(), IZmBusinessLineService {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        companion object {
            private const val DESCRIPTOR = "us.zoom.proguard.IZmBusinessLineService"

            @JvmStatic
            fun asInterface(binder: IBinder?): IZmBusinessLineService? = binder?.let {
                it.queryLocalInterface(DESCRIPTOR) as? IZmBusinessLineService ?: object : IZmBusinessLineService {
                    override fun asBinder() = it
                }
            }
        }
    }
}

/** Where a launch stands: 0 not launched, 1 launching, 2 running with the meeting's pid. */
class ZmBusinessLineLaunchState {
    private var commandLine: String? = null
    private var ptPid = 0
    private var meetingPid = 0

    fun pid() = meetingPid

    fun status() = if (meetingPid > 0) 2 else if (commandLine != null) 1 else 0

    fun isRunning() = meetingPid > 0

    fun setCommandLine(commandLine: String) {
        this.commandLine = commandLine
    }

    fun setPtPid(pid: Int) {
        ptPid = pid
    }

    fun setMeetingPid(pid: Int) {
        meetingPid = pid
    }
}

/** Which lines run in a process of their own, and values both processes read. */
class ZmBusinessLineUtils(private val newProcessLines: Set<Int> = emptySet()) {
    fun isInNewProcess(blType: Int) = blType in newProcessLines

    private fun prefs(context: Context) = context.getSharedPreferences("zm_business_lines", Context.MODE_PRIVATE)

    fun putValue(context: Context, key: String, value: String) = prefs(context).edit().putString(key, value).apply()

    fun removeValue(context: Context, key: String) = prefs(context).edit().remove(key).apply()
}

/** The main app's business lines: their controllers, running states and connected services. */
object ZmBusinessLineProvider : IZmBusinessLineHelper, IZmBusinessLineMessenger {
    private val services = SparseArray<IZmBusinessLineService>()
    var isMeetingRunning = false
        private set

    private var sMeetingCtrl: Pair<Context, IZmBusinessLineCtrl>? = null

    /** The meeting's controller, one for the application. */
    @JvmStatic
    fun getMeetingCtrl(): IZmBusinessLineCtrl {
        val app = VideoBoxApplication.getGlobalContext()
        return sMeetingCtrl?.takeIf { it.first === app }?.second
            ?: ZmMeetingCtrl(app, MainScope(), this, this, ZmBusinessLineUtils()).also { sMeetingCtrl = app to it }
    }

    override fun updateRunningState(running: Boolean) {
        isMeetingRunning = running
    }

    override fun registerService(context: Context, blType: Int, service: IZmBusinessLineService) = services.put(blType, service)

    override fun unregisterService(context: Context, blType: Int) = services.remove(blType)
}

object ZmBundleUtils {
    @JvmStatic
    fun createBundle(key: String, value: Int) = Bundle().apply { putInt(key, value) }
}

object ZmProcessUtils {
    /** The pid of the app's process [processName], or 0 when it does not run. */
    @JvmStatic
    fun getProcessId(context: Context, processName: String): Int {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses?.firstOrNull { it.processName == processName }?.pid ?: 0
    }
}
