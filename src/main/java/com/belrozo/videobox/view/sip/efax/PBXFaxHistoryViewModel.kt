/*
 * Keeps one mixed list of fax rows, sending rows, a loading footer and an empty-state placeholder
 * for the fax history screen, filtered by an integer filter type. Two listeners registered in init
 * feed it: the fax event sink merges, inserts and removes rows, and the data service listener
 * reloads the first page. Every mutation goes through dispatchEvent, which adds or drops the
 * placeholder and turns position events into Reset whenever that changes positions, then hands the
 * event to changeListener. Paging runs from loadMore through searchFaxHistory, and
 * onQueryFaxHistoryResult settles the footer and the loading flags.
 */
package com.belrozo.videobox.view.sip.efax

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.sip.efax.IPBXFaxEventSinkUI
import com.belrozo.videobox.sip.server.CmmSIPCallManager
import com.belrozo.videobox.sip.server.IDataServiceListenerUI
import us.zoom.proguard.Event
import us.zoom.proguard.EmptyStateItem
import us.zoom.proguard.FaxListItem
import us.zoom.proguard.FaxRecordItem
import us.zoom.proguard.FaxSendingItem
import us.zoom.proguard.LoadingFooterItem
import us.zoom.proguard.PBXFaxRepository
import us.zoom.proguard.ZmLogger
import us.zoom.uicommon.widget.recyclerview.RangeRemoveList
import us.zoom.videomeetings.R

class PBXFaxHistoryViewModel : ViewModel() {

  companion object {
    private const val TAG = "PBXFaxHistoryViewModel"
  }

  private val appContext: Context get() = VideoBoxApplication.getNonNullInstance()

  /**
   * The placeholder, when present, sits in this list with the rows, so positions reported to
   * changeListener count it.
   */
  private val items = RangeRemoveList<Any>()
  /**
   * Holds the same list instance for its whole life; the shown code never posts a new value, so
   * row changes reach the UI only through changeListener events.
   */
  private val itemsLiveData = MutableLiveData<RangeRemoveList<Any>>(items)
  val itemList: LiveData<out List<Any>> = itemsLiveData

  private val loadingData = MutableLiveData<Boolean>()
  val loading: LiveData<Boolean> = loadingData

  /**
   * Each message is wrapped in an Event, so two equal texts still count as separate posts.
   */
  private val toastData = MutableLiveData<Event<String>>()
  val toast: LiveData<Event<String>> = toastData

  /**
   * Any assignment, even of the same value, clears the list and reloads through resetAndLoad.
   */
  var filterType: Int = 0
    set(value) {
      field = value
      resetAndLoad(value)
    }
  /**
   * Set by loadMore and cleared when a cached page is appended or when the query result for the
   * current filter arrives.
   */
  var pendingQuery = false
    private set

  var changeListener: ((event: FaxHistoryEvent) -> Unit)? = null

  val isFilterCached: Boolean get() = PBXFaxRepository.isFilterCached(filterType)

  /**
   * One placeholder per filter 0 to 4; getValue on any other filter builds a fresh default from
   * the filter-0 texts.
   */
  private val emptyItemMap: Map<Int, EmptyStateItem> = mapOf(
    0 to EmptyStateItem(
      title = appContext.getString(R.string.zm_pbx_fax_empty_title_filter_all_695833),
      message = appContext.getString(R.string.zm_pbx_fax_empty_message_filter_all_695833),
      imageRes = R.drawable.zm_pbx_fax_empty_all,
    ),
    1 to EmptyStateItem(
      title = appContext.getString(R.string.zm_pbx_fax_empty_title_filter_unread_695833),
      message = appContext.getString(R.string.zm_pbx_fax_empty_message_filter_unread_695833),
      imageRes = R.drawable.zm_pbx_fax_empty_unread,
    ),
    2 to EmptyStateItem(
      title = appContext.getString(R.string.zm_pbx_fax_empty_title_filter_sent_695833),
      message = appContext.getString(R.string.zm_pbx_fax_empty_message_filter_sent_695833),
      imageRes = R.drawable.zm_pbx_fax_empty_sent,
    ),
    3 to EmptyStateItem(
      title = appContext.getString(R.string.zm_pbx_fax_empty_title_filter_received_695833),
      message = "",
      imageRes = R.drawable.zm_pbx_fax_empty_received,
    ),
    4 to EmptyStateItem(
      title = appContext.getString(R.string.zm_pbx_fax_empty_title_filter_failed_695833),
      message = appContext.getString(R.string.zm_pbx_fax_empty_message_filter_failed_695833),
      imageRes = R.drawable.zm_pbx_fax_empty_failed,
    ),
  ).withDefault {
    EmptyStateItem(
      title = appContext.getString(R.string.zm_pbx_fax_empty_title_filter_all_695833),
      message = appContext.getString(R.string.zm_pbx_fax_empty_message_filter_all_695833),
      imageRes = R.drawable.zm_pbx_fax_empty_all
    )
  }

