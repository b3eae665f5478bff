/*
 * Drives the native meeting SDK through a one-shot lifecycle: initMeeting moves state from Idle
 * through Preparing to Prepared, and releaseMeeting moves it from Prepared through Leaving to
 * Leaved. Initialization loads native libraries and sound files, builds an XML module config for
 * the mainboard, registers an event sink built from the main scope and event bus, starts a loop
 * that polls idle messages, and then launches the meeting activity. Release stops the loop first,
 * then the mainboard, then drops the sink and the SDK. No path leads back to Idle, so initMeeting
 * after a release does nothing.
 */
package us.zoom.component.businessline.meeting.lifecycle

import android.content.Context
import android.util.SparseArray
import android.util.Xml

import com.belrozo.cmmlib.Logger
import com.belrozo.cmmlib.ZoomAppPropData
import com.belrozo.videobox.config.ConfigForVCode
import com.belrozo.videobox.util.ZMAppPropDataHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import us.zoom.component.businessline.meeting.ZmMainMeetingActivity
import us.zoom.component.businessline.meeting.ZmSingleProcessMeetingActivity
import us.zoom.component.businessline.meeting.api.IZmMeetingState
import us.zoom.proguard.IMeetingEventBus
import us.zoom.proguard.IMeetingLifecycleMgr
import us.zoom.proguard.LogSettings
import us.zoom.proguard.MeetingSdkEventSink
import us.zoom.proguard.NativeLogBridge
import us.zoom.proguard.ResourceInstaller
import us.zoom.proguard.ZmCoroutineScopes
import us.zoom.proguard.ZmLogger
import us.zoom.proguard.ZmMeetingSdk
import us.zoom.uicommon.activity.ZMBLLaunchingActivity
import us.zoom.videomeetings.R

import java.io.ByteArrayOutputStream

/**
 * 会议生命周期管理
 */
