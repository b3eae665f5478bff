/*
 * Launches, tracks and ends the meeting business line, which runs either as a separate process or
 * as a service in the current process, as chosen by utils.isInNewProcess. launchMeeting fills the
 * args bundle, and doLaunchMeeting tears down any earlier service, starts and binds the chosen
 * one, then gets a pid by polling for the meeting process or from a counter. The bound
 * ServiceConnection drives onMeetingServiceConnected and onMeetingServiceDisconnected, which
 * register the binder with blMessenger and notify listeners. requestEndMeeting and
 * terminateMeeting send an end command, unbind, stop the service, clear the stored keys and reset
 * launchState.
 */
package us.zoom.component.businessline.meeting

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.Process
import java.io.IOException
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.ipc.platform.PT2MeetingIPCPort
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.proguard.IZmBusinessLineCtrl
import us.zoom.proguard.IZmBusinessLineHelper
import us.zoom.proguard.IZmBusinessLineListener
import us.zoom.proguard.IZmBusinessLineMessenger
import us.zoom.proguard.IZmBusinessLineService
import us.zoom.proguard.ZmBundleUtils
import us.zoom.proguard.ZmBusinessLineLaunchState
import us.zoom.proguard.ZmBusinessLineProvider
import us.zoom.proguard.ZmBusinessLineUtils
import us.zoom.proguard.ZmLogger
import us.zoom.proguard.ZmProcessUtils
import us.zoom.uicommon.activity.ZMBLLaunchingActivity

/**
 * State lives in plain mutable fields with no locking; only pidCounter is atomic.
 */