  /**
   * Most add and update callbacks act only when their filter equals the current filterType; a
   * callback for another filter returns without touching the list.
   */
  private val eventSinkListener = object : IPBXFaxEventSinkUI.Listener {
    override fun onAllFaxesUpdated(list: MutableList<String>?, updated: MutableList<String>?, status: Int) {
      // Under filter 0 the added ids are first removed and then re-inserted, so a fax that is
      // already listed is not shown twice.
      handleFaxUpdate(0, list, null, status)
      // The updated ids only replace rows already in the list; an id that is not listed is ignored
      // by mergeFaxItems.
      val faxes = PBXFaxRepository.toFaxRecords(updated)
      mergeFaxItems(faxes)
    }

    override fun onFaxesRemoved(delete: MutableList<String>?) {
      if (delete.isNullOrEmpty()) return
      removeItemsById(delete)
    }

    override fun onUnreadFaxesAdded(list: MutableList<String>?, status: Int) {
      handleFaxUpdate(1, list, null, status)
    }

    override fun onReceivedFaxesAdded(list: MutableList<String>?, status: Int) {
      handleFaxUpdate(3, list, null, status)
    }

    override fun onUnreadFaxesUpdated(list: MutableList<String>?, delete: MutableList<String>?, status: Int) {
      handleFaxUpdate(1, list, delete, status)
    }

    override fun onSendingFaxesUpdated(list: MutableList<String>?) {
      // Sending rows belong only to filter 0, so updates under other filters are ignored.
      if (filterType != 0) return

      val newItems = PBXFaxRepository.toSendingFaxes(list)
      mergeFaxItems(newItems)
    }

    override fun onFaxHistoryReset() {
      // The placeholder is added before the sending rows are prepended; that insert then removes
      // it and becomes a Reset.
      items.clear()
      ensureEmptyPlaceholder()
      dispatchEvent(FaxHistoryEvent.Reset)
      val sendingItems = PBXFaxRepository.sendingFaxes()
      if (filterType == 0 && sendingItems.isNotEmpty()) {
        prependFaxItems(sendingItems)
      }
    }

    override fun onFaxRequestTimeout(requestId: String?) {
      val tip = appContext.getString(R.string.zm_pbx_fax_top_tip_timeout_644913)
      showToast(tip)
    }

    override fun onSendingFaxesAdded(list: MutableList<String>?) {
      if (filterType != 0) return

      val newItems = PBXFaxRepository.toSendingFaxes(list)
      if (newItems.isNotEmpty()) {
        prependFaxItems(newItems)
      }
    }

    override fun onFaxesDeleted(list: MutableList<String>?) {
      if (list.isNullOrEmpty()) return
      removeItemsById(list)
    }

    override fun onDeleteFaxesResult(success: Boolean, reason: String?, list: MutableList<String>?) {
      val tip: String
      if (!success) {
        tip = appContext.getString(R.string.zm_pbx_fax_top_tip_delete_fail_644913)
      } else {
        // A successful result with no ids returns without showing a toast.
        if (list.isNullOrEmpty()) return
        removeItemsById(list)
        tip = appContext.getString(R.string.zm_pbx_fax_top_tip_deleted_644913)
      }

      showToast(tip)
    }

    override fun onFailedFaxesAdded(list: MutableList<String>?, status: Int) {
      handleFaxUpdate(4, list, null, status)
    }

    override fun onFaxesRollbackResult(success: Boolean, proxyId: String?, list: MutableList<String>?) {
      // Records are merged back only when the call fails; success leaves the list as it is.
      if (success) return

      val faxes = PBXFaxRepository.toFaxRecords(list)
      mergeFaxItems(faxes)
    }

    override fun onFaxesUpdatedResult(success: Boolean, proxyId: String?, list: MutableList<String>?) {
      if (!success) return

      val faxes = PBXFaxRepository.toFaxRecords(list)
      mergeFaxItems(faxes)
    }

    override fun onQueryFaxHistoryResult(success: Boolean, proxyId: String?, filter: Int) {
      // Results for a filter the user has left are dropped, so they can't clear the flags of the
      // current query.
      if (filter != this@PBXFaxHistoryViewModel.filterType) return

      loadingData.value = false
      pendingQuery = false
      ZmLogger.e(TAG, "QueryFaxHistory: result($success), filter($filter)")

      if (!success) return

      // With no fax rows the list keeps its placeholder and no footer is added.
      if (indexOfFirstFaxItem() < 0) return

      // An inactive footer stays while more pages exist; otherwise it is removed, ending paging.
      if (PBXFaxRepository.hasMorePages(this@PBXFaxHistoryViewModel.filterType)) {
        showLoadingFooter(false)
      } else {
        removeLoadingFooter()
      }
    }
  }

