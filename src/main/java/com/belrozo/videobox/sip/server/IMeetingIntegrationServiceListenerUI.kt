/*
 * Receives meeting-integration events for SIP calls, usually passes each one to a call manager,
 * and then sends it to every registered IMeetingIntegrationServiceListener. Each protected entry
 * point except the four-argument OnPeerJoinMeetingResult wraps a private Impl method in a
 * catch-all that hands any Throwable to the thread's default uncaught-exception handler. Most Impl
 * methods log a begin line, let CmmSIPCallManager (or IPSecCallManager for audio focus) handle the
 * event, walk mListenerList in order, and log an end line. One shared instance is built lazily,
 * and nativeInit/nativeUninit bind it to a native handle.
 */
package com.belrozo.videobox.sip.server

import us.zoom.proguard.IListener
import us.zoom.proguard.ZmLogger

/**
 * Extends ListenerHandle, which supplies the mListenerList, mNativeHandler and initialized()
 * members used below, and binds to native code through nativeInitImpl and nativeUninitImpl.
 */
class IMeetingIntegrationServiceListenerUI :
    ListenerHandle() {
    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandler: Long)

    /*
   * (非 Javadoc)
   * <p>Title: onMeetingStartedResult</p>
   * @param call_id sip callid
   * @param meetingId 会议号
   * @param pwd 会议密码
   * @param bWebinar 是否是webinar
   */
    protected fun OnMeetingStartedResult(
        call_id: String,
        meetingId: Long, pwd: String, bWebinar: Boolean
    ) {
        // Catching Throwable keeps any error from reaching the caller. The error is forwarded to
        // the default uncaught-exception handler instead, and it is silently dropped when no
        // handler is installed. The same pattern repeats in every wrapper below.
        try {
            OnMeetingStartedResultImpl(call_id, meetingId, pwd, bWebinar)
        } catch (e: Throwable) {
            val ueh = Thread.getDefaultUncaughtExceptionHandler()
            ueh?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Parameters are widened to nullable here, so the same null-tolerant types flow on to the
     * manager and the listeners.
     */
    private fun OnMeetingStartedResultImpl(
        call_id: String?,
        meetingId: Long, meetingPwd: String?, bWebinar: Boolean
    ) {
        // The password is left out of the log line; only the call id, the meeting id and the
        // webinar flag are printed.
        ZmLogger.e(
            TAG,
            "OnMeetingStartedResultImpl begin, %s, %d, %b",
            call_id, meetingId, bWebinar
        )
        // The manager handles the event before any listener runs. If it throws, no listener is
        // notified and the end log is skipped.
        CmmSIPCallManager.getInstance()
            .handleMeetingStartedResult(call_id, meetingId, meetingPwd, bWebinar)
        // Listeners are called in list order, and an exception from one stops the rest. The cast
        // throws ClassCastException if a registered IListener is not an
        // IMeetingIntegrationServiceListener, and the wrapper then forwards that error.
        val listeners = mListenerList.all
        for (i in listeners.indices) {
            val listener = listeners[i] as IMeetingIntegrationServiceListener
            listener.onMeetingStarted(call_id, meetingId, meetingPwd, bWebinar)
        }
        ZmLogger.e(TAG, "OnMeetingStartedResultImpl end")
    }

    /*
    * (非 Javadoc)
    * <p>Title: OnReceivedJoinMeetingRequest</p>
    * @param call_id sip callid
    * @param meetingNumber 会议号（数字）
    * @param pwd 会议密码
    * @param rosterMeetingNumber 会议号（-）
    */
    protected fun OnReceivedJoinMeetingRequest(
        call_id: String, meetingNumber: Long,
        pwd: String, rosterMeetingNumber: Int
    ) {
        try {
            OnReceivedJoinMeetingRequestImpl(
                call_id,
                meetingNumber,
                pwd,
                rosterMeetingNumber
            )
        } catch (e: Throwable) {
            val ueh = Thread.getDefaultUncaughtExceptionHandler()
            ueh?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnReceivedJoinMeetingRequestImpl(
        call_id: String?, meetingNumber: Long,
        meetingPwd: String?, rosterMeetingNumber: Int
    ) {
        // The password is again kept out of the log; only the call id, the numeric meeting number
        // and the roster number appear.
        ZmLogger.e(
            TAG,
            "OnReceivedJoinMeetingRequestImpl begin, %s, %d, %d",
            call_id, meetingNumber, rosterMeetingNumber
        )
        // In the numeric form the displayed-number slot is passed as null. The PMI variant below
        // does the reverse.
        CmmSIPCallManager.getInstance().handleReceivedJoinMeetingRequest(
            call_id,
            meetingNumber,
            null,
            meetingPwd,
            rosterMeetingNumber
        )
        val listeners = mListenerList.all
        for (i in listeners.indices) {
            val listener = listeners[i] as IMeetingIntegrationServiceListener
            listener.onReceivedJoinMeetingRequest(
                call_id,
                meetingNumber,
                meetingPwd,
                rosterMeetingNumber
            )
        }
        ZmLogger.e(TAG, "OnReceivedJoinMeetingRequestImpl end")
    }


    /*
   * (非 Javadoc)
   * <p>Title: OnReceivedJoinMeetingRequestByPMI</p>
   * @param call_id sip callid
   * @param pmiLink 会议号（-连接）
   * @param pwd  会议密码
   * @param rosterMeetingNumber  roster中显示的会议号
   */
    protected fun OnReceivedJoinMeetingRequestByPMI(
        call_id: String,
        pmiLink: String, pwd: String, rosterMeetingNumber: Int
    ) {
        try {
            OnReceivedJoinMeetingRequestByPMIImpl(
                call_id,
                pmiLink,
                pwd,
                rosterMeetingNumber
            )
        } catch (e: Throwable) {
            val ueh = Thread.getDefaultUncaughtExceptionHandler()
            ueh?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnReceivedJoinMeetingRequestByPMIImpl(
        call_id: String?,
        displayedMeetingNumber: String?, meetingPwd: String?, rosterMeetingNumber: Int
    ) {
        // The PMI link is logged as text in place of a numeric meeting id.
        ZmLogger.e(
            TAG,
            "OnReceivedJoinMeetingRequestByPMIImpl begin, %s, %s, %d",
            call_id, displayedMeetingNumber, rosterMeetingNumber
        )
        // In the PMI form the numeric meeting number is passed as 0 and the link string goes in
        // the third slot. For example, pmiLink "abc" reaches the manager as (call_id, 0, "abc",
        // pwd, roster).
        CmmSIPCallManager.getInstance().handleReceivedJoinMeetingRequest(
            call_id,
            0,
            displayedMeetingNumber,
            meetingPwd,
            rosterMeetingNumber
        )
        val listeners = mListenerList.all
        for (i in listeners.indices) {
            val listener = listeners[i] as IMeetingIntegrationServiceListener
            listener.onReceivedJoinMeetingRequestByPMI(
                call_id, displayedMeetingNumber, meetingPwd, rosterMeetingNumber
            )
        }
        ZmLogger.e(TAG, "OnReceivedJoinMeetingRequestByPMIImpl end")
    }

    /*
  * (非 Javadoc)
  * <p>Title: OnMeetingAudioSessionStatus</p>
  * @param bFocusGain 是否获取音频的焦点（true 获取，false 释放）
  */
    protected fun OnMeetingAudioSessionStatus(bFocusGain: Boolean) {
        try {
            OnMeetingAudioSessionStatusImpl(bFocusGain)
        } catch (e: Throwable) {
            val ueh = Thread.getDefaultUncaughtExceptionHandler()
            ueh?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnMeetingAudioSessionStatusImpl(bFocusGain: Boolean) {
        ZmLogger.e(TAG, "OnMeetingAudioSessionStatusImpl begin,%b", bFocusGain)
        // Audio focus is routed to IPSecCallManager rather than CmmSIPCallManager. A true value
        // means focus was gained, and false means it was released.
        IPSecCallManager.getInstance().handleMeetingAudioSessionStatus(bFocusGain)
        val listeners = mListenerList.all
        for (i in listeners.indices) {
            val listener = listeners[i] as IMeetingIntegrationServiceListener
            listener.onMeetingAudioSessionStatus(bFocusGain)
        }
        ZmLogger.e(TAG, "OnMeetingAudioSessionStatusImpl end")
    }

    /*
    * (非 Javadoc)
    * <p>Title: OnMeetingAskToEnableSipAudio</p>
    * @param bAskEnable 是否要求启用SIP音频
    */
    protected fun OnMeetingAskToEnableSipAudio(bAskEnable: Boolean) {
        try {
            OnMeetingAskToEnableSipAudioImpl(bAskEnable)
        } catch (e: Throwable) {
            val ueh = Thread.getDefaultUncaughtExceptionHandler()
            ueh?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnMeetingAskToEnableSipAudioImpl(bAskEnable: Boolean) {
        ZmLogger.e(TAG, "OnMeetingAskToEnableSipAudioImpl begin,%b", bAskEnable)
        // No manager is involved here; the request only reaches the listeners.
        val listeners = mListenerList.all
        for (i in listeners.indices) {
            val listener = listeners[i] as IMeetingIntegrationServiceListener
            listener.onMeetingAskToEnableSipAudio(bAskEnable)
        }
        ZmLogger.e(TAG, "OnMeetingAskToEnableSipAudioImpl end")
    }


    /*
   * (非 Javadoc)
   * <p>Title: OnPeerJoinMeetingResult</p>
   * @param call_id sip callid
   * @param peerCallId peerCallId
   * @param callStatus callStatus
   * @param bJoined bJoined
   */
    protected fun OnPeerJoinMeetingResult(
        call_id: String?,
        peerCallId: Long, callStatus: Int, bJoined: Boolean
    ) {
        // This overload has no try/catch and no manager call, so a listener exception propagates
        // to the caller. It delivers to onPeerJoinMeetingResult, while the three-argument overload
        // delivers to onPeerJoined.
        ZmLogger.e(
            TAG, "OnPeerJoinMeetingResult begin, %s, %d, %d, %b",
            call_id, peerCallId, callStatus, bJoined
        )
        val listeners = mListenerList.all
        for (i in listeners.indices) {
            val listener = listeners[i] as IMeetingIntegrationServiceListener
            listener.onPeerJoinMeetingResult(
                call_id,
                peerCallId,
                callStatus,
                bJoined
            )
        }
        ZmLogger.e(TAG, "OnPeerJoinMeetingResult end")
    }

    /*
 * (非 Javadoc)
 * <p>Title: OnPeerJoinMeetingResult</p>
 * @param call_id sip callid
 * @param peerCallId peerCallId
 * @param callStatus callStatus
 */
    protected fun OnPeerJoinMeetingResult(call_id: String, peerCallId: Long, callStatus: Int) {
        try {
            OnPeerJoinMeetingResultImpl(call_id, peerCallId, callStatus)
        } catch (e: Throwable) {
            val ueh = Thread.getDefaultUncaughtExceptionHandler()
            ueh?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The three-argument result goes to the manager first and then to each listener's
     * onPeerJoined.
     */
    private fun OnPeerJoinMeetingResultImpl(call_id: String?, peerCallId: Long, callStatus: Int) {
        ZmLogger.e(
            TAG,
            "OnPeerJoinMeetingResultImpl begin, %s, %d, %d",
            call_id, peerCallId, callStatus
        )
        CmmSIPCallManager.getInstance().handlePeerJoinMeetingResult(
            call_id,
            peerCallId,
            callStatus
        )
        val listeners = mListenerList.all
        for (i in listeners.indices) {
            val listener = listeners[i] as IMeetingIntegrationServiceListener
            listener.onPeerJoined(call_id, peerCallId, callStatus)
        }
        ZmLogger.e(TAG, "OnPeerJoinMeetingResultImpl end")
    }

    /*
   * (非 Javadoc)
   * <p>Title: OnMeetingJoinedResult</p>
   * @param call_id sip callid
   * @param bJoined 是否运行加入会议
   */
    protected fun OnMeetingJoinedResult(call_id: String, bJoined: Boolean) {
        try {
            OnMeetingJoinedResultImpl(call_id, bJoined)
        } catch (e: Throwable) {
            val ueh = Thread.getDefaultUncaughtExceptionHandler()
            ueh?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnMeetingJoinedResultImpl(call_id: String?, bJoined: Boolean) {
        ZmLogger.e(
            TAG,
            "OnMeetingJoinedResultImpl begin, %s, %b",
            call_id, bJoined
        )
        // bJoined is forwarded unchanged, so the manager and the listeners see the same join
        // outcome.
        CmmSIPCallManager.getInstance().handleMeetingJoinedResult(call_id, bJoined)
        val listeners = mListenerList.all
        for (i in listeners.indices) {
            val listener = listeners[i] as IMeetingIntegrationServiceListener
            listener.onMeetingJoinedResult(call_id, bJoined)
        }
        ZmLogger.e(TAG, "OnMeetingJoinedResultImpl end")
    }

    /*
 * (非 Javadoc)
 * <p>Title: OnMeetingCancelResult</p>
 * @param call_id sip callid
 * @param errorCode 错误码
 */
    protected fun OnMeetingCancelResult(call_id: String?, errorCode: Int) {
        // This entry point already accepts a nullable call_id, unlike most of the others.
        try {
            OnMeetingCancelResultImpl(call_id, errorCode)
        } catch (e: Throwable) {
            val ueh = Thread.getDefaultUncaughtExceptionHandler()
            ueh?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnMeetingCancelResultImpl(call_id: String?, errorCode: Int) {
        ZmLogger.e(
            TAG,
            "OnMeetingCancelResultImpl begin, %s, %d",
            call_id, errorCode
        )
        // errorCode is passed through as-is; this class does not interpret it.
        CmmSIPCallManager.getInstance().handleMeetingCancelResult(call_id, errorCode)
        val listeners = mListenerList.all
        for (i in listeners.indices) {
            val listener = listeners[i] as IMeetingIntegrationServiceListener
            listener.onMeetingCancelResult(call_id, errorCode)
        }
        ZmLogger.e(TAG, "OnMeetingCancelResultImpl end")
    }

    /*
 * (非 Javadoc)
 * <p>Title: OnMeetingStateChanged</p>
 * @param state 会议状态
 */
    protected fun OnMeetingStateChanged(state: Int) {
        try {
            OnMeetingStateChangedImpl(state)
        } catch (e: Throwable) {
            val ueh = Thread.getDefaultUncaughtExceptionHandler()
            ueh?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnMeetingStateChangedImpl(state: Int) {
        ZmLogger.e(TAG, "OnMeetingStateChangedImpl begin, %d", state)
        // state is an integer code forwarded unchanged, first to the manager and then to the
        // listeners.
        CmmSIPCallManager.getInstance().handleMeetingStateChanged(state)
        val listeners = mListenerList.all
        for (i in listeners.indices) {
            val listener = listeners[i] as IMeetingIntegrationServiceListener
            listener.onMeetingStateChanged(state)
        }
        ZmLogger.e(TAG, "OnMeetingStateChangedImpl end")
    }

    /**
     * These are the callbacks that registered listeners implement. onPeerJoined is driven by the
     * three-argument OnPeerJoinMeetingResult and onPeerJoinMeetingResult by the four-argument one.
     * Passwords and call ids arrive nullable even where the protected entry points declare
     * non-null strings.
     */
    interface IMeetingIntegrationServiceListener : IListener {
        /**
         * join meeting error
         * @param errCode
         */
        fun onMeetingCancelResult(call_id: String?, errCode: Int)

        /**
         * meeting join result
         * @param bJoined boolean
         */
        fun onMeetingJoinedResult(call_id: String?, bJoined: Boolean)

        /**
         * meeting state event
         * @param state
         */
        fun onMeetingStateChanged(state: Int)

        /**
         * meeting is ready and enter meeting now
         */
        fun onMeetingStarted(
            call_id: String?,
            meetingId: Long, pwd: String?, bWebinar: Boolean
        )

        /*
         * 通知已经可以启动或者加入会议
         * call_id: sip callid
         * meetingNumber 会议号（数字）
         * meetingPwd 会议密码
         * rosterMeetingNumber 会议号（-连接） 注意此值与会议号（数字）可能不同
         */
        fun onReceivedJoinMeetingRequest(
            call_id: String?, meetingId: Long,
            pwd: String?, rosterMeetingNumber: Int
        )

        /*
        * 通知已经可以加入会议
        * call_id: sip callid
        * displayedMeetingNumber 会议号（-连接）
        * meetingPwd  会议密码
        * rosterMeetingNumber roster中显示的会议号
        */
        fun onReceivedJoinMeetingRequestByPMI(
            call_id: String?,
            displayedMeetingNumber: String?, pwd: String?, rosterMeetingNumber: Int
        )

        /*
         * 音频焦点改变
         * bGain true 获取焦点,false 释放焦点
         */
        fun onMeetingAudioSessionStatus(bGain: Boolean)

        /*
        * 是否需要显示应用内打电话
        */
        fun onMeetingAskToEnableSipAudio(bAskEnable: Boolean)

        /*
        * 自己已加入，PSTN用户程功加入
        * call_id: sip callid
        * peerCallId peerCallId
        * callStatus callStatus
        */
        fun onPeerJoined(call_id: String?, peerCallId: Long, callStatus: Int)

        /*
        * 对方是否要求加入
        * call_id: sip callid
        * peerCallId peerCallId
        * callStatus callStatus
        * bAccept 是否接受对方请求
        */
        fun onPeerJoinMeetingResult(
            call_id: String?,
            peerCallId: Long, callStatus: Int, bAccept: Boolean
        )
    }

    /**
     * Gives every callback an empty body, so a subclass overrides only the events it cares about.
     */
    open class IMeetingIntegrationServiceListenerAdapter :
        IMeetingIntegrationServiceListener {
        override fun onMeetingCancelResult(call_id: String?, errCode: Int) {
        }

        override fun onMeetingJoinedResult(call_id: String?, bJoined: Boolean) {
        }

        override fun onMeetingStateChanged(state: Int) {
        }

        override fun onMeetingStarted(
            call_id: String?,
            meetingId: Long, pwd: String?, bWebinar: Boolean
        ) {
        }

        override fun onReceivedJoinMeetingRequest(
            call_id: String?, meetingId: Long,
            pwd: String?, rosterMeetingNumber: Int
        ) {
        }

        override fun onReceivedJoinMeetingRequestByPMI(
            call_id: String?,
            displayedMeetingNumber: String?, pwd: String?, rosterMeetingNumber: Int
        ) {
        }

        override fun onMeetingAudioSessionStatus(bGain: Boolean) {
        }

        override fun onMeetingAskToEnableSipAudio(bAskEnable: Boolean) {
        }

        override fun onPeerJoined(call_id: String?, peerCallId: Long, callStatus: Int) {
        }

        override fun onPeerJoinMeetingResult(
            call_id: String?,
            peerCallId: Long, callStatus: Int, bAccept: Boolean
        ) {
        }
    }

    companion object {
        const val TAG = "IMeetingIntegrationServiceListenerUI"

        @JvmStatic
        val instance: IMeetingIntegrationServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IMeetingIntegrationServiceListenerUI()

        }
    }


    /**
     * Delegates to nativeInitImpl to obtain the native handle value.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Returns without a native call when initialized() is false. After release, mNativeHandler
        // is set to 0 so the released handle is no longer held.
        if (!initialized()) return
        nativeUninitImpl(mNativeHandler)
        mNativeHandler = 0
    }
}
