package us.zoom.proguard;

import android.webkit.WebViewClient;

/** The web view client a web logic gives its page: the place to intercept the page's navigations. */
public class WebClientDelegate extends WebViewClient {
}
