package us.zoom.proguard

import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.sip.server.CmmSIPCallManager
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

private const val CALL_CHANNEL = "sip_calls"

internal fun notificationManager(context: Context, channel: String, name: Int): NotificationManager {
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    manager.createNotificationChannel(NotificationChannel(channel, context.getString(name), NotificationManager.IMPORTANCE_HIGH))
    return manager
}

/** Shows a notification for each new call, until the call ends. */
class NewCallNotifier private constructor() {
    companion object {
        private val sInstance = NewCallNotifier()

        @JvmStatic
        fun getInstance() = sInstance
    }

    fun onNewCallGenerated(callId: String, type: Int) {
        val context = VideoBoxApplication.getNonNullInstance()
        val notification = NotificationCompat.Builder(context, CALL_CHANNEL)
            .setSmallIcon(R.drawable.zm_sip_call_notification)
            .setContentTitle(context.getString(R.string.zm_sip_new_call))
            .setContentText(callId)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .build()
        notificationManager(context, CALL_CHANNEL, R.string.zm_sip_calls_channel).notify(callId, 0, notification)
    }
}

/** Follows each call's status and takes its notification away when it ends. */
class CallStatusNotifier private constructor() {
    companion object {
        private val sInstance = CallStatusNotifier()

        @JvmStatic
        fun getInstance() = sInstance
    }

    private val callIds = LinkedHashSet<String>()

    fun onNewCallGenerated(callId: String, type: Int) {
        callIds.add(callId)
    }

    fun onCallStatusUpdate(callId: String, status: Int) {
        ZmLogger.i("CallStatusNotifier", "call %s status %d", callId, status)
    }

    fun onCallTerminate(callId: String, reason: Int) {
        callIds.remove(callId)
        manager().cancel(callId, 0)
    }

    fun onHangupAllCallsResult(success: Boolean) {
        if (!success) return
        callIds.forEach { manager().cancel(it, 0) }
        callIds.clear()
    }

    private fun manager() = notificationManager(VideoBoxApplication.getNonNullInstance(), CALL_CHANNEL, R.string.zm_sip_calls_channel)
}

object SipFeatureUtil {
    /** The phone feature is on when the account has a PBX extension. */
    @JvmStatic
    fun isFeatureEnabled(): Boolean = !CmmSIPCallManager.getInstance().dataService.getExtensionId().isNullOrEmpty()
}

object SipCallModeUtil {
    /** A call is going on, so its screen is the one the user sees. */
    @JvmStatic
    fun isActive(): Boolean = CmmSIPCallManager.getInstance().hasActiveCall()
}

object SipDialogUtil {
    /** Tells the user on the front screen that the other device could not carry out the operation. */
    @JvmStatic
    fun showDialog() {
        val activity = ZMActivity.getFrontActivity() ?: return
        AlertDialog.Builder(activity)
            .setMessage(R.string.zm_sip_remote_operation_failed)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
