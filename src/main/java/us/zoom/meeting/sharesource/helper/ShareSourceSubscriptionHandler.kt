/*
 * Builds the list of share sources from share session brief info and tracks both the highest
 * priority source and the current one. Registered listeners hear about list changes, priority
 * changes and required automatic switches. refreshShareSourceList tries inst type 2 first when
 * ConfHelper prefers it, otherwise or on failure the current share inst type. The new list is
 * stored with notification only on a real change, and checkCurrentSelectedShareSource then
 * requests a switch if the current source is gone. A SynchronizeLocker silences all listener calls
 * during the internal refresh of synchronizeSpecificShareSource, and inst types with completed
 * sessions are cached until reset.
 */
package us.zoom.meeting.sharesource.helper

import com.belrozo.videobox.confapp.meeting.share.ZmShareMultiInstHelper

import us.zoom.proguard.ConfHelper
import us.zoom.proguard.RefreshReason
import us.zoom.proguard.ShareInstTypeHelper
import us.zoom.proguard.ShareSessionHelper
import us.zoom.proguard.ShareSourceChangedListener
import us.zoom.proguard.ShareSourceHandler
import us.zoom.proguard.ShareSourceInfo
import us.zoom.proguard.ShareSourceItem
import us.zoom.proguard.ShareSourceList
import us.zoom.proguard.SynchronizeLocker
import us.zoom.proguard.ZmLogger

class ShareSourceSubscriptionHandler : ShareSourceHandler {

    /**
     * Null when no valid list was built. It never holds an empty list, because
     * getValidShareSubscriptionList returns null instead.
     */
    private var shareSourceList: ShareSourceList? = null
    private var highestPrioritySource: ShareSourceInfo? = null
    private var currentShareSource: ShareSourceInfo? = null
    private val listeners: MutableList<ShareSourceChangedListener> = mutableListOf()
    /**
     * Created lazily with LazyThreadSafetyMode.NONE, so creation has no synchronization. While it
     * is locked, notifyChanged drops listener calls.
     */
    @get:JvmName("synchronizeInfoLockerLazy")
    private val synchronizeInfoLocker by lazy(LazyThreadSafetyMode.NONE) { SynchronizeLocker() }

    /**
     * Inst types whose share session was seen as completed; only reset clears them.
     */
    private val completedInstTypes: MutableSet<Int> = mutableSetOf()

    companion object {

        private const val TAG = "ShareSourceSubscriptionHelper"

    }

    /**
     * With no current source there is nothing to check. A null list or a list without the current
     * source leads to a request for the highest priority source, which may be null. Example:
     * current is user 5 and the list holds users 3 and 7, so a switch to the highest priority
     * source is requested.
     */
    private fun checkCurrentSelectedShareSource() {
        if (getCurrentShareSource() == null) {
            return
        }
        shareSourceList?.sources?.run {
            if (contains(getCurrentShareSource())) {
                ZmLogger.i(TAG, "[checkCurrentSelectedShareSource] valid")
                return
            }
        }
        ZmLogger.w(TAG, "[checkCurrentSelectedShareSource] invalid, use highest priority share source")
        notifyShareSourceRequiredAutoChanged(highestPrioritySource)
    }

    private fun updateHighestPrioritySource(newValue: ShareSourceInfo?) {
        if (highestPrioritySource != newValue) {
            highestPrioritySource = newValue
            notifyChanged(listeners) { onHighestPriorityShareSourceChanged(newValue) }
        }
    }

    /**
     * Listeners get the new list before the highest priority update that is derived from it.
     */
    private fun onShareSourceListChanged(newList: ShareSourceList?) {
        ZmLogger.i(TAG, "[onShareSourceListChanged] new list:$newList")
        notifyChanged(listeners) { onShareSourceListChanged(newList) }
        updateHighestPrioritySource(newList?.highestPrioritySource)
    }

    /**
     * Calls made while locked are dropped, not deferred, so listeners miss any list, priority or
     * switch events raised during a locked refresh.
     */
    private fun notifyChanged(
        listeners: List<ShareSourceChangedListener>,
        function: ShareSourceChangedListener.() -> Unit
    ) {
        if (!getSynchronizeInfoLocker().isLocked()) {
            listeners.forEach { it.function() }
        } else {
            ZmLogger.w(TAG, "[notifyChanged] info is locked ")
        }
    }

    override fun registerShareSourceChangedListener(listener: ShareSourceChangedListener) {
        ZmLogger.i(TAG, "[registShareSourceChangedListener] listener@${listener.hashCode()}")
        listeners.add(listener)
    }

    /**
     * Clears the list, then the priority source, then the current source. Listeners hear about the
     * list and priority becoming null if they were set, but clearing the current source notifies
     * nobody.
     */
    override fun reset() {
        ZmLogger.i(TAG, "[resetShareSourceSubscriptionHelper]")
        setShareSourceList(null)
        updateHighestPrioritySource(null)
        setCurrentShareSource(null)
        completedInstTypes.clear()
    }

    override fun unregisterShareSourceChangedListener(listener: ShareSourceChangedListener) {
        ZmLogger.i(TAG, "[unregistShareSourceChangedListener] listener@${listener.hashCode()}")
        listeners.remove(listener)
    }

    override fun getCurrentShareSource() = currentShareSource

    /**
     * A plain assignment with no validation and no notification.
     */
    override fun setCurrentShareSource(info: ShareSourceInfo?) {
        currentShareSource = info
    }

