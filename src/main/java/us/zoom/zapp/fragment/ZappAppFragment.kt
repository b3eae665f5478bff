/*
 * Hosts an app page in a fragment that reads its ZappStartArguments in onCreate and forwards
 * lifecycle calls, new intents and buddy-pick results to a ZappAppComponent that owns the main
 * view. The title bar and action sheet components are built lazily once that component's view
 * exists, and the title bar setup depends on whether the instance is the conference one or the
 * main one. A callback view model, fetched per ZappAppInst, emits camera-permission requests that
 * are collected only while the view is started. The permission results then open or close video
 * through the meeting service, and any other request code goes to the file-chooser helper.
 */
package us.zoom.zapp.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.SimpleActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import us.zoom.libtools.core.ZmMainHandler
import us.zoom.module.api.IMainService
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.proguard.AccessibilityHelper
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.BuddyPickResultHelper
import us.zoom.proguard.IScenesSwitchedListener
import us.zoom.proguard.ModuleServiceLocator
import us.zoom.proguard.SceneSwitchedObserverFinder
import us.zoom.proguard.ZappBaseFragment
import us.zoom.proguard.ZappFileChooserHelper
import us.zoom.proguard.ZappFileChooserHost
import us.zoom.proguard.ZappStartArguments
import us.zoom.proguard.ZappTitleBarConfig
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.zapp.customview.actionsheet.ZappActionSheetComponent
import us.zoom.zapp.customview.titlebar.ZappTitleBarComponent
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.viewmodel.ZappCallBackViewModel

class ZappAppFragment : ZMFragment(), ZappBaseFragment, ZappFileChooserHost {

    companion object {
        /**
         * Both codes ask for the same CAMERA permission; the code alone records whether a grant
         * should open or close video once the result comes back.
         */
        private const val REQUEST_CODE_OPEN_VIDEO_PERMISSION = 4
        private const val REQUEST_CODE_CLOSE_VIDEO_PERMISSION = 5

        private const val TAG = "ZappAppFragment"
    }

    /**
     * Set only in onCreate, and only when the arguments carry a ZappStartArguments under the key
     * read there; startPageInfo, zappAppInst and initViewModel all read it, so it must be set
     * before any of them runs.
     */
    private lateinit var zappStartArguments: ZappStartArguments

    /**
     * Public to read but assigned only by initViewModel in onCreate; the observer started in
     * onCreateView reads it, so it is set before that observer runs.
     */
    lateinit var zappCallBackViewModel: ZappCallBackViewModel
        private set

    /**
     * Built on first use with no locking; onCreate is its first caller, so it exists before any
     * view or lifecycle callback is forwarded to it.
     */
    private val mainUIComponent: ZappAppComponent by lazy(LazyThreadSafetyMode.NONE) {
        ZappAppComponent(this)
    }

    /**
     * Takes zappAppInst when first built, so it must not be touched before onCreate has stored the
     * start arguments; inflaterTitleBar is its first use in the view setup.
     */
    private val titleBarComponent : ZappTitleBarComponent by lazy(mode = LazyThreadSafetyMode.NONE) {
        ZappTitleBarComponent(this, zappAppInst)
    }

    private val actionSheetComponent : ZappActionSheetComponent by lazy(mode = LazyThreadSafetyMode.NONE) {
        ZappActionSheetComponent(this)
    }

    /**
     * Only registered for the conference instance, in bindSceneSwitchedListener.
     */
    private val sceneSwitchedListener: IScenesSwitchedListener by lazy(mode = LazyThreadSafetyMode.NONE) {
        IScenesSwitchedListener()
    }

    /**
     * Read from the start arguments on every access rather than cached.
     */
    val zappAppInst: ZappAppInst
        get() = startPageInfo.getZappAppInst()

    val startPageInfo: ZappStartArguments
        get() = zappStartArguments

