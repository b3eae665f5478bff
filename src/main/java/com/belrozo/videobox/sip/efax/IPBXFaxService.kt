/*
 * Wraps one native fax-service handle. When the handle is 0, each public method returns null,
 * false or an empty list. Otherwise it passes its arguments to a matching native call, turning
 * arrays into lists and protobuf messages into bytes and back. History is paged per filter:
 * requestFaxHistory asks the engine to load, hasMorePages tells whether another page exists, and
 * getFaxIds reads only what is already loaded.
 */
package com.belrozo.videobox.sip.efax

import com.belrozo.videobox.ptapp.PhoneProtos

/**
 * The engine's fax service: the user's fax history as far as it is loaded, by filter (0 all,
 * 1 unread, 2 sent, 3 received, 4 failed), and the faxes being sent.
 */
class IPBXFaxService(private val nativeHandle: Long) {

    /**
     * Registers the fax event sink's native handler with the engine, creating it on first use; if
     * that creation returns 0, nothing is registered.
     */
    fun setListener() {
        if (nativeHandle == 0L) return
        val sink = IPBXFaxEventSinkUI.getInstance()
        if (!sink.initialized() && sink.init() == 0L) return
        setListenerImpl(nativeHandle, sink.mNativeHandler)
    }

    /** The loaded ids after [fromId] ("" for the first page); null while nothing is loaded. */
    fun getFaxIds(filter: Int, fromId: String): List<String>? = if (nativeHandle == 0L) null else getFaxIdsImpl(nativeHandle, filter, fromId)?.toList()

    fun requestFaxHistory(filter: Int, fromId: String): Boolean = nativeHandle != 0L && requestFaxHistoryImpl(nativeHandle, filter, fromId)

    fun hasMorePages(filter: Int): Boolean = nativeHandle != 0L && hasMorePagesImpl(nativeHandle, filter)

    /**
     * Bytes that fail to parse make parseFrom throw to the caller.
     */
    fun getFax(id: String): PhoneProtos.PBXFaxRecordProto? =
        if (nativeHandle == 0L) null else getFaxImpl(nativeHandle, id)?.let { PhoneProtos.PBXFaxRecordProto.parseFrom(it) }

    fun getSendingFaxIds(): List<String> = if (nativeHandle == 0L) emptyList() else getSendingFaxIdsImpl(nativeHandle).toList()

    fun deleteFaxes(ids: List<String>): Boolean = nativeHandle != 0L && deleteFaxesImpl(nativeHandle, ids.toTypedArray())

    fun cancelSendingFax(id: String): Boolean = nativeHandle != 0L && cancelSendingFaxImpl(nativeHandle, id)

    fun blockFaxNumbers(params: PhoneProtos.PBXFaxBlockNumberParamList): Boolean =
        nativeHandle != 0L && blockFaxNumbersImpl(nativeHandle, params.toByteArray())

    private external fun setListenerImpl(nativeHandle: Long, listener: Long)
    private external fun getFaxIdsImpl(nativeHandle: Long, filter: Int, fromId: String): Array<String>?
    private external fun requestFaxHistoryImpl(nativeHandle: Long, filter: Int, fromId: String): Boolean
    private external fun hasMorePagesImpl(nativeHandle: Long, filter: Int): Boolean
    private external fun getFaxImpl(nativeHandle: Long, id: String): ByteArray?
    private external fun getSendingFaxIdsImpl(nativeHandle: Long): Array<String>
    private external fun deleteFaxesImpl(nativeHandle: Long, ids: Array<String>): Boolean
    private external fun cancelSendingFaxImpl(nativeHandle: Long, id: String): Boolean
    private external fun blockFaxNumbersImpl(nativeHandle: Long, params: ByteArray): Boolean
}
