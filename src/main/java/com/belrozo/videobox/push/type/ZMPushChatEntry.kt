package com.belrozo.videobox.push.type

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy
import com.belrozo.videobox.push.strategy.ZMPushChatStrategy

/** The chat group's strategies, in the order they are tried. */
enum class ZMPushChatEntry(val executeStrategy: ZMPushBaseStrategy) {
    CHAT(ZMPushChatStrategy()),
}
