package us.zoom.proguard

import androidx.annotation.DrawableRes
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.sip.server.CmmSIPCallManager

/** A row of the fax history: a fax with its read and checked marks. */
abstract class FaxListItem(val id: String?, val createTime: Long, unread: Boolean) {
    var isUnread = unread
        private set
    var isChecked = false

    fun markAsRead() {
        isUnread = false
    }
}

class FaxRecordItem(proto: PhoneProtos.PBXFaxRecordProto) : FaxListItem(proto.id, proto.createTime, proto.unread) {
    val faxNumber: String = proto.faxNumber
    val webId: String = proto.webId
    val ownerName: String = proto.ownerName
    val isSent = proto.sent
    val isFailed = proto.failed
}

class FaxSendingItem(proto: PhoneProtos.PBXFaxRecordProto) : FaxListItem(proto.id, proto.createTime, false) {
    val status = proto.status
    val senderNumber: String = proto.faxNumber
}

/** The row under the list: more pages can be loaded, or are loading when [active]. */
class LoadingFooterItem(val active: Boolean)

/** What an empty list of one filter shows. */
class EmptyStateItem(val title: String, val message: String, @DrawableRes val imageRes: Int)

/** The fax history as the phone engine's fax service holds it. */
object PBXFaxRepository {
    private val service get() = CmmSIPCallManager.getInstance().faxService

    /** Makes sure the fax service reports its events to the app. */
    fun initialize() = service.setListener()

    fun isFilterCached(filter: Int) = service.getFaxIds(filter, "") != null

    fun cachedFaxIds(filter: Int): List<String>? = service.getFaxIds(filter, "")

    fun searchFaxIds(proxyId: String, filter: Int): List<String>? = service.getFaxIds(filter, proxyId)

    fun requestSearch(proxyId: String, count: Int, filter: Int) = service.requestFaxHistory(filter, proxyId)

    fun hasMorePages(filter: Int) = service.hasMorePages(filter)

    fun toFaxRecords(ids: List<String>?): List<FaxRecordItem> = ids.orEmpty().mapNotNull { service.getFax(it) }.map { FaxRecordItem(it) }

    fun toSendingFaxes(ids: List<String>?): List<FaxListItem> = ids.orEmpty().mapNotNull { service.getFax(it) }.map { FaxSendingItem(it) }

    fun sendingFaxes(): List<FaxListItem> = toSendingFaxes(service.getSendingFaxIds())

    fun blockFaxNumbers(params: List<PhoneProtos.PBXFaxBlockNumberParam>) =
        service.blockFaxNumbers(PhoneProtos.PBXFaxBlockNumberParamList.newBuilder().addAllParams(params).build())

    fun deleteFaxRecords(ids: List<String>) = service.deleteFaxes(ids)

    fun cancelSending(id: String) = service.cancelSendingFax(id)

    fun isFaxInProgress(webId: String?) = service.getSendingFaxIds().any { service.getFax(it)?.webId == webId }

    fun isSendFinished(id: String?, senderNumber: String?) = id !in service.getSendingFaxIds()
}
