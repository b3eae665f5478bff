package com.belrozo.videobox.push.strategy;

/**
 * A strategy after which the next matching strategy of its group may handle the push too.
 */
public abstract class ZMPushBaseNeedNextHandleStrategy extends ZMPushBaseStrategy {
    public abstract boolean isNeedNextStrategyHandle();
}
