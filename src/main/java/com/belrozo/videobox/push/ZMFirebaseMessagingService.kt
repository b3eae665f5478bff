package com.belrozo.videobox.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/** Receives the app's pushes and hands them to the dispatcher. */
class ZMFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        PushDispatcher.getInstance().dispatchPush(this, message.data, message)
    }
}