  private val dataServiceListener = object : IDataServiceListenerUI.Listener {
    override fun onRequestDoneForQueryPBXUserInfo(success: Boolean, response: PhoneProtos.CmmPBXWebResponseProto?) {
      if (success) {
        ZmLogger.e(TAG, "OnRequestDoneForQueryPBXUserInfo")
        // Reloads the current filter unless it already lists faxes.
        this@PBXFaxHistoryViewModel.loadFirstPage(filterType)
      }
    }
  }

  /**
   * Property initializers above this block run first, so the placeholder map and both listeners
   * already exist here.
   */
  init {
    PBXFaxRepository.initialize()
    IPBXFaxEventSinkUI.getInstance().addListener(eventSinkListener)
    val instance = IDataServiceListenerUI.getInstance()
    instance.addListener(dataServiceListener)
    // Filter 0 matches the default filterType; the placeholder call after it adds nothing once the
    // list holds rows.
    loadFirstPage(0)
    ensureEmptyPlaceholder()
  }

  /**
   * Does nothing while faxes are listed. Sending faxes are shown only under filter 0. A null
   * cache loads nothing, and an empty cache marks loading while the server answers.
   */
  fun loadFirstPage(type: Int) {
    // Also skips sending rows, so a reload never duplicates rows that are still listed.
    if (indexOfFirstFaxItem() >= 0) return

    if (type == 0) {
      val sendingItems = PBXFaxRepository.sendingFaxes()
      if (sendingItems.isNotEmpty()) {
        prependFaxItems(sendingItems)
      }
    }

    val cachedIds = PBXFaxRepository.cachedFaxIds(type)
    if (cachedIds != null) {
      if (!cachedIds.isNotEmpty()) {
        PBXFaxRepository.isFilterCached(type)
        loadingData.value = true
      } else {
        val faxes = PBXFaxRepository.toFaxRecords(cachedIds)
        ZmLogger.e(TAG, "getFirstPageFaxes: add ${cachedIds.size} new items.")
        appendFaxItems(faxes)
      }
    }

    // Rows present get an inactive footer; an empty list gets the placeholder for the current
    // filter.
    if (items.isNotEmpty()) {
      showLoadingFooter(false)
    } else {
      ensureEmptyPlaceholder()
    }
  }

  /**
   * The listType argument carries the callback's status value and picks the insert strategy in
   * handleFetchedItems.
   */
  private fun handleFaxUpdate(
    observed: Int,
    add: MutableList<String>?,
    delete: MutableList<String>?,
    listType: Int,
  ) {
    if (filterType != observed) return

    if (!add.isNullOrEmpty()) {
      if (observed == 0) {
        removeItemsById(add)
      }
      handleFetchedItems(PBXFaxRepository.toFaxRecords(add), listType)
    }
    if (!delete.isNullOrEmpty()) {
      removeItemsById(delete)
    }
  }

  /**
   * 从列表中移除指定的 ID
   */
  private fun removeItemsById(delete: MutableList<String>?) {
    if (delete == null) return

    // Each id is removed on its own with its own ItemRemoved event; an id not found gives index
    // -1, which removeItemAt ignores.
    delete.forEach { item ->
      val index = items.indexOfFirst {
        it is FaxListItem && it.id == item
      }
      removeItemAt(index)
    }
  }

  private fun replaceFaxItems(newItems: List<FaxListItem>) {
    // Rows between the first and last fax row, of any kind, are replaced together with them.
    val start = indexOfFirstFaxItem()
    val end = indexOfLastFaxItem() + 1
    items.removeRange(start, end)
    items.addAll(start, newItems)

    dispatchEvent(FaxHistoryEvent.Reset)
  }

