/*
 * Drives a whiteboard canvas shown in a web view inside a meeting fragment. createView subscribes
 * to the shared WebWbViewModel and a conference UI command, marks the canvas as showing and may
 * show a one-time tip; onViewDestroyed undoes these steps. loadWbUrl fetches the session's URL,
 * adds request headers and navigates the web bridge. It skips repeat loads of the same URL within
 * one second when a command triggers them. Exported images pass a storage-permission check, or
 * wait as a pending file until request 1031 is granted. A custom web client turns whiteboard error
 * URLs into load-failure UI with an optional retry.
 */
package com.belrozo.videobox.webwb.ui.canvas;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.webwb.jni.MeetingWebWbJniMgr;
import com.belrozo.videobox.webwb.viewmodel.WebWbViewModel;

import java.util.HashMap;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.WbCanvasFragment;
import us.zoom.proguard.ConfStateUtils;
import us.zoom.proguard.WbCanvasUiHelper;
import us.zoom.proguard.CallReasonFormatter;
import us.zoom.proguard.StringFormatter;
import us.zoom.proguard.SafeStringUtil;
import us.zoom.proguard.BaseWebWbLogic;
import us.zoom.proguard.LogMessageBuilder;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.WebClientDelegate;
import us.zoom.proguard.WbExportFileSaver;
import us.zoom.proguard.WbActivityHelper;
import us.zoom.proguard.ZmLogger;
import us.zoom.proguard.ConfContextHolder;
import us.zoom.proguard.UiCmdOwnerUtils;
import us.zoom.proguard.PermissionSettingsDialog;
import us.zoom.proguard.EventSubscription;
import us.zoom.proguard.BaseWebLogic;
import us.zoom.proguard.ZmAssert;
import us.zoom.proguard.WebWbModule;
import us.zoom.proguard.WbUrlUtils;
import us.zoom.proguard.WebWbUtils;
import us.zoom.proguard.WbEventData;
import us.zoom.proguard.WebUiHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;

/**
 * 浏览白板
 */
public class ZMWbCanvasLogic extends BaseWebWbLogic<WbCanvasFragment> {

    private static final String logTag = "ZMWbDashboardLogic";

    /**
     * Set only in observeViewModel. It stays null if no ViewModelProvider exists, and
     * onViewDestroyed checks for that before unsubscribing.
     */
    private EventSubscription<Pair<Integer, WbEventData>> subscription;

    /**
     * One second, in the same System.nanoTime units as lastLoadNanos.
     */
    private final long timeoutNanos = 1000000000L;

    /**
     * Time of the last navigate call. Zero until the first load, so the first comparison in
     * loadWbUrl sees a large elapsed time.
     */
    private long lastLoadNanos = 0;

    public ZMWbCanvasLogic(@NonNull WbCanvasFragment target) {
        this(target, new WbCanvasUiHelper(target));
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmLogger.i(logTag, "onCreateView");
        // The base view is created first so that the view lifecycle owner used by observeViewModel
        // exists before the observers are attached.
        View renderView = super.createView(inflater, container, savedInstanceState);

        observeViewModel();

        registerLifecycleObserver();

        WebWbUtils.setCanvasShowing(true);

        showBackClassicTip();

        return renderView;
    }

    @Override
    @NonNull
    public String getModeName() {
        return "WbCanvas";
    }

    public ZMWbCanvasLogic(@NonNull WbCanvasFragment target, @NonNull WebUiHelper helper) {
        super(target, helper);
    }

