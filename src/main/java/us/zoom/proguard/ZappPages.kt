package us.zoom.proguard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.fragment.ZappAppFragment

/** What a zApp page opens with (bundle key "ZAPP_START_ARGUMENTS"): its instance and, for one app, the app's id. */
class ZappStartArguments(private val appInst: ZappAppInst, val appId: String? = null) : Parcelable {
    fun getZappAppInst(): ZappAppInst = appInst

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appInst.name)
        dest.writeString(appId)
    }

    fun toBundle() = Bundle().apply { putParcelable(KEY, this@ZappStartArguments) }

    companion object {
        const val KEY = "ZAPP_START_ARGUMENTS"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ZappStartArguments> {
            override fun createFromParcel(source: Parcel) =
                ZappStartArguments(ZappAppInst.valueOf(source.readString()!!), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<ZappStartArguments>(size)
        }
    }
}

/** A fragment that shows zApp pages. */
interface ZappBaseFragment {
    fun fragment(): Fragment
}

/** The launcher page as its parts see it. */
interface ZappPageHost {
    fun getStartPageInfo(): ZappStartArguments
    fun getTitleBarBottom(): Int
    fun getZappAppInst(): ZappAppInst
}

/** Which buttons a zApp title bar has besides the title, More and close. */
class ZappTitleBarConfig(val showBack: Boolean) {
    companion object {
        /** In the meeting, the page closes; it has no back. */
        @JvmStatic fun forConference() = ZappTitleBarConfig(false)
        /** Opened from settings (or a page of its own), the page goes back to where it came from. */
        @JvmStatic fun forMain(fromSettings: Boolean) = ZappTitleBarConfig(fromSettings)
    }
}

enum class ZappTitleBarAction { BACK, CLOSE, REFRESH, MORE }

/** An entry of a zApp page's More sheet. */
interface IActionSheetAction

/** The engine's answer to an app asking to be opened: the app. */
class ZappOpenAppResult(val appId: String?)

/** An app's page, checked by the engine: where to load it and with which headers. */
class ZappVerifyUrlResult(val appId: String, val appName: String, val redirectUrl: String, val httpsHeaders: Map<String, String>)

/** Where opening a zApp page stands: opening, or failed. */
class ZappPageState(val failed: Boolean)

object ZappOpenHelper {
    /** The meeting screen keeps the back key while its zApp instance shows. */
    @JvmStatic
    fun isBackBlocked(inst: ZappAppInst): Boolean = inst == ZappAppInst.CONF_INST

    /** Opens the page of the app [appId] on its own. */
    @JvmStatic
    fun openApp(activity: Activity, appId: String) =
        SimpleActivity.show(activity, ZappAppFragment::class.java.name, ZappStartArguments(ZappAppInst.PT_INST, appId).toBundle(), 0)
}

/** A page that picks files for its web page. */
interface ZappFileChooserHost {
    fun handleFileChooser(filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams)
    fun fileChooserCallback(results: Array<Uri>?)
}

/** Picks files for a web page through the system's picker and gives the page what was picked. */
class ZappFileChooserHelper private constructor() {
    private var callback: ValueCallback<Array<Uri>>? = null

    @Suppress("DEPRECATION")
    fun showFileChooser(fragment: Fragment, context: android.content.Context, callback: ValueCallback<Array<Uri>>,
                        params: WebChromeClient.FileChooserParams) {
        fileChooserCallback(null)
        this.callback = callback
        fragment.startActivityForResult(Intent.createChooser(params.createIntent(), params.title ?: context.packageName), REQUEST_CODE)
    }

    /** The picker asks no permission, so no request of the page's is the chooser's. */
    fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {}

    /** The picker's files (one, or several as clip data) go to the page; a cancelled pick gives it none. */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) return
        val picked = data?.takeIf { resultCode == Activity.RESULT_OK }
        fileChooserCallback(picked?.clipData?.let { clip -> Array(clip.itemCount) { clip.getItemAt(it).uri } } ?: picked?.data?.let { arrayOf(it) })
    }

    /** Gives the waiting page [results] (null: nothing picked), once. */
    fun fileChooserCallback(results: Array<Uri>?) {
        callback?.onReceiveValue(results)
        callback = null
    }

    companion object {
        const val REQUEST_CODE = 1003
        private val instance = ZappFileChooserHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
