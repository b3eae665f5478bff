package us.zoom.proguard

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.webwb.jni.MeetingWebWbJniMgr
import java.util.concurrent.Executors

/** The web whiteboard module: it holds the meeting's native whiteboard manager. */
class WebWbModule private constructor() {
    private val jniMgr = MeetingWebWbJniMgr()

    fun getJniMgr(): MeetingWebWbJniMgr? = jniMgr

    companion object {
        private val instance = WebWbModule()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** A message from the whiteboard page. */
class WbEventData(private val data: String) {
    fun getData() = data
}

/** The whiteboard's shared state: whether the canvas shows or is open, and how to load its page again. */
object WebWbUtils {
    private var canvasShowing = false
    private var canvasOpened = false
    private var retryUrl: String? = null
    private var retryAction: ((String) -> Unit)? = null

    @JvmStatic
    fun setCanvasShowing(showing: Boolean) {
        canvasShowing = showing
        if (showing) canvasOpened = true
    }

    @JvmStatic
    fun isCanvasShowing() = canvasShowing

    @JvmStatic
    fun isCanvasOpened() = canvasOpened

    @JvmStatic
    fun setCanvasOpened(opened: Boolean) {
        canvasOpened = opened
    }

    @JvmStatic
    fun getRetryUrl(): String? = retryUrl

    /** The page a retry loads, and what loads it; null clears both. */
    @JvmStatic
    fun setRetryAction(url: String?, action: ((String) -> Unit)?) {
        retryUrl = url
        retryAction = action
    }

    @JvmStatic
    fun retryLoad(url: String?) {
        if (!url.isNullOrEmpty()) retryAction?.invoke(url)
    }
}

object WbUrlUtils {
    /** The error code a whiteboard error URL carries in its code parameter. */
    @JvmStatic
    fun getErrorCode(url: String): String = Uri.parse(url).getQueryParameter("code") ?: ""
}

object WbActivityHelper {
    /** The screen stays on while a whiteboard shows. */
    @JvmStatic
    fun onWbLoaded(activity: FragmentActivity?) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @JvmStatic
    fun onWbDestroyed(activity: FragmentActivity?) {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

object ConfStateUtils {
    @JvmStatic
    fun isConfActive(): Boolean = WebWbModule.getInstance().getJniMgr()?.isInMeeting() == true
}

/** The meeting's context in this process; its whiteboard tip is pending until shown once. */
class ConfContextHolder private constructor() {
    class WbTipState {
        private var pending = true

        fun isPending() = pending

        fun setPending(pending: Boolean) {
            this.pending = pending
        }
    }

    /** The meeting's share settings. */
    class ConfContext {
        var isAutoSwitchToNewestShareEnabled = false
        /** The host keeps the meeting toolbar as it is. */
        var isToolbarLockedByHost = false
    }

    private val wbTipState = WbTipState()
    private val confContext = ConfContext()

    fun getWbTipState() = wbTipState

    fun getConfContext(): ConfContext? = confContext

    companion object {
        private val instance = ConfContextHolder()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Saves an image the whiteboard exported to the device's pictures. */
object WbExportFileSaver {
    class ExportFile(val name: String, val data: ByteArray)

    fun interface SaveCallback {
        fun onResult(success: Boolean)
    }

    private var pendingFile: ExportFile? = null
    private val executor = Executors.newSingleThreadExecutor()

    /** The image waiting for the storage permission. */
    @JvmStatic
    fun getPendingFile(): ExportFile? = pendingFile

    @JvmStatic
    fun setPendingFile(file: ExportFile?) {
        pendingFile = file
    }

    @JvmStatic
    fun save(context: Context?, file: ExportFile, callback: SaveCallback) {
        val resolver = context?.applicationContext?.contentResolver ?: return callback.onResult(false)
        if (pendingFile === file) pendingFile = null
        executor.execute {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val saved = try {
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?.let { uri -> resolver.openOutputStream(uri)?.use { it.write(file.data); true } } ?: false
            } catch (e: Exception) {
                ZmLogger.e("WbExportFileSaver", e, "save failed: %s", file.name)
                false
            }
            callback.onResult(saved)
        }
    }
}

/** A subscription to an event bus; it is handed back to unsubscribe. */
class EventSubscription<T> internal constructor(internal val observer: androidx.lifecycle.Observer<T>)