  fun getFaxItemAt(position: Int): FaxListItem? {
    return items.getOrNull(position) as? FaxListItem
  }

  public fun blockFaxNumber(position: Int) {
    val item = items.getOrNull(position)
    if (item !is FaxRecordItem) return

    // The block request always sends the fixed reason text and an empty comment.
    val fax = PhoneProtos.PBXFaxBlockNumberParam.newBuilder()
      .setFaxNumber(item.faxNumber)
      .setWebId(item.webId)
      .setOwnerName(item.ownerName)
      .setReason("Other Reasons")
      .setComment("")
      .build()

    PBXFaxRepository.blockFaxNumbers(listOf(fax))
  }

  /**
   * Record rows are only asked to be deleted here; they leave the list later in
   * onDeleteFaxesResult or onFaxesDeleted. Sending rows are cancelled at once and removed here.
   */
  public fun deleteFaxAt(position: Int) {
    when (val item = items.getOrNull(position)) {
      is FaxRecordItem -> {
        val proxyId = item.id
        if (!proxyId.isNullOrEmpty()) {
          PBXFaxRepository.deleteFaxRecords(listOf(proxyId))
        }
      }

      is FaxSendingItem -> {
        val id = item.id
        if (!id.isNullOrEmpty()) {
          val isDeleted = PBXFaxRepository.cancelSending(id)
          if (isDeleted) {
            removeItemAt(position)
            val tip = appContext.getString(R.string.zm_pbx_fax_top_tip_deleted_644913)
            showToast(tip)
          }
        }
      }
    }
  }

  private fun resetAndLoad(type: Int) {
    // The list is emptied before loadFirstPage so its guard on existing fax rows lets the new
    // filter load.
    items.clear()
    dispatchEvent(FaxHistoryEvent.Reset)
    loadFirstPage(type)
  }

  private fun mergeFaxItems(newItems: List<FaxListItem>) {
    // Only rows already listed are replaced; new items with a null or empty id are skipped because
    // they can't be matched.
    if (items.isEmpty() || newItems.isEmpty()) return

    val newItemMap = newItems.filter { !it.id.isNullOrEmpty() }.associateBy { it.id!! }
    for ((position, item) in items.withIndex()) {
      if (item !is FaxListItem) continue
      val newItem = newItemMap[item.id] ?: continue
      // 替换 Item，刷新 UI
      replaceItemAt(position, newItem)
    }
  }

  private fun replaceItemAt(position: Int, newItem: FaxListItem) {
    val item = items.getOrNull(position)
    // Only fax rows can be replaced, so the footer and the placeholder are never overwritten here.
    if (item !is FaxListItem) return

    items[position] = newItem

    dispatchEvent(FaxHistoryEvent.ItemChanged(position))
  }

  private fun removeItemAt(position: Int) {
    if (position < 0 || position >= items.size) return

    items.removeAt(position)

    dispatchEvent(FaxHistoryEvent.ItemRemoved(position))
  }

  /**
   * Looks the item up by equality, so it removes the first equal element.
   */
  private fun removeItem(item: Any) {
    val index = items.indexOf(item)
    if (index < 0) return

    items.removeAt(index)
    dispatchEvent(FaxHistoryEvent.ItemRemoved(index))
  }

  private fun addItem(item: Any) {
    items.add(item)

    dispatchEvent(FaxHistoryEvent.ItemInserted(items.lastIndex))
  }

  /**
   * Finds the placeholder for the current filter by equality; it returns true only when one was
   * removed.
   */
  private fun removeEmptyStateItem(): Boolean {
    val indexOfEmpty = items.indexOf(emptyItemMap.getValue(filterType))
    if (indexOfEmpty < 0) return false

    items.removeAt(indexOfEmpty)
    return true
  }

  private fun dispatchEvent(event: FaxHistoryEvent) {
    // Inserts drop the placeholder and removals may add it; either change shifts positions, so the
    // event is replaced by Reset. For example, inserting the first row at 0 into [placeholder]
    // leaves [row] and is sent as Reset.
    val ev = when (event) {
      is FaxHistoryEvent.ItemInserted, is FaxHistoryEvent.RangeInserted -> {
        removeEmptyStateItem()
      }

      is FaxHistoryEvent.ItemRemoved -> {
        ensureEmptyPlaceholder()
      }

      else -> false
    }.let {
      if (it) {
        FaxHistoryEvent.Reset
      } else {
        event
      }
    }

    // With no listener set the event is dropped, but the list has already changed.
    changeListener?.invoke(ev)
  }

