/*
 * Holds an ordered list of push strategies and hands an incoming push to each strategy whose
 * server tag appears as a key in the push data. The constructor calls the subclass's init() to
 * fill the two lists. Subclasses may replace handlePush with a different dispatch order.
 */
package com.belrozo.videobox.push;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * push管理类，所有推送handle入口
 */
public abstract class ZMPushBaseStrategyGroup implements Serializable {
    /**
     * 添加消息处理策略对应的服推送tag
     */
    protected final List<String> serverPushTagList = new ArrayList<>();
    /**
     * 消息处理策略实体列表
     */
    protected final List<ZMPushBaseStrategy> strategyList = new ArrayList<>();

    public ZMPushBaseStrategyGroup() {
        // Subclass field initializers have not run yet when init() is called here, so init() must
        // rely only on these base lists and on static state.
        init();
    }

    /**
     * 获取服务器推送Tag 集合
     */
    protected List<String> getServerPushTagList() {
        return serverPushTagList;
    }

    /**
     * 获取消息处理策略实体列表
     */
    protected List<ZMPushBaseStrategy> getStrategyList() {
        return strategyList;
    }

    /**
     * 子类业务分别实现
     */
    abstract void init();

    protected void handlePush(Context context, Map<String, String> pushData, RemoteMessage pushHandler) {
        List<ZMPushBaseStrategy> strategyList = getStrategyList();
        for (ZMPushBaseStrategy strategy : strategyList) {
            // Every matching strategy runs, in list order, so a push carrying several tags is
            // handled several times.
            if (!pushData.containsKey(strategy.getServerPushTag())) {
                continue;
            }
            strategy.execute(context, pushData, pushHandler);
            // The recovery check follows each executed strategy, never one that was skipped.
            strategy.checkIsNeedRecoveryToAutoLogin();
        }
    }
}
