package com.belrozo.videobox.sip.server;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.proguard.IListener;

/**
 * Base of the engine's listener sinks: the handle of the native listener object that the engine
 * calls back, and the app's UI listeners that each callback is handed to.
 */
public abstract class ListenerHandle {
    public long mNativeHandler;
    protected final ListenerList mListenerList = new ListenerList();

    public long init() {
        mNativeHandler = nativeInit();
        return mNativeHandler;
    }

    public boolean initialized() {
        return mNativeHandler != 0;
    }

    public void addListener(IListener listener) {
        mListenerList.add(listener);
    }

    public void removeListener(IListener listener) {
        mListenerList.remove(listener);
    }

    protected abstract long nativeInit();

    protected abstract void nativeUninit();

    /** Listeners in the order they were added; getAll() is a snapshot that callbacks can iterate. */
    public static class ListenerList {
        private final CopyOnWriteArrayList<IListener> listeners = new CopyOnWriteArrayList<>();

        public void add(IListener listener) {
            listeners.addIfAbsent(listener);
        }

        public void remove(IListener listener) {
            listeners.remove(listener);
        }

        public IListener[] getAll() {
            return listeners.toArray(new IListener[0]);
        }
    }
}