    private void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1031 is the request code exportImage passes to the storage check, so only that flow is
        // handled here.
        if (requestCode == 1031) {
            // Stays true when the permissions array is empty, so an empty result still saves any
            // pending file.
            boolean granted = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // On the first denied permission, the pending file-chooser request is answered
                    // with null and the loop stops. The pending export file is not saved.
                    webViewContainer.fileChooserCallback(null);
                    granted = false;

                    FragmentActivity activity = fragment.getActivity();
                    // Without an activity there is nowhere to show the settings dialog, so the
                    // method stops here.
                    if (activity == null) return;

                    // User checked I don't want to be asked again
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        PermissionSettingsDialog.show(activity.getSupportFragmentManager(), permissions[i]);
                    }
                    break;
                }
            }
            if (granted) {
                // This picks up the file that exportImage parked while permission was missing.
                WbExportFileSaver.ExportFile pendingInfo = WbExportFileSaver.getPendingFile();
                if (pendingInfo != null) {
                    saveExportedFile(pendingInfo);
                }
            }
        }
    }

    /**
     * Passes ViewPager.class to the web view when disabling and null when re-enabling. onVisible
     * and onViewDestroyed call this in matching pairs on phone layouts only.
     */
    private void setInterceptDisabled(boolean disable) {
        Class<?> clazz;
        if (disable) {
            clazz = ViewPager.class;
        } else {
            clazz = null;
        }

        ZmSafeWebView webView = webViewContainer.getWebView();
        if (webView != null) {
            webView.setRequestDisallowInterceptTouchEventOfView(clazz);
        }
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onPermissionResult(requestCode, permissions, grantResults);
        ZmLogger.i(logTag, CallReasonFormatter.concat("onRequestPermissionsResult requestCode=", requestCode));
        handlePermissionResult(requestCode, permissions, grantResults);
    }

    public void loadWbUrl(boolean isShowing) {
        ZmSafeWebView webView = webViewContainer.getWebView();
        if (webView == null) {
            return;
        }
        String urlStr = null;
        String instanceId = null;
        MeetingWebWbJniMgr wbMgr = WebWbModule.getInstance().getJniMgr();
        long sessionID;
        // The URL and instance id are read only when the JNI manager exists and the session id is
        // non-zero; otherwise urlStr stays null and the empty check below returns.
        if (wbMgr != null && (sessionID = getSessionId()) != 0) {
            urlStr = wbMgr.getUrl(sessionID);
            instanceId = wbMgr.getInstanceId(sessionID);
        }
        if (SafeStringUtil.isEmptyOrNull(urlStr)) {
            return;
        }
        // A load is skipped only when all three hold: the caller passed true, the URL equals
        // loadedUrl, and under a second has passed. For example, a command at 0.4 s after loading
        // the same URL is ignored, while onVisible passes false and always reloads.
        if (isShowing && SafeStringUtil.isSameString(loadedUrl, urlStr)
            && (System.nanoTime() - lastLoadNanos) < timeoutNanos) {
            ZmLogger.i(logTag, StringFormatter.concat("have the same url, ignore to loadurl, url = ", urlStr));
            return;
        }


        ZmHybridProtos.NavigateParam.Builder builder = ZmHybridProtos.NavigateParam.newBuilder();
        builder.setUrl(urlStr);

        ZmHybridProtos.HttpsHeaders.Builder header = ZmHybridProtos.HttpsHeaders.newBuilder();
        // Three headers are sent: is-native-inmeeting is always true, web-view-instance-id only
        // when the manager returned a non-null id, and deviceName is Pad on tablets and Mobile
        // otherwise.
        header.putHeaders("is-native-inmeeting", "true");
        if (instanceId != null) {
            header.putHeaders("web-view-instance-id", instanceId);
        }
        header.putHeaders("deviceName", ZmDeviceUtils.isTabletNew() ? "Pad" : "Mobile");
        builder.setHeaders(header.build());
        log("loadUrl webView=%s, mMeetWebWbType=%s url=%s instanceId=%s",
                webView.toString(), getWbType(), urlStr, instanceId);
        // loadedUrl is recorded before navigating, and lastLoadNanos after it, so both describe
        // this request for the next duplicate check.
        loadedUrl = urlStr;
        onStartLoadUrl(urlStr);
        getWebBridge().navigate(builder.build());
        hideLoadFailure();
        lastLoadNanos = System.nanoTime();
        WbActivityHelper.onWbLoaded(fragment.getActivity());
    }

    private void exportImage(String fileName, byte[] data) {
        // When the check with request code 1031 fails, the file is kept as pending;
        // handlePermissionResult saves it once every requested permission is granted.
        if (ZmPermissionUIUtils.checkStoragePermission(fragment, 1031)) {
            saveExportedFile(new WbExportFileSaver.ExportFile(fileName, data));
        } else {
            WbExportFileSaver.setPendingFile(new WbExportFileSaver.ExportFile(fileName, data));
        }
    }

    private void saveExportedFile(WbExportFileSaver.ExportFile pendingInfo) {
        WbExportFileSaver.save(fragment.getContext(), pendingInfo, new WbExportFileSaver.SaveCallback() {
            @Override
            public void onResult(boolean success) {
                // The result is posted through handler, so the toast runs on that handler's thread
                // and not inside the saver callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(fragment.getString(success ? R.string.zm_mm_msg_saved_to_album
                                : R.string.zm_mm_msg_saved_to_album_failed_102727));
                    }
                });
            }
        });
    }

    private void observeViewModel() {
        ViewModelProvider itemView = viewModelProvider;
        // With no provider, neither the event-bus subscription nor either observer is set up.
        if (itemView == null) {
            return;
        }

        WebWbViewModel viewModel = itemView.get(WebWbViewModel.class);
        subscription = viewModel.getEventBus().subscribe(eventObserver);

        // Bound to the fragment's view lifecycle owner, so this observer stops when the view is
        // destroyed.
        viewModel.getExportFile().observe(fragment.getViewLifecycleOwner(), new Observer<Pair<String, byte[]>>() {
            @Override
            public void onChanged(Pair<String, byte[]> pair) {
                // A null pair is reported through ZmAssert and ignored. A pair missing its name or
                // its data is dropped without a report.
                if (pair == null) {
                    ZmAssert.reportNull("getExportFile");
                    return;
                }

                String fileName = pair.first;
                byte[] data = pair.second;
                if (fileName != null && data != null) {
                    exportImage(fileName, data);
                }
            }
        });
        HashMap<ZmConfUICmdType, Observer> cmdListeners = new HashMap<>();
        cmdListeners.put(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                // Only a true value triggers a load; false or null is ignored. The load passes
                // true, so it takes part in the one-second duplicate check.
                if (show == null) {
                    return;
                }
                ZmLogger.d(logTag, LogMessageBuilder.create("onChanged: ").append(show.booleanValue()).toString());
                if (show) {
                    loadWbUrl(true);
                }
            }
        });
        fragment.getUICmdRegistry().registerConfUICmdObservers(
                fragment.getActivity(),
                UiCmdOwnerUtils.getOwner(fragment),
                cmdListeners);
    }

    private boolean isPhoneLayout() {
        boolean isCustomMeetingUI = PreferenceUtil.readBooleanValue(
                "sdk_use_customized_meeting_ui",
                false);
        // A phone layout is one where the customized-meeting-UI preference is false (its default)
        // and the device is not a tablet.
        return !isCustomMeetingUI && !ZmDeviceUtils.isTabletNew();
    }

    private void showBackClassicTip() {
        if (!ConfStateUtils.isConfActive()) {
            return;
        }
        // The pending flag is cleared before the manager checks, so the tip is considered only
        // once per pending state. This holds even when the manager is missing or says not to show
        // the tip.
        if (!ConfContextHolder.getInstance().getWbTipState().isPending()) {
            return;
        }
        ConfContextHolder.getInstance().getWbTipState().setPending(false);
        MeetingWebWbJniMgr wbMgr = WebWbModule.getInstance().getJniMgr();
        if (wbMgr == null) {
            // no instance

            return;
        }
        if (!wbMgr.shouldShowBackClassicWBTip()) {
            return;
        }
        getCanvasHelper().showBackClassicTip();
    }

    public static String getTag() {
        return "ZMWbDashboardLogic";
    }

    private void registerLifecycleObserver() {
        FragmentActivity activity = fragment.getActivity();
        // Only ZMActivity hosts get gesture-finish disabled and the destroy hook; any other
        // activity gets neither.
        if (activity instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) activity;
            zmActivity.disableFinishActivityByGesture(true);
            zmActivity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    // When the host activity is destroyed, the canvas-opened flag is cleared,
                    // whatever the state of this fragment's view.
                    if (WebWbUtils.isCanvasOpened()) {
                        WebWbUtils.setCanvasOpened(false);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public WebClientDelegate createWebClient() {
        return new ZMWbCanvasLogic.ErrorUrlClient(this, uiHelper);
    }

    /**
     * Web client that intercepts navigation so that whiteboard error pages become native
     * load-failure UI.
     */
    private static class ErrorUrlClient extends BaseWebWbLogic.WebClient {
        protected ErrorUrlClient(@NonNull BaseWebLogic<?> target, @NonNull WebUiHelper helper) {
            super(target, helper);
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, WebResourceRequest request) {
            FragmentActivity activity = webLogic.getFragment().getActivity();
            String newUrl = request.getUrl().toString();
            // Returning true cancels the navigation, so with no activity or an empty URL nothing
            // is loaded.
            if (activity == null || SafeStringUtil.isEmptyOrNull(newUrl)) {
                return true;
            }
            // URLs containing /wb/client/error are not loaded. Their error code is extracted,
            // logged and passed to onLoadError. Any other URL returns false and the web view loads
            // it normally.
            if (webLogic instanceof ZMWbCanvasLogic && newUrl.contains("/wb/client/error")) {
                ZMWbCanvasLogic logic = (ZMWbCanvasLogic) webLogic;
                String errorCode = WbUrlUtils.getErrorCode(newUrl);
                logic.log("loadErrorUrl mMeetWebWbType=%s, url=%s errorCode=%s",
                        logic.getWbType(), newUrl, errorCode);
                logic.onLoadError(errorCode);
                return true;
            }
            return false;
        }
    }

    @Override
    protected void showLoadFailure(@Nullable String errorCode) {
        ZmLogger.e(getLogTag(), " showLoadFailUI originUrl=%s,errorType=%s", loadedUrl, errorCode);

        // The retry URL is read once here. The button is offered only when it is non-empty, and
        // clicking it retries that captured URL even if the stored one changes later.
        String retryUrl = WebWbUtils.getRetryUrl();
        boolean hasRetryFunc = !SafeStringUtil.isEmptyOrNull(retryUrl);
        getCanvasHelper().showLoadFail(hasRetryFunc, errorCode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log("load fail, click retry");
                WebWbUtils.retryLoad(retryUrl);
            }
        });
    }

    @Override
    public void onVisible() {
        super.onVisible();

        // Passing false skips the duplicate check, so every time the canvas becomes visible it
        // navigates again if a URL is available.
        loadWbUrl(false);
        if (isPhoneLayout()) {
            setInterceptDisabled(true);
        }
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();

        ZmLogger.i("ZMWbDashboardLogic", "MeetingWebCanvasFragment_onDestroyView this=%s ", this.toString());
        // Undoes the touch-intercept setting applied in onVisible, using the same phone-layout
        // test.
        if (isPhoneLayout()) {
            setInterceptDisabled(false);
        }

        getCanvasHelper().onDestroyView();

        WebWbUtils.setCanvasShowing(false);

        WbActivityHelper.onWbDestroyed(fragment.getActivity());

        ViewModelProvider itemView = viewModelProvider;
        if (itemView != null) {
            // Reverses the subscription from observeViewModel. The LiveData observers are not
            // removed here, because they end with the view lifecycle owner.
            WebWbViewModel viewModel = itemView.get(WebWbViewModel.class);
            if (subscription != null) {
                viewModel.getEventBus().unsubscribe(subscription);
            }
        }
    }

    @Override
    public void onHide() {
        super.onHide();

        getCanvasHelper().onHide();
    }

    @Override
    protected String getLogTag() {
        return "ZMWbDashboardLogic";
    }

    @Override
    protected int getWbType() {
        return 2;
    }

    /**
     * Every caller relies on this cast, so the two-argument constructor must be given a
     * WbCanvasUiHelper, as the one-argument constructor does.
     */
    protected WbCanvasUiHelper getCanvasHelper() {
        return (WbCanvasUiHelper) uiHelper;
    }

    /**
     * 隐藏加载失败UI
     */
    protected void hideLoadFailure() {
        ZmLogger.i(getLogTag(), " hideLoadFailUI");

        getCanvasHelper().hideLoadFail();
    }

}
