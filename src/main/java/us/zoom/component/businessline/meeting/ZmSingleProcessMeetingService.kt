/*
 * Runs the meeting inside an Android Service that is driven by start commands. Each command's
 * extras carry a bundle under ZmMeetingCtrl.argsExtraKey, and that bundle holds the command type.
 * onCreate builds the ZmMeetingDIContainer and publishes it in the companion, and onStartCommand
 * works only through that container, so a command that arrives after onDestroy has cleared it does
 * nothing. A start command puts the service in the foreground, inits the meeting and then marks
 * the ready key. An end command releases the meeting, drops the notification and stops the
 * service. ZmMeetingService changes only isNewProcess.
 */
package us.zoom.component.businessline.meeting

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import us.zoom.component.businessline.meeting.di.ZmMeetingDIContainer
import us.zoom.proguard.IZmBusinessLineService
import us.zoom.proguard.ZmBusinessLineUtils
import us.zoom.proguard.notificationManager
import us.zoom.videomeetings.R

/**
 * The meeting's service in the app's own process: a start command brings the meeting up, an end
 * command takes it down; while it runs, it is in the foreground with a notification.
 */
open class ZmSingleProcessMeetingService : Service() {
    companion object {
        private const val CHANNEL = "meeting"

        /** The meeting's parts while the service runs. */
        internal var diContainer: ZmMeetingDIContainer? = null
            /**
             * Only this class writes it: it is set in onCreate and cleared in onDestroy.
             */
            private set
    }

    /**
     * Reaches initMeeting twice, once as 1 or 0 and once as the flag itself.
     */
    protected open val isNewProcess = false
    private val binder = object : IZmBusinessLineService.Stub() {}

    override fun onCreate() {
        super.onCreate()
        diContainer = ZmMeetingDIContainer()
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Without the args bundle the command is ignored. START_NOT_STICKY keeps the system from
        // restarting the service for this command after a kill.
        val args = intent?.getBundleExtra(ZmMeetingCtrl.argsExtraKey) ?: return START_NOT_STICKY
        val container = diContainer ?: return START_NOT_STICKY
        when (args.getInt(ZmMeetingCtrl.commandTypeKey)) {
            ZmMeetingCtrl.commandStart -> {
                val notification = NotificationCompat.Builder(this, CHANNEL).setSmallIcon(R.drawable.zm_sip_call_notification)
                    .setContentTitle(getString(R.string.zm_msg_meeting_in_progress)).setOngoing(true).build()
                notificationManager(this, CHANNEL, R.string.zm_meeting_channel)
                startForeground(1, notification)
                // A missing command line reaches initMeeting as an empty string.
                container.lifecycleMgr.initMeeting(args.getString(ZmMeetingCtrl.argCommandLineKey).orEmpty(), if (isNewProcess) 1 else 0, isNewProcess)
                // Written only after initMeeting has returned, so a reader that sees "1" knows the
                // init call has finished.
                ZmBusinessLineUtils().putValue(this, ZmMeetingCtrl.readyKey, "1")
            }
            ZmMeetingCtrl.commandEnd -> {
                // The meeting is released before the foreground state is removed and the service
                // stops.
                container.lifecycleMgr.releaseMeeting()
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        diContainer = null
        super.onDestroy()
    }
}

/** The meeting's service in the meeting's own process. */
class ZmMeetingService : ZmSingleProcessMeetingService() {
    override val isNewProcess = true
}