    override fun fragment(): Fragment = this
    /**
     * Reading this builds the title bar component if it does not exist yet.
     */
    val titleBarBottom: Int
        get() = titleBarComponent.getTitleBarBottom()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val finalArguments = (arguments?.getParcelable<Parcelable>(
            "ZAPP_START_ARGUMENTS"
        ) as? ZappStartArguments)

        if (finalArguments != null) {
            zappStartArguments = finalArguments
        }

        // requireActivity inside throws if the fragment has no activity.
        disableFinishActivityByGesture()

        // Must follow the argument assignment above, because the view model is looked up by
        // zappAppInst, which reads the start arguments.
        initViewModel()

        mainUIComponent.onCreate(savedInstanceState)
    }




    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The main component must create the view first, since the title bar is inflated into its
        // title bar container and focus is requested on that same container.
        val view = mainUIComponent.onCreateView(inflater, container, savedInstanceState)
        //initialize titlebar
        inflaterTitleBar()
        initActionSheetComponent()
        requestTitleFocus()
        mainUIComponent.attachHost(this)

        // Runs last so that everything it may trigger is already in place once the view model
        // starts emitting.
        initCallbackViewModelObserver()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //bind the scene switched listener
        bindSceneSwitchedListener(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        mainUIComponent.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainUIComponent.onDestroyView()
    }

    override fun handleFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ) {
        // With no activity attached the chooser is not shown and filePathCallback is not passed on
        // here.
        activity?.let {
            ZappFileChooserHelper.getInstance().showFileChooser(this, AppContextProvider.get(), filePathCallback, fileChooserParams)
        }
    }

    override fun onStart() {
        super.onStart()
        mainUIComponent.onStart()
    }
    /**
     * request focus from TitleBar view.
     */
    fun requestTitleFocus() {
        // Focus is only moved for screen reader users.
        if (!AccessibilityHelper.isScreenReaderOn(context)) {
            return
        }

        // Posted so it runs after the current callback returns; by then the container may have
        // been detached, hence the attachment check.
        ZmMainHandler.post {
            mainUIComponent.getTitleBarContainer()?.let {
                if (it.isAttachedToWindow) {
                    it.requestFocus(View.FOCUS_UP)
                }
            }
        }
    }



    override fun onStop() {
        super.onStop()
        mainUIComponent.onStop()
    }

    override fun onResume() {
        super.onResume()
        mainUIComponent.onResume()
    }

    /**
     * Bind the scene switched listener to the observer found in the view tree, only for the conference instance.
     * @param view
     */
    private fun bindSceneSwitchedListener(view: View){
        // Only the conference instance listens for scene switches; the main instance skips this.
        val finishWrapFragment = startPageInfo.getZappAppInst() == ZappAppInst.CONF_INST
        if (finishWrapFragment) {
            //get the observer from the view tree
            SceneSwitchedObserverFinder.find(view)?.apply {
                addListener(this@ZappAppFragment, sceneSwitchedListener)
            }
        }
    }


    /**
     * init actionSheet
     */
    private fun initActionSheetComponent() {
        actionSheetComponent.initialize()
    }
    private fun inflaterTitleBar(){
        // The conference instance gets the conference config. Otherwise fromSettings is true when
        // the main service reports a launch from the "Apps" settings key or the host is a
        // SimpleActivity. If the main service is missing, fromSettings stays false even for a
        // SimpleActivity.
        val useOuterTitle = if (zappAppInst == ZappAppInst.CONF_INST) {
            ZappTitleBarConfig.forConference()
        } else {
            var fromSettings = false
            val mainService = ModuleServiceLocator.getInstance().getService(IMainService::class.java)
            mainService?.let {
                fromSettings = it.queryIsLaunchFromSettingsByKey("Apps") || activity is SimpleActivity
            }
            ZappTitleBarConfig.forMain(fromSettings)
        }

        // Without a title bar container nothing is inflated.
        mainUIComponent.getTitleBarContainer()?.let {
            titleBarComponent.inflate(it, useOuterTitle)
        }

    }

    override fun onPause() {
        super.onPause()
        mainUIComponent.onPause()
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val meetingService  = ModuleServiceLocator.getInstance().getService(IZmMeetingService::class.java)

        when (requestCode) {
            // The first granted permission triggers the video change and ends the method; if none
            // was granted nothing happens. Only CAMERA is requested, so there is one index to
            // check. A missing meeting service also makes this a no-op.
            REQUEST_CODE_OPEN_VIDEO_PERMISSION -> {
                //requestCallBack
               permissions.indices.forEach {
                   if (grantResults[it] == PackageManager.PERMISSION_GRANTED) {
                       meetingService?.openOrCloseVideo(true)
                       return@onRequestPermissionsResult
                   }
               }
            }
            REQUEST_CODE_CLOSE_VIDEO_PERMISSION -> {
                //requestCallBack
                permissions.indices.forEach {
                    if (grantResults[it] == PackageManager.PERMISSION_GRANTED) {
                        meetingService?.openOrCloseVideo(false)
                        return@onRequestPermissionsResult
                    }
                }
            }
            else -> {
                ZappFileChooserHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val activity = activity
        // A result counts only when it is RESULT_OK and an activity exists; any other result
        // cancels the pending file chooser with null.
        if (activity != null && resultCode == Activity.RESULT_OK) {
            data?.let {
                when (requestCode) {
                    // 1001 carries a single conference buddy and 1002 a list of buddies; if
                    // parsing yields null, the component is not told.
                    1001 -> {
                        BuddyPickResultHelper.parseConfSelectedBuddy(data)?.let {
                            mainUIComponent.onConfBuddySelected(it)
                        }
                    }
                    1002 -> {
                        BuddyPickResultHelper.parseSelectedBuddies(data)?.let {
                            mainUIComponent.onBuddiesSelected(it)
                        }
                    }
                }
            }

            // Every OK result also reaches the file-chooser helper, whatever its request code, so
            // it can match its own codes.
            ZappFileChooserHelper.getInstance().onActivityResult(activity, requestCode, resultCode, data)
        } else {
            fileChooserCallback(null)
        }
    }

    /**
     * Delegates to the shared file-chooser helper, which holds the pending callback.
     */
    override fun fileChooserCallback(results: Array<Uri>?) {
        ZappFileChooserHelper.getInstance().fileChooserCallback(results)
    }




    fun onNewIntent(data: Bundle?) {
        // Hands the new data bundle straight to the main component.
        mainUIComponent.onNewIntent(data)
    }


    /**
     * request the camera permission whenever the view model asks for it while the view is started
     */
    private fun initCallbackViewModelObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and starts again on the next start, so
            // requests are only made while the view is visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                zappCallBackViewModel.getVideoPermissionFlow().collect(VideoPermissionCollector())
            }
        }
    }

    private fun initViewModel() {
        zappCallBackViewModel = ZappCallBackViewModel.getInstance(zappAppInst)
    }

    private fun requestVideoPermission(isOpen: Boolean) {
        // For example, true picks code 4, and a grant then opens video; false picks code 5, and a
        // grant closes it.
        zm_requestPermissions(arrayOf(Manifest.permission.CAMERA),
            if (isOpen) REQUEST_CODE_OPEN_VIDEO_PERMISSION else REQUEST_CODE_CLOSE_VIDEO_PERMISSION)
    }

    /**
     * Turns each emitted Boolean into a camera-permission request for opening (true) or closing
     * (false) video.
     */
    private inner class VideoPermissionCollector : FlowCollector<Boolean>{
        override suspend fun emit(value: Boolean) {
            requestVideoPermission(value)
        }

    }

    /**
     * disable finishing the activity by gesture
     */
    private fun disableFinishActivityByGesture(){
        val activity = requireActivity()
        // Only a ZMActivity host has gesture finishing turned off; any other activity is left as
        // is.
        if (activity is ZMActivity) {
            activity.disableFinishActivityByGesture(true)
        }

    }

}
