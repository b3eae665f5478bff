/*
 * Turns a chat push into a notification on the chat channel, titled with its sender or a default
 * title.
 */
package com.belrozo.videobox.push.strategy

import android.content.Context
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import us.zoom.proguard.notificationManager
import us.zoom.videomeetings.R

/**
 * A chat message push: shown as a notification with its sender and text.
 */
class ZMPushChatStrategy : ZMPushBaseStrategy() {

    companion object {
        const val TAG_CHAT_MESSAGE = "chat_message"
        const val KEY_SENDER = "sender"
        private const val CHANNEL = "chat_messages"
    }

    override fun getServerPushTag(): String = TAG_CHAT_MESSAGE

    override fun execute(context: Context, pushData: Map<String, String>, pushHandler: RemoteMessage) {
        // The text comes from the data under the tag key, else the notification body; with
        // neither, nothing is shown.
        val text = pushData[TAG_CHAT_MESSAGE] ?: pushHandler.notification?.body ?: return
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.zm_chat_notification)
            .setContentTitle(pushData[KEY_SENDER] ?: context.getString(R.string.zm_chat_push_title))
            .setContentText(text)
            .setAutoCancel(true)
            .build()
        // Posted with the message id as tag and id 0, so a later push with the same message id
        // replaces it and others stack.
        notificationManager(context, CHANNEL, R.string.zm_chat_push_channel).notify(pushHandler.messageId, 0, notification)
    }
}
