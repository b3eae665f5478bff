package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.io.Serializable;
import java.util.Map;

/**
 * Handles the pushes that carry its server push tag.
 */
public abstract class ZMPushBaseStrategy implements Serializable {
    public abstract String getServerPushTag();

    public abstract void execute(Context context, Map<String, String> pushData, RemoteMessage pushHandler);

    /**
     * Runs after the strategy has handled a push; a strategy whose push needs the user signed in
     * again overrides it.
     */
    public void checkIsNeedRecoveryToAutoLogin() {
    }
}
