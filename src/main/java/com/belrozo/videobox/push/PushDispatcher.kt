/*
 * Routes an incoming push message to handler groups by checking which of each group's server tags
 * appear as keys in the message data. All callers share one dispatcher through getInstance.
 * dispatchPush walks every ZMPushHandleFactoryType value in declaration order and records whether
 * any group handled the message. If none did, it falls back to the chat group's default handler.
 */
package com.belrozo.videobox.push

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.belrozo.videobox.push.type.ZMPushHandleFactoryType
import us.zoom.proguard.SafeStringUtil

class PushDispatcher private constructor() {
    private object SingletonHolder {
        private val instance = PushDispatcher()
        fun getInstance() = instance
    }

    companion object {
        /**
         * The companion keeps the one instance built in SingletonHolder, so every getInstance call
         * returns that same object.
         */
        private val instance = SingletonHolder.getInstance()

        fun getInstance() = instance
    }

    fun dispatchPush(
        context: Context,
        data: Map<String, String>,
        remoteMessage: RemoteMessage,
    ) {
        var isDispatchMessage = false
        for (factoryType in ZMPushHandleFactoryType.values()) {
            for (tag in factoryType.strategyGroup.getServerPushTagList()) {
                // Null or empty tags are skipped so they can never match a data key.
                if (SafeStringUtil.isEmptyOrNull(tag)) continue
                if (data.containsKey(tag)) {
                    factoryType.strategyGroup.handlePush(context, data, remoteMessage)
                    isDispatchMessage = true
                    // The break only ends this group's tag loop, so a group handles a message at
                    // most once. Several groups can still each handle the same message: data
                    // holding one tag from each of two groups triggers both handlePush calls.
                    break
                }
            }
        }
        // The fallback only runs if CHAT's group is a ZMPushChatStrategyGroup; otherwise the cast
        // yields null and nothing is called.
        if (!isDispatchMessage) {
            (ZMPushHandleFactoryType.CHAT.strategyGroup as? ZMPushChatStrategyGroup)
                ?.handleChatDefaultPush(context, data, remoteMessage)
        }
    }
}