    /**
     * Refreshes under the lock so the refresh's own events stay silent, including any switch
     * request from checkCurrentSelectedShareSource. Afterwards it requests a switch only if info
     * is in the new list. The second equality check catches the current source having become info
     * during the refresh, which is logged as an error.
     */
    override fun synchronizeSpecificShareSource(info: ShareSourceInfo) {
        if (getCurrentShareSource() == info) {
            return
        }
        getSynchronizeInfoLocker().runLocked {
            refreshShareSourceList(RefreshReason.SynchronizeSpecificShareSource)
        }
        if (getCurrentShareSource() == info) {
            ZmLogger.e(TAG, "[synchronizeSpecificShareSource] process error!")
            return
        }
        val target =
            if (isShareSubscriptionInfoValid(info)) info else null
        target?.let(this::notifyShareSourceRequiredAutoChanged)
    }

    /**
     * Membership uses ShareSourceInfo equality, and a null list means invalid.
     */
    override fun isShareSubscriptionInfoValid(info: ShareSourceInfo): Boolean {
        var validation = false
        shareSourceList?.sources?.let { validation = it.contains(info) }
        ZmLogger.i(TAG, "[isShareSubscriptionInfoValid] info:$info, validation:$validation")
        return validation
    }

    /**
     * Does not change currentShareSource itself. If newInfo already equals the current source,
     * nothing is sent and an error is logged.
     */
    override fun notifyShareSourceRequiredAutoChanged(newInfo: ShareSourceInfo?) {
        ZmLogger.i(TAG, "[notifyShareSourceRequiredAutoChanged]")
        if (getCurrentShareSource() != newInfo) {
            notifyChanged(listeners) { onShareSourceRequiredAutoChanged(newInfo) }
        } else {
            ZmLogger.e(TAG, "[notifyShareSourceRequiredAutoChanged] WRONG USAGE")
        }
    }

    /**
     * Example: inst type 2 is preferred but its session is incomplete or yields no entries, so the
     * list for ShareInstTypeHelper.getInstType() is used instead. If that also fails, the stored
     * list becomes null.
     */
    override fun refreshShareSourceList(reason: RefreshReason) {
        var newList: ShareSourceList? = if (ConfHelper.isInstTypeTwoPreferred()) {
            getValidShareSubscriptionList(2)
        } else {
            null
        }
        if (newList == null) {
            newList = getValidShareSubscriptionList(ShareInstTypeHelper.getInstType())
        }
        ZmLogger.i(TAG, "[refreshShareSourceList] reason:$reason, new list:$newList")
        setShareSourceList(newList)
        checkCurrentSelectedShareSource()
    }

    private fun setShareSourceList(newList: ShareSourceList?) {
        if (shareSourceList != newList) {
            shareSourceList = newList
            onShareSourceListChanged(newList)
        }
    }

    private fun getSynchronizeInfoLocker(): SynchronizeLocker {
        return synchronizeInfoLocker
    }

    /**
     * Returns null when the session is incomplete, when no brief info list is available, or when
     * no entry has category 1, 2 or 3. Entries with any other category are logged and skipped, and
     * each kept entry carries the given instType and its userId.
     */
    private fun getValidShareSubscriptionList(instType: Int): ShareSourceList? {
        if (!isShareSessionCompleted(instType)) {
            ZmLogger.e(TAG, "[getValidShareSubscriptionList] share session not completed!")
            return null
        }
        ZmLogger.i(TAG, "[getValidShareSubscriptionList] inst type:$instType")
        val array = mutableListOf<ShareSourceInfo>()
        ShareSessionHelper.getShareSourceBriefInfoList(instType)?.infosList?.forEach {
            val item: ShareSourceItem? = when (it.category) {
                1 -> ShareSourceItem.NormalShareItem(
                    instType,
                    it.userId
                )

                2 -> ShareSourceItem.ShareItemCategoryTwo(
                    instType,
                    it.userId
                )

                3 -> ShareSourceItem.ShareItemCategoryThree(
                    instType,
                    it.userId
                )

                else -> {
                    ZmLogger.e(TAG, "[getValidShareSubscriptionList] wrong category:${it.category}")
                    null
                }

            }
            item?.let { array.add(ShareSourceInfo(it)) }
        }
        if (array.isNotEmpty()) {
            return ShareSourceList(array)
        }
        return null
    }

    /**
     * Only true results are cached, so an incomplete or missing session is queried again on the
     * next call. A null share object makes the run block return false from the whole function.
     */
    private fun isShareSessionCompleted(instType: Int): Boolean {
        if (completedInstTypes.contains(instType)) {
            ZmLogger.d(
                TAG,
                "[isShareSessionCompleted] share session is already completed, inst type:$instType"
            )
            return true
        }
        val isCompleted = ZmShareMultiInstHelper.getInstance()
            .getSettingsByInstType()
            .getShareObj(instType)
            ?.let {
                it.isShareSessionCompleted
                    .apply {
                        if (this) {
                            ZmLogger.i(
                                TAG,
                                "[isShareSessionCompleted] share session is completed",
                                *emptyArray<Any>()
                            )
                        } else {
                            ZmLogger.e(
                                TAG,
                                "[isShareSessionCompleted] share session is not completed",
                                *emptyArray<Any>()
                            )
                        }
                    }
            } ?: run {
            ZmLogger.e(TAG, "[isShareSessionCompleted] share session is null, inst type:$instType")
            return false
        }
        if (isCompleted) {
            // cache the inst type which of share session is completed
            completedInstTypes.add(instType)
        }
        return isCompleted
    }
}
