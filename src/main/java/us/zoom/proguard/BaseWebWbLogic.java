/*
 * Sets up the whiteboard web view and moves the page's calls from the JavaScript thread to the
 * main thread. Events posted to the shared view model come back through eventObserver to
 * onWbEvent, which logs readiness or shows the failure screen. createView must run first, because
 * it stores the web view that navigation, retries and pausing use. It also creates the view-model
 * provider; page messages that arrive before that are dropped. Subclasses supply the whiteboard
 * type and how a load failure is shown and hidden. onStartLoadUrl registers a retry action, and
 * onViewDestroyed clears it.
 */
package us.zoom.proguard;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.webwb.viewmodel.WebWbViewModel;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.videomeetings.R;

/**
 * The logic of a meeting's web whiteboard page: it loads the page in a web view, and exchanges
 * messages with it. The page posts its events (1: ready, 2: load error with its code) and exported
 * images through the JavaScript object zmWbBridge; they reach WebWbViewModel.
 */
public abstract class BaseWebWbLogic<F extends Fragment> extends BaseWebLogic<F> {
    /**
     * Key of the session id, stored as a long in the fragment's arguments, which getSessionId
     * reads.
     */
    public static final String ARG_SESSION_ID = "wb_session_id";
    public static final int EVENT_PAGE_READY = 1;
    public static final int EVENT_LOAD_ERROR = 2;

    protected final F fragment;
    protected final WebUiHelper uiHelper;
    /**
     * Bound to the main looper, so bridge calls that arrive on the web view's JavaScript thread
     * reach the view model on the main thread.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    protected ViewModelProvider viewModelProvider;
    protected String loadedUrl = "";
    protected final WebViewContainer webViewContainer = new WebViewContainer();
    protected final Observer<Pair<Integer, WbEventData>> eventObserver = this::onWbEvent;
    private final WebBridge webBridge = new WebBridge();

    protected BaseWebWbLogic(@NonNull F fragment, @NonNull WebUiHelper uiHelper) {
        super(fragment);
        this.fragment = fragment;
        this.uiHelper = uiHelper;
    }

    /** The web view of the page, and the page's pending file choice. */
    public static class WebViewContainer {
        private ZmSafeWebView webView;
        private ValueCallback<Uri[]> fileCallback;
        /**
         * Keeps the page's file-chooser callback and returns true. This tells the web view the
         * choice is handled and will be answered later through fileChooserCallback.
         */
        final WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                fileCallback = callback;
                return true;
            }
        };

        @Nullable
        public ZmSafeWebView getWebView() {
            return webView;
        }

        /** Answers the page's file choice; null cancels it. */
        public void fileChooserCallback(@Nullable Uri[] uris) {
            // A callback is answered once and then cleared, so a second call does nothing.
            if (fileCallback != null) {
                fileCallback.onReceiveValue(uris);
                fileCallback = null;
            }
        }
    }

    /** Sends the page requests: navigate loads a URL with its headers. */
    public class WebBridge {
        public void navigate(ZmHybridProtos.NavigateParam param) {
            ZmSafeWebView webView = webViewContainer.getWebView();
            if (webView != null) {
                // Does nothing until createView has stored the web view.
                webView.loadUrl(param.getUrl(), param.getHeaders().getHeadersMap());
            }
        }
    }

    /** What the page calls: its events and its exported images. */
    public class JsBridge {
        @JavascriptInterface
        public void postEvent(int type, String data) {
            // The type and data are posted as a pair onto the view model's event bus, where
            // eventObserver can pick them up on the main thread.
            handler.post(() -> {
                if (viewModelProvider != null) {
                    viewModelProvider.get(WebWbViewModel.class).getEventBus().post(new Pair<>(type, new WbEventData(data)));
                }
            });
        }

        @JavascriptInterface
        public void exportImage(String fileName, String base64) {
            // Decoding runs on the JavaScript thread and only the bytes are posted. A malformed
            // string throws IllegalArgumentException here, before anything is posted.
            byte[] data = Base64.decode(base64, Base64.DEFAULT);
            handler.post(() -> {
                if (viewModelProvider != null) {
                    viewModelProvider.get(WebWbViewModel.class).setExportFile(fileName, data);
                }
            });
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_web_wb_canvas, container, false);
        ZmSafeWebView webView = view.findViewById(R.id.wbWebView);
        // The page and the zmWbBridge object both need JavaScript to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(createWebClient());
        webView.setWebChromeClient(webViewContainer.chromeClient);
        // The page reaches JsBridge's annotated methods through the global object zmWbBridge.
        webView.addJavascriptInterface(new JsBridge(), "zmWbBridge");
        webViewContainer.webView = webView;
        // Scoped to the activity, so this fragment shares its WebWbViewModel with anything else in
        // the same activity that asks for one.
        viewModelProvider = new ViewModelProvider(fragment.requireActivity());
        uiHelper.onViewCreated(view);
        return view;
    }

    @NonNull
    public String getModeName() {
        return "WebWb";
    }

    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    protected void log(String format, Object... args) {
        ZmLogger.i(getLogTag(), format, args);
    }

    /** The meeting whiteboard session this page shows, from the fragment's arguments. */
    protected long getSessionId() {
        Bundle args = fragment.getArguments();
        // Without arguments the id is 0. A missing key also reads as 0 through getLong.
        return args == null ? 0 : args.getLong(ARG_SESSION_ID);
    }

    protected abstract int getWbType();

    protected void onStartLoadUrl(String url) {
        // The retry reloads the URL it is handed and then hides the failure screen. It does
        // nothing once no web view is stored. It returns Unit because the action is a Kotlin
        // function type called from Java.
        WebWbUtils.setRetryAction(url, retryUrl -> {
            ZmSafeWebView webView = webViewContainer.getWebView();
            if (webView != null) {
                webView.loadUrl(retryUrl);
                hideLoadFailure();
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    protected WebBridge getWebBridge() {
        return webBridge;
    }

    protected void onLoadError(String errorCode) {
        showLoadFailure(errorCode);
    }

    protected abstract void showLoadFailure(@Nullable String errorCode);

    protected abstract void hideLoadFailure();

    private void onWbEvent(Pair<Integer, WbEventData> event) {
        // event.first is a boxed Integer, and comparing it with an int constant unboxes it, so the
        // match is by number. Other event types are ignored.
        if (event.first == EVENT_PAGE_READY) {
            log("page ready: %s", loadedUrl);
        } else if (event.first == EVENT_LOAD_ERROR) {
            // For a load-error event, the data string is the error code passed on to
            // showLoadFailure.
            onLoadError(event.second.getData());
        }
    }

    public void onVisible() {
        ZmSafeWebView webView = webViewContainer.getWebView();
        if (webView != null) {
            // Resumes the web view's work, which onHide paused.
            webView.onResume();
        }
    }

    public void onHide() {
        ZmSafeWebView webView = webViewContainer.getWebView();
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onViewDestroyed() {
        // Passing nulls drops the retry lambda, which holds this logic and, through it, the web
        // view.
        WebWbUtils.setRetryAction(null, null);
    }

    protected String getLogTag() {
        return "BaseWebWbLogic";
    }

    @NonNull
    public WebClientDelegate createWebClient() {
        return new WebClient(this, uiHelper);
    }

    /** The page's web view client, with the logic it serves. */
    public static class WebClient extends WebClientDelegate {
        protected final BaseWebLogic<?> webLogic;
        protected final WebUiHelper uiHelper;

        protected WebClient(@NonNull BaseWebLogic<?> target, @NonNull WebUiHelper helper) {
            this.webLogic = target;
            this.uiHelper = helper;
        }
    }
}
