/*
 * Dispatches chat pushes to strategies built from ZMPushChatEntry values in declaration order.
 * Unlike the base loop, it stops at the first matching strategy unless that strategy asks for the
 * next one to handle the push as well. When no strategy consumes the push, because none matched or
 * every match passed it on, the CHAT entry's strategy runs as the default.
 */
package com.belrozo.videobox.push;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.push.strategy.ZMPushBaseNeedNextHandleStrategy;
import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushChatEntry;

import java.util.List;
import java.util.Map;

import us.zoom.proguard.ZmLogger;

/**
 * push管理类，所有推送handle入口
 */
public class ZMPushChatStrategyGroup extends ZMPushBaseStrategyGroup {
    private final static String TAG = "ZMPushChatStrategyGroup";

    private static final long serialVersionUID = 1L;


    /**
     * Runs the CHAT strategy without checking any tag in the push data, followed by its recovery
     * check.
     */
    public void handleChatDefaultPush(Context context, Map<String, String> pushData, RemoteMessage pushHandler) {
        ZmLogger.i(TAG, "handleChatDefaultPush: ");
        ZMPushBaseStrategy strategy = ZMPushChatEntry.CHAT.getExecuteStrategy();
        strategy.execute(context, pushData, pushHandler);
        strategy.checkIsNeedRecoveryToAutoLogin();
    }

    @Override
    public void handlePush(Context context, Map<String, String> pushData, RemoteMessage pushHandler) {
        ZmLogger.i(TAG, "handlePush: ");
        List<ZMPushBaseStrategy> strategyList = getStrategyList();
        for (ZMPushBaseStrategy strategy : strategyList) {
            if (!pushData.containsKey(strategy.getServerPushTag())) {
                continue;
            }
            strategy.execute(context, pushData, pushHandler);
            // The push is consumed by a matching strategy that is not a pass-on type, or that is
            // one but reports no need for the next handler. Only in that case is the recovery
            // check run before returning; a strategy that passes the push on skips its own check.
            if (!(strategy instanceof ZMPushBaseNeedNextHandleStrategy)
                    || !((ZMPushBaseNeedNextHandleStrategy) strategy).isNeedNextStrategyHandle()) {
                strategy.checkIsNeedRecoveryToAutoLogin();
                return;
            }
            ZmLogger.i(TAG, "handlePush: %s strategy NeedNextStrategyHandle", strategy.getServerPushTag());
        }
        // Example: strategy A passes the push on and strategy B does not. If both tags are
        // present, A then B execute and the method returns. If only A's tag is present, A executes
        // and then the CHAT default runs.
        handleChatDefaultPush(context, pushData, pushHandler);
    }

    /**
     * 初始化策略列表
     */
    @Override
    void init() {
        ZmLogger.i(TAG, "init: ");
        ZMPushChatEntry[] pushEntries = ZMPushChatEntry.values();
        // Clearing first means a repeated init() rebuilds the lists instead of appending duplicate
        // strategies.
        serverPushTagList.clear();
        strategyList.clear();

        for (ZMPushChatEntry pushEntry : pushEntries) {
            ZMPushBaseStrategy pushStrategy = pushEntry.getExecuteStrategy();
            // Each tag is added at the same index as its strategy, so the two lists stay aligned.
            serverPushTagList.add(pushStrategy.getServerPushTag());
            strategyList.add(pushStrategy);
        }
    }
}
