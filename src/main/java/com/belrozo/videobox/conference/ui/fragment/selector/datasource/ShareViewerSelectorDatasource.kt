/*
 * Reads the share source the user picked in the attached activity from ShareSourceSelectionManager
 * and hands it to the share viewer selector. It is a lifecycle-bound data source whose lifecycle
 * overrides only forward to the base class, so it keeps no state of its own.
 */
package com.belrozo.videobox.conference.ui.fragment.selector.datasource

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import us.zoom.proguard.ShareSourceItem
import us.zoom.proguard.ShareSourceSelectionManager
import us.zoom.proguard.ZmLogger
import us.zoom.uicommon.datasource.BaseLifecycleDataSource

class ShareViewerSelectorDatasource(activity: FragmentActivity) : BaseLifecycleDataSource<FragmentActivity>(activity) {

    companion object{
        private const val TAG = "ShareViewerSelectorDatasource"
        const val DEFAULT_VALUE = 0
    }

    fun getSelectedNormalShareSourceInfo(): ShareSourceItem.NormalShareItem? {
        // Null when the activity has no selection info, when nothing is selected, or when the
        // selected source is another ShareSourceItem subtype, because the safe cast turns any
        // mismatch into null.
        val info = ShareSourceSelectionManager.getSelectionInfo(getAttachedActivity())?.getSelectedSource() as? ShareSourceItem.NormalShareItem
        // Logs the result at error level on every call, including null.
        ZmLogger.e(TAG, "[getSelectedNormalShareSourceInfo] info:$info")
        return info
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

}
