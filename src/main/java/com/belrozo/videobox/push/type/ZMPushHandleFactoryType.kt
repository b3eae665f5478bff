package com.belrozo.videobox.push.type

import com.belrozo.videobox.push.ZMPushBaseStrategyGroup
import com.belrozo.videobox.push.ZMPushChatStrategyGroup

/** The strategy groups that incoming pushes are dispatched to. */
enum class ZMPushHandleFactoryType(val strategyGroup: ZMPushBaseStrategyGroup) {
    CHAT(ZMPushChatStrategyGroup()),
}