class ZmMeetingLifecycleMgr(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: IMeetingEventBus,
) : IMeetingLifecycleMgr {

    companion object {
        private const val TAG = "ZmMeetingLifecycleMgr"

        // 消息循环延迟阈值
        private const val IDLE_MSG_THRESHOLD_MS = 300L
    }

    /**
     * Readable by callers but written only through setState, which logs every transition.
     */
    var state: IZmMeetingState = IZmMeetingState.Idle
        private set

    /**
     * One instance for the manager's lifetime, because releaseMeeting must remove the same object
     * that initMeeting added.
     */
    private val meetingSession = MeetingSdkEventSink(mainScope, eventBus)

    /**
     * -1 before init and after release, 1 when init ran in a new process, 0 otherwise; it records
     * isNewProcess, not the processType argument.
     */
    private var mProcessType = -1

    /**
     * Non-null only between startMsgLoop and stopMsgLoop.
     */
    private var msgLoopJob: Job? = null

    override fun initMeeting(commandLine: String, processType: Int, isNewProcess: Boolean) {
        ZmLogger.i(
            TAG,
            "initMeeting called, commandLine=$commandLine, processType=$processType, " +
                    "newProcess=$isNewProcess, curState=$state",
        )
        // Duplicate calls, and calls after a release, return here with no effect.
        if (state != IZmMeetingState.Idle) return
        mProcessType = if (isNewProcess) 1 else 0
        setState(IZmMeetingState.Preparing)
        // loadNativeLibs already queries the mainboard for NEON support, so it runs after
        // sdk.initialize.
        ZmMeetingSdk.let { sdk ->
            sdk.initialize()
            loadNativeLibs()
            loadResources()
            sdk.setRunMode(1)

            val pkgName = appCtx.packageName
            // 获取会议配置
            val meetingConfig = getMeetingConfig(
                isNeonSupported = sdk.getMainboard().isNeonSupported()
            )

            // The "mainboard" prefix becomes the first argument; for example "-a  -b" gives
            // ["mainboard", "-a", "-b"], while an empty commandLine gives ["mainboard", ""]
            // because split keeps the trailing empty piece.
            val commandArgs = ("mainboard $commandLine").split("\\s+".toRegex()).toTypedArray()
            // The config, the arguments and processType reach the mainboard only in this branch.
            if (isNewProcess) {
                sdk.getMainboard().init(pkgName, "zVideoApp", meetingConfig, commandArgs, processType)
            }

            ZoomAppPropData.setIsReady(true)
            ZMAppPropDataHelper.getInstance().setReady(true)
            // The logger is set up only in a new process, after the mainboard init and the ready
            // flags.
            if (isNewProcess) {
                configureLogger()
            }
            // The sink is registered and the loop started before the state becomes Prepared, so
            // releaseMeeting always finds both in place.
            sdk.addEventSink(meetingSession)
            // 启动消息循环
            startMsgLoop()
            setState(IZmMeetingState.Prepared)
            // The activity class depends on isNewProcess.
            ZMBLLaunchingActivity.launch(
                appCtx,
                "action_launch_bl_activity",
                clazz = if (isNewProcess) ZmMainMeetingActivity::class.java
                else ZmSingleProcessMeetingActivity::class.java
            )
        }
    }

    override fun releaseMeeting() {
        ZmLogger.i(TAG, "releaseMeeting called, curState=$state")
        // Only a fully prepared meeting is released; in Idle, Preparing, Leaving or Leaved the
        // call is ignored.
        if (state != IZmMeetingState.Prepared) return
        setState(IZmMeetingState.Leaving)
        ZmMeetingSdk.let { sdk ->
            // 停止消息循环
            stopMsgLoop()
            sdk.getMainboard().stop()
            // Destroy is paired with the init that only a new process performed.
            if (mProcessType == 1) {
                sdk.getMainboard().destroy()
            }
            sdk.removeEventSink(meetingSession)
            sdk.release()
            mProcessType = -1
            setState(IZmMeetingState.Leaved)
        }
    }

    /**
     * 设置状态
     */
    private fun setState(state: IZmMeetingState) {
        ZmLogger.i(TAG, "mState will change from ${this.state} to $state")
        this.state = state
    }

    /**
     * 方法耗时统计
     */
    private fun measureExecTime(
        label: String,
        threshold: Long = 0,
        block: () -> Unit
    ): Long {
        // Runs block, measures wall time in milliseconds, logs it when it reaches threshold, and
        // returns it; the default threshold of 0 logs every call.
        val startTime = System.currentTimeMillis()
        block()
        val currentTime = System.currentTimeMillis()
        val execTime = currentTime - startTime
        if (execTime >= threshold) {
            ZmLogger.i(TAG, "$label: exectime=${execTime}ms, threshold=${threshold}ms")
        }
        return execTime
    }

    /**
     * 获取会议配置
     */
    private fun getMeetingConfig(isNeonSupported: Boolean): ByteArray {
        ZmLogger.i(TAG, "getMeetingConfig called, isNeonSupported=$isNeonSupported")
        // Builds an <app> root with eight <module> children in UTF-8 with standalone set; the
        // mainboard receives these bytes.
        val xml = Xml.newSerializer()
        // toByteArray is taken inside the try, before use closes the stream.
        return ByteArrayOutputStream().use { output ->
            try {
                xml.setOutput(output, "utf-8")
                xml.startDocument("utf-8", true)
                xml.startTag(null, "app")
                xml.attribute(null, "name", "zVideo")
                xml.attribute(null, "version", "1.1")

                // zVideoApp
                xml.startTag(null, "module")
                xml.attribute(null, "name", "zVideoApp")
                xml.attribute(null, "version", "2.0")
                xml.attribute(null, "type", "App")
                xml.endTag(null, "module")

                // zVideoUI
                xml.startTag(null, "module")
                xml.attribute(null, "name", "zVideoUI")
                xml.attribute(null, "version", "2.0")
                xml.attribute(null, "type", "UI")
                xml.endTag(null, "module")

                // zWebService
                xml.startTag(null, "module")
                xml.attribute(null, "name", "zWebService")
                xml.attribute(null, "version", "1.0")
                xml.attribute(null, "caps", "IdleHandler")
                xml.endTag(null, "module")

                // mcm
                if (isNeonSupported) {
                    xml.startTag(null, "module")
                    xml.attribute(null, "name", "mcm_neon")
                    xml.attribute(null, "version", "1.0")
                } else {
                    xml.startTag(null, "module")
                    xml.attribute(null, "name", "mcm")
                    xml.attribute(null, "version", "1.0")
                }
                xml.endTag(null, "module")

                // ssb_sdk
                xml.startTag(null, "module")
                xml.attribute(null, "name", "ssb_sdk")
                xml.attribute(null, "version", "1.0")
                xml.endTag(null, "module")

                // zData
                xml.startTag(null, "module")
                xml.attribute(null, "name", "zData")
                xml.attribute(null, "version", "1.0")
                xml.endTag(null, "module")

                // zUnifyWebView
                xml.startTag(null, "module")
                xml.attribute(null, "name", "zUnifyWebView")
                xml.attribute(null, "version", "1.0")
                xml.endTag(null, "module")

                // zKBCrypto
                xml.startTag(null, "module")
                xml.attribute(null, "name", "zKBCrypto")
                xml.attribute(null, "version", "1.0")
                xml.endTag(null, "module")

                xml.endTag(null, "app")
                xml.endDocument()
                output.toByteArray()
            } catch (e: Exception) {
                // Any serializer error yields an empty array, and initMeeting passes that empty
                // config on.
                ZmLogger.e(TAG, "getMeetingConfig failed, e=${e}")
                ByteArray(0)
            }
        }
    }

    /**
     * 配置日志打印
     */
    private fun configureLogger() {
        // The process name is set before optional redirection, and logging is enabled only after
        // both.
        val loggerInstance = Logger.getInstance()
        // 设置进程类型
        loggerInstance.setProcessTypeName("Meeting")
        // Redirection attaches the Kotlin logger and the native log bridge to the same Logger
        // instance.
        if (LogSettings.isLogRedirectEnabled()) {
            ZmLogger.attach(loggerInstance)
            NativeLogBridge.attach(loggerInstance)
        }
        loggerInstance.setEnabled(true)
        loggerInstance.setLevel(1)
        loggerInstance.startNativeLog(true)
    }

    /**
     * 加载内置库
     */
    private fun loadNativeLibs() {
        ZmLogger.i(TAG, "loadNativeLibs start")
        val startTime = System.currentTimeMillis()
        // Libraries load in this fixed order; a failed load throws UnsatisfiedLinkError, which
        // nothing here catches, so initMeeting exits with state left at Preparing.
        System.loadLibrary("crypto_sb")
        System.loadLibrary("ssl_sb")
        System.loadLibrary("cmmlib")
        System.loadLibrary("ZoomTask")
        System.loadLibrary("cmmbiz")
        System.loadLibrary("zoom_tp")
        System.loadLibrary("zReflection")
        System.loadLibrary("zNetUtils")
        System.loadLibrary("zWebService")
        System.loadLibrary("zlt")
        System.loadLibrary("nydus")
        System.loadLibrary("zoom")
        System.loadLibrary("zVideoApp")
        System.loadLibrary("zVideoUI")
        System.loadLibrary("annotate")
        System.loadLibrary("zm2d")
        System.loadLibrary("zLoader")
        System.loadLibrary("zData")
        System.loadLibrary("zUnifyWebView")
        System.loadLibrary("ssb_sdk")
        System.loadLibrary("sodium")
        System.loadLibrary("zKBCrypto")
        System.loadLibrary("zMsgAppCommon")
        System.loadLibrary("zMsgApp")
        System.loadLibrary("zMsgUI")

        // Exactly one of the NEON or plain pairs loads, matching the module name in
        // getMeetingConfig.
        if (ZmMeetingSdk.getMainboard().isNeonSupported()) {
            System.loadLibrary("viper_neon")
            System.loadLibrary("mcm_neon")
        } else {
            System.loadLibrary("viper")
            System.loadLibrary("mcm")
        }
        val endTime = System.currentTimeMillis()
        val timeUsed = endTime - startTime
        ZmLogger.i(
            TAG, "loadNativeLibs end, timeUsed=${timeUsed}ms"
        )
    }

    /**
     * 加载资源文件
     */
    private fun loadResources() {
        ZmLogger.i(TAG, "loadResources start")
        val startTime = System.currentTimeMillis()
        // Holds the saved list of installed file names, which installResources updates and saves.
        val install = ConfigForVCode.readCurrentConfig(appCtx)
        // Keys are raw resource ids and values are target file names; iteration runs in ascending
        // id order.
        val installResources = SparseArray<String>()
        installResources.put(R.raw.zm_dingdong, "dingdong.pcm")
        installResources.put(R.raw.zm_leave, "leave.pcm")
        installResources.put(R.raw.zm_waiting_room_ding, "wr_ding.pcm")
        installResources.put(R.raw.zm_dingdong1, "dingdong1.pcm")
        installResources.put(R.raw.zm_record_start, "record_start.pcm")
        installResources.put(R.raw.zm_record_stop, "record_stop.pcm")
        installResources.put(R.raw.zm_archival, "archival.pcm")
        installResources.put(R.raw.zm_meeting_raisehand_chime, "meeting_raisehand_chime.pcm")
        installResources.put(R.raw.zm_meeting_chat_chime, "meeting_chat_chime.pcm")
        installResources.put(R.raw.zm_emoji_audio_clap_high, "clap-high.pcm")
        installResources.put(R.raw.zm_emoji_audio_clap_medium, "clap-medium.pcm")
        installResources(install, installResources)

        val endTime = System.currentTimeMillis()
        val timeUsed = endTime - startTime
        ZmLogger.i(
            TAG, "loadResources end, timeUsed=${timeUsed}ms"
        )
    }

    private fun installResources(code: ConfigForVCode, array: SparseArray<String>) {
        ZmLogger.i(TAG, "installResource called")
        // An empty map returns before the saved list is read or saved.
        if (array.size() == 0) {
            ZmLogger.i(TAG, "installResource returned, fileList is empty")
            return
        }
        var mInstallResFileNameList = code.getmInstallResFileNameList()
        // A missing list is replaced by an empty one and stored back, so the loop below can add to
        // it.
        if (mInstallResFileNameList == null) {
            mInstallResFileNameList = ArrayList()
            code.setmInstallResFileNameList(mInstallResFileNameList)
        }
        for (i in 0 until array.size()) {
            val resId = array.keyAt(i)
            val fileName = array.valueAt(i)
            val inList = mInstallResFileNameList.contains(fileName)
            // inList tells the installer that the file is already recorded.
            val installed = ResourceInstaller.ensureInstalled(appCtx, resId, fileName, inList)
            // A name is added only when it was installed and is not listed yet, so the list never
            // gets duplicates.
            if (installed && !inList) {
                mInstallResFileNameList.add(fileName)
            }
        }
        // The list is stored and saved on every non-empty call, even when nothing was added.
        code.setmInstallResFileNameList(mInstallResFileNameList)
        code.save()
    }

    /**
     * 开始消息循环
     */
    private fun startMsgLoop() {
        ZmLogger.i(TAG, "startMsgLoop called")
        // Cancelling any earlier loop keeps at most one loop running per manager.
        msgLoopJob?.cancel()
        msgLoopJob = ZmCoroutineScopes.getMsgLoopScope().launch {
            // Stops on cancellation, checked here and in delay.
            while (isActive) {
                val startTime = System.currentTimeMillis()
                ZmMeetingSdk.getIdleMsgHandler().dispatchIdleMessage()
                val currentTime = System.currentTimeMillis()
                val execTime = currentTime - startTime
                // Dispatches that take 300 ms or more are logged.
                if (execTime >= IDLE_MSG_THRESHOLD_MS) {
                    ZmLogger.i(
                        TAG,
                        "MeetingDispatchIdleMsg: exectime=${execTime}ms, " +
                                "threshold=${IDLE_MSG_THRESHOLD_MS}ms"
                    )
                }
                // Aims for one cycle about every 300 ms with a gap of at least 50 ms: 120 ms of
                // work waits 180 ms, 280 ms waits 50 ms instead of 20, and 400 ms waits 50 ms.
                val delayTime = (IDLE_MSG_THRESHOLD_MS - execTime).coerceAtLeast(50L)
                delay(delayTime)
            }
        }
    }

    /**
     * 停止循环
     */
    private fun stopMsgLoop() {
        ZmLogger.i(TAG, "stopMsgLoop called")
        // Clearing the field lets a later startMsgLoop start cleanly.
        msgLoopJob?.cancel()
        msgLoopJob = null
    }
}
