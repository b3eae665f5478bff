/*
 * Keeps a pool of views inflated in the background, keyed by layout id, and hands them out in
 * place of fresh inflation. startPreload creates an AsyncViewInflater and requests each layout;
 * each finished view reaches viewPool through addViewToPool unless reset has run since. obtainView
 * takes the oldest pooled view for an id, or inflates on the calling thread when none is left.
 * attachMainActivity swaps the context of every pooled view and its descendants to the activity by
 * reflection. Callbacks sent to runOnMainThread from other threads wait in pendingCallbacks under
 * the layout id being inflated and run when a view with that id is taken.
 */
package us.zoom.asyncview

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import us.zoom.proguard.AttachCallback
import us.zoom.proguard.ZmLogger
import java.lang.reflect.Field
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class ViewCacheManager {

    companion object {
        /**
         * Created on the first getInstance call; NONE mode means creation takes no lock.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.NONE) { ViewCacheManager() }
        fun getInstance(): ViewCacheManager {
            return instanceLazy.value
        }

        /**
         * An extension on the instance so the companion can reach the private pool. Views that
         * arrive after reset are dropped, so a late inflation cannot refill a cleared pool. Each
         * id's deque is FIFO: two preloads of the same id give two views, taken in arrival order.
         */
        private fun ViewCacheManager.addViewToPool(view: View, resId: Int, parent: ViewGroup?) {
            ZmLogger.i(tag, "addViewToMap : %d, isFinish: %s", resId, isFinished)
            if (!isFinished.get()) {
                if (viewPool.containsKey(resId)) {
                    viewPool[resId]?.add(view)
                } else {
                    val queue = ArrayDeque<View>()
                    queue.add(view)
                    viewPool[resId] = queue
                }
            }
        }
    }

    private val tag = "ViewCacheManager"

    private val prefsName = "asyncView_cache_sp"
    private val phoneTabKey = "phone_tab_key"
    private val mainTabKey = "main_tab_key"

    /**
     * Layout resource id to the views inflated for it and not yet handed out.
     */
    private val viewPool = HashMap<Int, ArrayDeque<View>>()

    private val pendingCallbacks = ConcurrentHashMap<Int, ArrayList<AttachCallback>>()

    /**
     * Set by reset and cleared by startPreload; it controls both pool insertion and callback
     * queueing.
     */
    private val isFinished = AtomicBoolean(false)

    // View.mContext, used to rebind preloaded views to the attached activity
    private var contextField: Field? = null

    /**
     * Running total over all attachMainActivity calls, counting every view and descendant visited;
     * it is only logged.
     */
    private var attachedViewCount = 0

    private var asyncInflater: AsyncViewInflater? = null

    /**
     * If the lookup throws, contextField stays null and attachContext skips the context swap but
     * still walks children and sets ViewStub inflaters.
     */
    init {
        try {
            contextField = View::class.java.getDeclaredField("mContext")
            contextField?.isAccessible = true
        } catch (e: Exception) {
            ZmLogger.e(tag, "reflection fail : %s", e.stackTrace)
        }
    }

    /**
     * Reads the singleton's pool whichever instance it is called on; the fallback inflates with
     * attachToRoot false, so the caller adds the view to a parent.
     */
    fun obtainView(inflater: LayoutInflater, parent: ViewGroup?, resId: Int): View {
        val view = getInstance().takeView(resId)
        return view ?: inflater.inflate(resId, parent, false)
    }

    /**
     * Read then remove, so each list is handed out once; null when nothing is queued for the id.
     */
    fun takePendingCallbacks(resId: Int): ArrayList<AttachCallback>? {
        val callbacks = pendingCallbacks[resId]
        pendingCallbacks.remove(resId)
        return callbacks
    }

    /**
     * Taking a view also runs and clears every callback queued for the same id, on the taking
     * thread; a missing or empty queue gives null so obtainView inflates instead.
     */
    private fun takeView(resId: Int): View? {
        val queue = viewPool[resId]
        if (queue != null && queue.size > 0) {
            val view = queue.removeFirst()
            ZmLogger.i(tag, "view context: %s", view.context)
            takePendingCallbacks(resId)?.let { callbacks ->
                callbacks.forEach { it.onAttached() }
            }
            return view
        }
        return null
    }

    private fun isMainThread(): Boolean {
        return Thread.currentThread().id == Looper.getMainLooper().thread.id
    }

    fun getMainTabKeys(context: Context): Set<String>? {
        val sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return sharedPreferences.getStringSet(mainTabKey, LinkedHashSet())
    }

    fun getPhoneTabKeys(context: Context): Set<String>? {
        val sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return sharedPreferences.getStringSet(phoneTabKey, LinkedHashSet())
    }

    /**
     * Does nothing until startPreload has created the inflater; views are inflated with no parent.
     */
    private fun preloadView(resId: Int) {
        asyncInflater?.let {
            it.inflate(resId, null) { view, resId, parent ->
                this.addViewToPool(view, resId, parent)
            }
        }
    }

    /**
     * After this, obtainView inflates directly until startPreload is called again.
     */
    fun reset() {
        isFinished.set(true)
        viewPool.clear()
        pendingCallbacks.clear()
        asyncInflater = null
    }

    /**
     * Tells the inflater about the activity first, then walks every pooled view tree; elapsed time
     * and count are only logged.
     */
    fun attachMainActivity(context: Activity) {
        val startTime = System.currentTimeMillis();
        asyncInflater?.attachMainActivity(context)
        for (queue in viewPool.values) {
            for (view in queue) {
                attachContext(view, context)
            }
        }
        ZmLogger.i(tag, "attachMainActivity view count: %d", attachedViewCount)
        ZmLogger.i(tag, "attachMainActivity time: %d", (System.currentTimeMillis() - startTime))
    }

    fun setPhoneTabKeys(context: Context, nameSet: Set<String>) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        sharedPreferences.edit().putStringSet(phoneTabKey, nameSet).apply()
    }

    /**
     * isFinished is cleared before requests go out so the resulting views are accepted; an id
     * listed twice yields two pooled views.
     */
    fun startPreload(context: Context, resList: List<Int>) {
        isFinished.set(false)
        asyncInflater = AsyncViewInflater(context)
        for (resId in resList) {
            this.preloadView(resId)
        }
    }

    fun setMainTabKeys(context: Context, nameSet: Set<String>) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        sharedPreferences.edit().putStringSet(mainTabKey, nameSet).apply()
    }

    /**
     * Depth-first over the tree; a ViewStub gets an inflater cloned into the new context so its
     * later inflation uses it too.
     */
    private fun attachContext(view: View, context: Context) {
        attachedViewCount++
        contextField?.set(view, context)
        if (view is ViewStub) {
            view.setLayoutInflater(asyncInflater?.layoutInflater?.cloneInContext(context))
        }
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                attachContext(view.getChildAt(i), context)
            }
        }
    }

    /**
     * On the main thread the callback runs at once. Elsewhere it is queued under the id from
     * AsyncViewInflater.currentResId(), only while not finished and when that id is non-null;
     * otherwise it is dropped.
     */
    fun runOnMainThread(attachMainActivityCallback: AttachCallback) {
        if (isMainThread()) {
            attachMainActivityCallback.onAttached()
        } else {
            if (!isFinished.get()) {
                AsyncViewInflater.currentResId()?.get()?.let { resId ->
                    if (pendingCallbacks.containsKey(resId)) {
                        pendingCallbacks[resId]?.add(attachMainActivityCallback)
                    } else {
                        pendingCallbacks[resId] = arrayListOf(attachMainActivityCallback)
                    }
                }
            }
        }
    }

}
