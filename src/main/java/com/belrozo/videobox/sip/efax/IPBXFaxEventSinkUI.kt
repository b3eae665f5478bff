/*
 * Passes fax events from native code to Kotlin listeners. nativeInit gives the native handle; the
 * protected On methods are the entry points, and each copies its lists to mutable lists and sends
 * them through dispatch to every registered listener in order. nativeUninit frees the handle only
 * while initialized and then sets it to 0.
 */
package com.belrozo.videobox.sip.efax

import com.belrozo.videobox.sip.server.ListenerHandle
import us.zoom.proguard.IListener

/**
 * Hands the fax service's events (history pages, new, updated and deleted faxes, sending) to the
 * app's listeners.
 */
class IPBXFaxEventSinkUI : ListenerHandle() {

    companion object {
        /**
         * One instance, created on the first getInstance under a lock.
         */
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IPBXFaxEventSinkUI() }

        @JvmStatic
        fun getInstance(): IPBXFaxEventSinkUI = sInstance
    }

    /**
     * Every registered listener must implement this, as dispatch casts each one to it.
     */
    interface Listener : IListener {
        fun onAllFaxesUpdated(list: MutableList<String>?, updated: MutableList<String>?, status: Int)
        fun onFaxesRemoved(delete: MutableList<String>?)
        fun onUnreadFaxesAdded(list: MutableList<String>?, status: Int)
        fun onReceivedFaxesAdded(list: MutableList<String>?, status: Int)
        fun onUnreadFaxesUpdated(list: MutableList<String>?, delete: MutableList<String>?, status: Int)
        fun onSendingFaxesUpdated(list: MutableList<String>?)
        fun onFaxHistoryReset()
        fun onFaxRequestTimeout(requestId: String?)
        fun onSendingFaxesAdded(list: MutableList<String>?)
        fun onFaxesDeleted(list: MutableList<String>?)
        fun onDeleteFaxesResult(success: Boolean, reason: String?, list: MutableList<String>?)
        fun onFailedFaxesAdded(list: MutableList<String>?, status: Int)
        fun onFaxesRollbackResult(success: Boolean, proxyId: String?, list: MutableList<String>?)
        fun onFaxesUpdatedResult(success: Boolean, proxyId: String?, list: MutableList<String>?)
        fun onQueryFaxHistoryResult(success: Boolean, proxyId: String?, filter: Int)
    }

    override fun nativeInit(): Long = nativeInitImpl()

    /**
     * The handle is set to 0 after it is freed, so later code does not keep a freed handle.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandler: Long)

    /** Each native callback reaches every listener; a Throwable goes to the default handler. */
    private fun dispatch(event: (Listener) -> Unit) {
        try {
            // The try wraps the whole loop, so a Throwable from one listener, including a failed
            // cast, ends the loop and later listeners get no call for that event.
            for (listener in mListenerList.all) {
                event(listener as Listener)
            }
        } catch (e: Throwable) {
            // Without a default handler the Throwable is dropped.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * toMutableList gives each event new lists rather than the ones passed in; a null list stays
     * null.
     */
    protected fun OnAllFaxesUpdated(list: List<String>?, updated: List<String>?, status: Int) =
        dispatch { it.onAllFaxesUpdated(list?.toMutableList(), updated?.toMutableList(), status) }
    protected fun OnFaxesRemoved(list: List<String>?) = dispatch { it.onFaxesRemoved(list?.toMutableList()) }
    protected fun OnUnreadFaxesAdded(list: List<String>?, status: Int) = dispatch { it.onUnreadFaxesAdded(list?.toMutableList(), status) }
    protected fun OnReceivedFaxesAdded(list: List<String>?, status: Int) = dispatch { it.onReceivedFaxesAdded(list?.toMutableList(), status) }
    protected fun OnUnreadFaxesUpdated(list: List<String>?, delete: List<String>?, status: Int) =
        dispatch { it.onUnreadFaxesUpdated(list?.toMutableList(), delete?.toMutableList(), status) }
    protected fun OnSendingFaxesUpdated(list: List<String>?) = dispatch { it.onSendingFaxesUpdated(list?.toMutableList()) }
    protected fun OnFaxHistoryReset() = dispatch { it.onFaxHistoryReset() }
    /**
     * The request id is passed through as it came.
     */
    protected fun OnFaxRequestTimeout(requestId: String?) = dispatch { it.onFaxRequestTimeout(requestId) }
    protected fun OnSendingFaxesAdded(list: List<String>?) = dispatch { it.onSendingFaxesAdded(list?.toMutableList()) }
    protected fun OnFaxesDeleted(list: List<String>?) = dispatch { it.onFaxesDeleted(list?.toMutableList()) }
    protected fun OnDeleteFaxesResult(success: Boolean, reason: String?, list: List<String>?) =
        dispatch { it.onDeleteFaxesResult(success, reason, list?.toMutableList()) }
    protected fun OnFailedFaxesAdded(list: List<String>?, status: Int) = dispatch { it.onFailedFaxesAdded(list?.toMutableList(), status) }
    protected fun OnFaxesRollbackResult(success: Boolean, proxyId: String?, list: List<String>?) =
        dispatch { it.onFaxesRollbackResult(success, proxyId, list?.toMutableList()) }
    protected fun OnFaxesUpdatedResult(success: Boolean, proxyId: String?, list: List<String>?) =
        dispatch { it.onFaxesUpdatedResult(success, proxyId, list?.toMutableList()) }
    /**
     * The filter code is passed through unchanged.
     */
    protected fun OnQueryFaxHistoryResult(success: Boolean, proxyId: String?, filter: Int) =
        dispatch { it.onQueryFaxHistoryResult(success, proxyId, filter) }
}