class ZmMeetingCtrl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val blHelper: IZmBusinessLineHelper,
    private val blMessenger: IZmBusinessLineMessenger,
    private val utils: ZmBusinessLineUtils,
) : IZmBusinessLineCtrl {
    companion object {
        private const val TAG = "ZmMeetingCtrl"

        private var maxRetries = 11

        /**
         * Lives in the companion, so every instance shares it; it supplies ids for in-process
         * launches through nextRequestId, starting at 1.
         */
        private val pidCounter = AtomicInteger(1)

        /**
         * Keys for values written and removed through utils: processIdKey holds the pid as a
         * decimal string, readyKey is only removed here, and legalKey is stored with its own name
         * as the value on each launch.
         */
        const val processIdKey = "meeting_process_id"

        const val readyKey = "meeting_ready"

        const val legalKey = "meeting_legal"

        /**
         * argsExtraKey is the Intent extra that carries the whole args bundle to the meeting
         * service.
         */
        const val argsExtraKey = "ARGS_EXTRA"

        const val commandTypeKey = "commandType"

        const val commandRequestIdKey = "commandRequestId"

        const val argPtProcessIdKey = "ARG_PT_PROCESS_ID"

        const val argPtServiceNameKey = "ARG_PT_SERVICE_NAME"

        const val argCommandLineKey = "ARG_COMMAND_LINE"

        const val argZppInfoKey = "ARG_ZPP_INFO"

        const val argCameraCapacityKey = "ARG_CAMERA_CAPACITY"

        const val argUseNewToolbarMultitaskingKey = "ARG_USE_NEW_TOOLBAR_MULTITASKING"

        /**
         * Command codes put under commandTypeKey; this class itself sends only commandStart (in
         * launchMeeting) and commandEnd (in doRequestEndMeeting).
         */
        val commandStart = 1

        val commandEnd = 2

        val commandStop = 3

        val commandResume = 4

        val commandPause = 5

        val commandRestore = 6

        val commandClose = 7

        val commandRelaunch = 8

        val commandPing = 9

        val commandQuery = 10
    }

    /**
     * Binder proxy from the last connection, or null when unbound; setMeetingService keeps it in
     * step with blMessenger registration.
     */
    private var meetingService: IZmBusinessLineService? = null

    /**
     * Set by bindMeetingService and read by unbindMeetingService, so every teardown path unbinds
     * before nulling it.
     */
    private var serviceConnection: ServiceConnection? = null

    /**
     * Insertion-ordered, so listeners are notified in the order they were added; adding the same
     * listener twice returns false and keeps one entry.
     */
    private var listeners: MutableSet<IZmBusinessLineListener> = LinkedHashSet()

    /**
     * Replaced with a fresh instance after every end, terminate or disconnect; pid, status and
     * isRunning all read from it.
     */
    private var launchState = ZmBusinessLineLaunchState()

    override val pid: Int
        get() = launchState.pid()

    override val status: Int
        get() = launchState.status()

    override val isRunning: Boolean
        get() = launchState.isRunning()

    /**
     * Lets the prepare screen abort a launch by calling terminateMeeting on the controller from
     * ZmBusinessLineProvider.getMeetingCtrl(), passing the pid captured at launch, which is -1
     * after a polling timeout.
     */
    private class LaunchingCallback(private val pid: Int) : ZMBLLaunchingActivity.ILaunchingCallback {
        override fun onAbortLaunching() {
            ZmBusinessLineProvider.getMeetingCtrl().terminateMeeting(pid)
        }
    }

    /**
     * Iterates over a copy, so a listener can add or remove listeners inside its callback without
     * a ConcurrentModificationException; the Meeting enum ordinal is passed as the business-line
     * type.
     */
    private fun dispatchMeetingState(calledInMeeting: Boolean) {
        listeners.toSet().forEach {
            val blType = IZmBusinessLine.Meeting
            if (calledInMeeting) {
                it.onConnected(blType.ordinal)
            } else {
                it.onDisconnected(blType.ordinal)
            }
        }
    }

    /**
     * Each start and end path recomputes this name from the current process mode.
     */
    private fun resolveServiceName(useNewProcess: Boolean): String {
        return if (useNewProcess) {
            ZmMeetingService::class.java.name
        } else {
            ZmSingleProcessMeetingService::class.java.name
        }
    }

    /**
     * On Android O and later it uses startForegroundService, which requires the service to call
     * startForeground promptly; a failure to start is only logged, so the caller gets no signal.
     */
    private fun startMeetingService(bundle: Bundle, serviceName: String) {
        ZmLogger.i(TAG, "startMeetingService called, serviceName=$serviceName")
        try {
            Intent().also {
                it.setClassName(appCtx.packageName, serviceName)
                it.putExtra(argsExtraKey, bundle)
                if (ZmOsUtils.isAtLeastO()) {
                    appCtx.startForegroundService(it)
                } else {
                    appCtx.startService(it)
                }
            }
        } catch (e: Exception) {
            ZmLogger.i(TAG, "startMeetingService called, startService failed")
        }
    }

    /**
     * Binds with BIND_IMPORTANT, adding BIND_ALLOW_ACTIVITY_STARTS on U and later. The new
     * ServiceConnection overwrites the stored one, so callers unbind any earlier one first; bind
     * failures are only logged.
     */
    private fun bindMeetingService(bundle: Bundle, serviceName: String) {
        ZmLogger.i(TAG, "bindMeetingService called, serviceName=$serviceName")
        try {
            Intent().apply {
                setClassName(appCtx.packageName, serviceName)
                putExtra(argsExtraKey, bundle)
            }.also {
                serviceConnection = object : ServiceConnection {
                    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                        onMeetingServiceConnected(name, binder)
                    }

                    override fun onServiceDisconnected(name: ComponentName?) {
                        onMeetingServiceDisconnected(name)
                    }
                }

                val flags = if (ZmOsUtils.isAtLeastU()) {
                    Context.BIND_IMPORTANT or Context.BIND_ALLOW_ACTIVITY_STARTS
                } else {
                    Context.BIND_IMPORTANT
                }

                appCtx.bindService(it, serviceConnection!!, flags)
            }
        } catch (e: Exception) {
            ZmLogger.i(TAG, "bindMeetingService called, bindService failed")
        }
    }

    /**
     * Wraps the binder in the AIDL proxy and registers it before flushing the messages buffered in
     * PT2MeetingIPCPort, then tells listeners the meeting is connected.
     */
    private fun onMeetingServiceConnected(name: ComponentName?, binder: IBinder?) {
        ZmLogger.i(TAG, "onMeetingServiceConnected called, name=$name")
        setMeetingService(IZmBusinessLineService.Stub.asInterface(binder))
        PT2MeetingIPCPort.getInstance().flushAllBufferedMessage()
        dispatchMeetingState(true)
    }

    /**
     * Runs when the service's process dies or the binding drops. It does the same cleanup as an
     * outside end request, apart from stopping the service, and also resets launchState.
     */
    private fun onMeetingServiceDisconnected(name: ComponentName?) {
        ZmLogger.i(TAG, "onMeetingServiceDisconnected called, name=$name")
        unbindMeetingService()
        setMeetingService(null)
        serviceConnection = null
        utils.removeValue(appCtx, processIdKey)
        utils.removeValue(appCtx, readyKey)
        dispatchMeetingState(calledInMeeting = false)
        blHelper.updateRunningState(false)
        launchState = ZmBusinessLineLaunchState()
    }

    /**
     * Leaves serviceConnection set; callers null it afterwards. Unbinding a connection that is not
     * registered throws IllegalArgumentException, which is caught and logged here.
     */
    private fun unbindMeetingService() {
        ZmLogger.i(TAG, "unbindMeetingService called")
        try {
            serviceConnection?.let {
                appCtx.unbindService(it)
            }
        } catch (e: Exception) {
            ZmLogger.i(TAG, "unbindMeetingService called, unbindService failed")
        }
    }

    private fun stopMeetingService(serviceName: String) {
        ZmLogger.i(TAG, "stopMeetingService called, serviceName=$serviceName")
        try {
            Intent().apply {
                setClassName(appCtx.packageName, serviceName)
            }.also {
                appCtx.stopService(it)
            }
        } catch (e: Exception) {
            ZmLogger.i(TAG, "stopMeetingService called, stopService failed")
        }
    }

    /**
     * Keyed by the Meeting ordinal; the registration change happens before the field is stored.
     */
    private fun setMeetingService(service: IZmBusinessLineService?) {
        val blType = IZmBusinessLine.Meeting
        if (service != null) {
            blMessenger.registerService(appCtx, blType.ordinal, service)
        } else {
            blMessenger.unregisterService(appCtx, blType.ordinal)
        }
        meetingService = service
    }

    /**
     * Sends only when launchState reports running or the caller is inside the meeting. The command
     * travels as an Intent extra through startMeetingService, and an already started service
     * receives it in another onStartCommand.
     */
    private fun sendCommandToMeetingService(calledInMeeting: Boolean, command: Int, serviceName: String) {
        ZmLogger.i(TAG, "sendCommandToMeetingService called, calledInMeeting=$calledInMeeting, command=$command, serviceName=$serviceName")
        if (isRunning || calledInMeeting) {
            val bundle = ZmBundleUtils.createBundle(commandTypeKey, command)
            startMeetingService(bundle, serviceName)
        }
    }

    /**
     * Compare-and-set loop that returns the current value and advances the counter, wrapping past
     * 0x00FFFFFF to 1 so ids stay positive: at 0xFFFFFF the call returns 0xFFFFFF and the next
     * call returns 1.
     */
    private fun nextRequestId(): Int {
        var curId: Int
        var nextId: Int
        do {
            curId = pidCounter.get()
            nextId = curId + 1
            if (nextId > 0x00FFFFFF) {
                nextId = 0x1
            }
        } while (!pidCounter.compareAndSet(curId, nextId))
        return curId
    }

    /**
     * Blocks the calling thread: in separate-process mode it sleeps in 200 ms steps, up to 21
     * polls or about 4.2 s, and returns a positive pid or -1 on timeout.
     */
    @Throws(IOException::class, InterruptedException::class)
    private fun doLaunchMeeting(commandLine: String, bundle: Bundle): Int {
        ZmLogger.i(TAG, "doLaunchMeeting called, commandLine=$commandLine")
        // Drops IPC messages cached for an earlier meeting before the new one starts.
        PT2MeetingIPCPort.getInstance().clearAllCachedMessages()

        val needRemote = utils.isInNewProcess(IZmBusinessLine.Meeting.ordinal)
        var pid: Int
        val serviceName = resolveServiceName(needRemote)
        // Tears down any earlier service in order: unbind, stop, clear the connection, then
        // unregister.
        unbindMeetingService()
        stopMeetingService(serviceName)
        serviceConnection = null
        setMeetingService(null)

        // Clears the stored pid and ready flag so values from an earlier run are not read during
        // this launch.
        utils.removeValue(appCtx, processIdKey)
        utils.removeValue(appCtx, readyKey)
        utils.putValue(appCtx, legalKey, legalKey)

        // Starts the service, then binds to it, so that onMeetingServiceConnected receives the
        // binder; both calls get the same args bundle.
        startMeetingService(bundle, serviceName)
        bindMeetingService(bundle, serviceName)

        if (needRemote) {
            var timer = 0L
            val packageName = appCtx.packageName
            val processName = "$packageName:${IZmBusinessLine.Meeting.processExtName}"
            pid = -1
            // Poll until the meeting process shows up or the wait times out.
            while ( pid <= 0 && timer <= 4000) {
                Thread.sleep(200L)
                timer += 200L
                pid = ZmProcessUtils.getProcessId(appCtx, processName)
            }
            // Only a found pid marks the line running and is persisted. On timeout, -1 is still
            // returned and launchMeeting stores it in launchState.
            if (pid > 0) {
                blHelper.updateRunningState(true)
                utils.putValue(appCtx, processIdKey, "$pid")
                ZmLogger.i(TAG, "doLaunchMeeting new process end, waiting time is $timer ms")
            } else {
                ZmLogger.e(TAG, "doLaunchMeeting new process end, waiting timeout")
            }
        } else {
            // In-process mode has no separate OS process, so a value from nextRequestId is used as
            // the meeting pid.
            pid = nextRequestId()
            blHelper.updateRunningState(true)
            utils.putValue(appCtx, processIdKey, "$pid")
            ZmLogger.i(TAG, "doLaunchMeeting current process end")
        }

        ZmLogger.i(TAG, "doLaunchMeeting end, meetingPid=$pid")
        return pid
    }

    /**
     * Writes commandStart, this process's pid, ptServiceName and commandLine into the caller's
     * Bundle, changing it in place. After launching, it records the pid and opens the prepare
     * screen, whose abort callback terminates that pid.
     */
    @Throws(IOException::class, InterruptedException::class)
    override fun launchMeeting(commandLine: String, ptServiceName: String, args: Bundle): Int {
        launchState.setCommandLine(commandLine)
        launchState.setPtPid(Process.myPid())
        args.putInt(commandTypeKey, commandStart)
        args.putInt(argPtProcessIdKey, Process.myPid())
        args.putString(argPtServiceNameKey, ptServiceName)
        args.putString(argCommandLineKey, commandLine)
        val pid = doLaunchMeeting(commandLine, args)
        launchState.setMeetingPid(pid)
        ZMBLLaunchingActivity.launch(appCtx, "action_show_prepare", LaunchingCallback(pid))
        return pid
    }

    /**
     * Resets launchState whatever the result; doRequestEndMeeting always reports true.
     */
    override fun requestEndMeeting(calledInMeeting: Boolean): Boolean {
        val result = doRequestEndMeeting(calledInMeeting, utils.isInNewProcess(IZmBusinessLine.Meeting.ordinal))
        launchState = ZmBusinessLineLaunchState()
        return result
    }

    /**
     * Chooses the teardown by the current process mode and resets launchState afterwards.
     */
    override fun terminateMeeting(pid: Int): Boolean {
        val result = if (utils.isInNewProcess(IZmBusinessLine.Meeting.ordinal)) {
            terminateMeetingInNewProcess(pid)
        } else {
            terminateMeetingInCurrentProcess(pid)
        }
        launchState = ZmBusinessLineLaunchState()
        return result
    }

    override fun addListener(listener: IZmBusinessLineListener): Boolean {
        return listeners.add(listener)
    }

    override fun removeListener(listener: IZmBusinessLineListener): Boolean {
        return listeners.remove(listener)
    }

    /**
     * Refuses when it runs inside the meeting process, since killing that pid would kill the
     * caller. Otherwise it ends the meeting, kills the pid and polls every 20 ms until no process
     * with the meeting's name remains.
     */
    private fun terminateMeetingInNewProcess(pid: Int): Boolean {
        ZmLogger.i(TAG, "terminateMeetingInNewProcess called, pid=$pid")
        val selfPid = Process.myPid()
        if (pid == selfPid) {
            ZmLogger.e(TAG, "terminateMeeting failed, can't call inside meeting process")
            return false
        }

        doRequestEndMeeting(calledInMeeting = false, newProcess = true)

        // A launch that timed out has no meeting pid; 0 or -1 would signal other processes.
        if (pid > 0) {
            Process.killProcess(pid)
        }

        // Wait until the meeting process has exited.
        var running = true
        while (running) {
            val packageName = appCtx.packageName
            val processName = "$packageName:${IZmBusinessLine.Meeting.processExtName}"
            val childPid = ZmProcessUtils.getProcessId(appCtx, processName)
            running = childPid > 0
            if (running) {
                try {
                    Thread.sleep(20)
                } catch (ignored: InterruptedException) {
                }
            }
        }

        return true
    }

    /**
     * No separate process exists in this mode, so terminating is the same as an outside end
     * request; the pid is only logged.
     */
    private fun terminateMeetingInCurrentProcess(pid: Int): Boolean {
        ZmLogger.i(TAG, "terminateMeetingInCurrentProcess called, pid=$pid")
        return doRequestEndMeeting(calledInMeeting = false, newProcess = false)
    }

    /**
     * Sends commandEnd first, while the service may still be running. Called from inside the
     * meeting, it sends only the command and keeps the binding; otherwise it unbinds, stops the
     * service, clears the stored keys, notifies listeners of the disconnect and marks the line not
     * running. It always returns true.
     */
    private fun doRequestEndMeeting(calledInMeeting: Boolean, newProcess: Boolean): Boolean {
        ZmLogger.i(TAG, "doRequestEndMeeting called, calledInMeeting=$calledInMeeting, newProcess=$newProcess")
        sendCommandToMeetingService(calledInMeeting, commandEnd, resolveServiceName(newProcess))
        if (!calledInMeeting) {
            unbindMeetingService()
            stopMeetingService(resolveServiceName(newProcess))
            setMeetingService(null)
            serviceConnection = null
            utils.removeValue(appCtx, processIdKey)
            utils.removeValue(appCtx, readyKey)
            dispatchMeetingState(calledInMeeting = false)
            blHelper.updateRunningState(false)
        }
        return true
    }
}
