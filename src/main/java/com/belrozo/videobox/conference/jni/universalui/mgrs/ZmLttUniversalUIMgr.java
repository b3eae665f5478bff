/*
 * Wraps five native calls, each taking an int plus one or two strings, behind public methods that
 * pass the arguments straight through and return the native result unchanged. No Java state is
 * kept between calls.
 */
package com.belrozo.videobox.conference.jni.universalui.mgrs;

public class ZmLttUniversalUIMgr {
    private static final String TAG = "ZmLttUniversalUIMgr";

    /**
     * A native method only runs once its implementation has been loaded or registered; before
     * that, calling any public wrapper here throws UnsatisfiedLinkError.
     */
    private native String getZRMsgScreenNameImpl(int i, String str);

    private native String getZRSpeakerAvataPathImpl(int i, String str);

    private native String getZRSpeakerNameImpl(int i, String str);

    private native boolean isSameZRSmartSpeakerUserImpl(int i, String str, String str2);

    private native boolean shouldShowZRSpeakerAvatarImpl(int i, String str);

    public String getZRMsgScreenName(int i, String str) {
        return getZRMsgScreenNameImpl(i, str);
    }

    public String getZRSpeakerAvataPath(int i, String str) {
        return getZRSpeakerAvataPathImpl(i, str);
    }

    public String getZRSpeakerName(int i, String str) {
        return getZRSpeakerNameImpl(i, str);
    }

    public boolean isSameZRSmartSpeakerUser(int i, String str, String str2) {
        return isSameZRSmartSpeakerUserImpl(i, str, str2);
    }

    public boolean shouldShowZRSpeakerAvatar(int i, String str) {
        return shouldShowZRSpeakerAvatarImpl(i, str);
    }
}