  private fun ensureEmptyPlaceholder(): Boolean {
    // A list holding only the loading footer counts as empty: the footer is cleared and the
    // placeholder takes its place. Any other content, including an existing placeholder, returns
    // false, so the placeholder is never added twice.
    if (items.isNotEmpty()) {
      if (items.size == 1 && items[0] is LoadingFooterItem) {
        // Ignore
      } else {
        return false
      }
      // 移除 Loading Footer
      items.clear()
    }
    val emptyItem = emptyItemMap.getValue(filterType)

    items.add(emptyItem)
    return true
  }

  /**
   * True only when the call manager reports neither an active nor a pending call.
   */
  val isSipCallIdle: Boolean
    get() = !CmmSIPCallManager.getInstance().hasActiveCall() && !CmmSIPCallManager.getInstance().hasPendingCall()

  /**
   * Changes rows in place without dispatching events; the return value tells the caller whether
   * any row changed and needs a redraw.
   */
  fun markItemsRead(): Boolean {
    var markAny = false
    for (item in items) {
      if (item !is FaxListItem) continue
      if (item.isUnread) {
        item.markAsRead()
        markAny = true
      }
    }
    return markAny
  }

  /**
   * Like markItemsRead, this sets the flag without dispatching any event.
   */
  fun setAllItemsChecked() {
    for (item in items) {
      if (item !is FaxListItem) continue
      item.isChecked = true
    }
  }

  fun loadMore() {
    // Paging continues from the last fax row: a record pages from its id, a sending row pages with
    // an empty proxy id, and with no fax row the footer is removed.
    val lastFaxItemPosition = indexOfLastFaxItem()
    val last = items.getOrNull(lastFaxItemPosition)
    if (last is FaxRecordItem) {
      pendingQuery = true
      searchFaxHistory(last.id, filterType)
    } else if (last is FaxSendingItem) {
      pendingQuery = true
      searchFaxHistory("", filterType)
    } else {
      removeLoadingFooter()
    }
  }

  private fun searchFaxHistory(proxyId: String?, filterType: Int) {
    // A null id returns before the footer is touched, leaving pendingQuery as set by loadMore.
    if (proxyId == null) {
      return
    }

    val ids = PBXFaxRepository.searchFaxIds(proxyId, filterType)
    // Cached ids are appended at once; an empty cache asks the server and shows an active footer;
    // a null result shows the active footer without a request.
    if (ids != null) {
      if (ids.isNotEmpty()) {
        val faxes = PBXFaxRepository.toFaxRecords(ids)
        appendFaxItems(faxes)
        pendingQuery = false
        return
      } else {
        PBXFaxRepository.requestSearch(proxyId, 0, filterType)
      }
    }

    showLoadingFooter(true)
  }

  private fun showLoadingFooter(active: Boolean) {
    val lastItem = LoadingFooterItem(active)
    val lastIndex = items.lastIndex
    // Reuses a trailing footer so at most one footer sits at the end of the list.
    if (items.getOrNull(lastIndex) is LoadingFooterItem) {
      items[lastIndex] = lastItem
      dispatchEvent(FaxHistoryEvent.ItemChanged(lastIndex))
    } else {
      items.add(lastItem)
      dispatchEvent(FaxHistoryEvent.ItemInserted(items.lastIndex))
    }
  }

  private fun removeLoadingFooter() {
    val lastIndex = items.lastIndex
    if (items.getOrNull(lastIndex) is LoadingFooterItem) {
      items.removeAt(lastIndex)
      dispatchEvent(FaxHistoryEvent.ItemRemoved(lastIndex))
    }
  }

  private fun appendFaxItems(newItems: List<FaxListItem>) {
    // Inserts right after the last fax row, so the new rows go before a trailing footer; with no
    // fax rows they start at position 0.
    val start = indexOfLastFaxItem() + 1
    items.addAll(start, newItems)

    dispatchEvent(FaxHistoryEvent.RangeInserted(start, newItems.size))
  }

  private fun handleFetchedItems(newItems: List<FaxRecordItem>, type: Int) {
    // For type 1 the list is kept newest first. With listed records at times 900 down to 500, a
    // batch of 1000 and 950 ends at or above 900 and goes before the first record; a batch of 400
    // and 300 starts at or below 500 and is appended. Any overlap falls through to the one-by-one
    // sorted insert.
    if (type == 1) {
      val firstRecordTime = getFaxItemAt(
        indexOfFirstRecordItem()
      )?.createTime ?: -1L
      val lastRecordTime = getFaxItemAt(
        indexOfLastRecordItem()
      )?.createTime ?: -1L

      val firstLoadedTime = newItems.firstOrNull()?.createTime ?: -1L
      val lastLoadedTime = newItems.lastOrNull()?.createTime ?: -1L

      // With no listed records, firstRecordTime is -1, so this branch is taken unless the batch is
      // empty or holds negative times.
      if (lastLoadedTime >= firstRecordTime) {
        insertFaxItems(newItems)
        return
      } else if (firstLoadedTime <= lastRecordTime) {
        appendFaxItems(newItems)
        return
      }
    }

    insertSortedItems(newItems)
  }

  private fun prependFaxItems(faxes: List<FaxListItem>) {
    items.addAll(0, faxes)

    dispatchEvent(FaxHistoryEvent.RangeInserted(0, faxes.size))
  }

  private fun insertFaxItems(newItems: List<FaxListItem>) {
    // Records go before the first record, after any leading sending rows; with no records they go
    // after the last fax row.
    val index = indexOfFirstRecordItem().let {
      if (it < 0) {
        indexOfLastFaxItem() + 1
      } else {
        it
      }
    }
    items.addAll(index, newItems)

    dispatchEvent(FaxHistoryEvent.RangeInserted(index, newItems.size))
  }

  private fun insertSortedItems(newItems: List<FaxRecordItem>) {
    for (fax in newItems) {
      // Each fax goes before the first record with an equal or older time, keeping records newest
      // first; equal times place the new fax ahead of the listed one.
      var position = items.indexOfFirst {
        it is FaxRecordItem && it.createTime <= fax.createTime
      }
      // older than every record: place after the last fax item
      if (position < 0) {
        position = indexOfLastFaxItem() + 1
      }
      items.add(position, fax)

      dispatchEvent(FaxHistoryEvent.ItemInserted(position))
    }
  }

  private fun showToast(tip: String) {
    toastData.value = Event(tip)
  }

  private fun indexOfFirstRecordItem(): Int {
    return items.indexOfFirst { it is FaxRecordItem }
  }

  private fun indexOfLastRecordItem(): Int {
    // Walks backwards; after previous(), nextIndex() is the index of the element just returned.
    val iterator = items.listIterator(items.size)
    while (iterator.hasPrevious()) {
      if (iterator.previous() is FaxRecordItem) {
        return iterator.nextIndex()
      }
    }
    return -1
  }

  private fun indexOfFirstFaxItem(): Int {
    return items.indexOfFirst { it is FaxListItem }
  }

  private fun indexOfLastFaxItem(): Int {
    val iterator = items.listIterator(items.size)
    while (iterator.hasPrevious()) {
      if (iterator.previous() is FaxListItem) {
        return iterator.nextIndex()
      }
    }
    return -1
  }

  public fun indexOfFaxId(id: String?): Int {
    // A null or empty id never matches and returns -1.
    if (id.isNullOrEmpty()) return -1
    return items.indexOfFirst {
      (it is FaxListItem) && (id == it.id)
    }
  }

  public fun showSendFailureTip(index: Int) {
    val item = items.getOrNull(index)
    // Only record and sending rows can show the tip; records still in progress, sending rows with
    // status 3 and finished sends show nothing.
    when (item) {
      is FaxRecordItem -> {
        if (PBXFaxRepository.isFaxInProgress(item.webId)) {
          return
        }
      }
      is FaxSendingItem -> {
        if (item.status == 3) {
          return
        }
        if (PBXFaxRepository.isSendFinished(item.id, item.senderNumber)) {
          return
        }
      }
      else -> {
        return
      }
    }

    val tip = appContext.getString(R.string.zm_pbx_fax_top_tip_send_failed_694391)
    showToast(tip)
  }

  override fun onCleared() {
    super.onCleared()
    // Removes both listeners added in init so the singletons stop calling into the cleared model.
    IPBXFaxEventSinkUI.getInstance().removeListener(eventSinkListener)
    val instance = IDataServiceListenerUI.getInstance()
    instance.removeListener(dataServiceListener)
  }
}
