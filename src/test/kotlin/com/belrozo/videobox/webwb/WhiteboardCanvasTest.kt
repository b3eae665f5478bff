/*
 * Hosts the whiteboard canvas fragment for session 7 and checks what its WebView loads, how page
 * errors show and retry, and how an exported image reaches the photo album. Each test gets a fresh
 * host activity through the field initializers. The page is driven through the object the fragment
 * registered under the "zmWbBridge" JavaScript name. The WebView's loaded URL and extra headers
 * are read from its Robolectric shadow.
 */
package com.belrozo.videobox.webwb

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belrozo.videobox.Screens
import com.belrozo.videobox.SimpleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.proguard.BaseWebWbLogic
import us.zoom.proguard.WbCanvasFragment
import us.zoom.videomeetings.R

@RunWith(AndroidJUnit4::class)
class WhiteboardCanvasTest {
    /**
     * JUnit builds a new test instance for every test, so each test starts from its own activity
     * and fragment.
     */
    private val host = Robolectric.buildActivity(SimpleActivity::class.java, android.content.Intent()
        .putExtra("fragmentClass", WbCanvasFragment::class.java.name)
        .putExtra("fragmentArgs", Bundle().apply { putLong(BaseWebWbLogic.ARG_SESSION_ID, 7) })).setup().also { Screens.idle() }.get()
    private val webView = host.findViewById<ZmSafeWebView>(R.id.wbWebView)
    /**
     * The bridge is taken from the shadow's record of added JavaScript interfaces, so calls on it
     * reach the fragment just as calls from the page would.
     */
    private val bridge = shadowOf(webView).getJavascriptInterface("zmWbBridge") as BaseWebWbLogic<*>.JsBridge

    @Test
    fun canvasLoadsItsSessionPageWithTheMeetingHeaders() {
        // The tip state must be pending before the fragment is built, or the classic-view tip
        // asserted at the end would stay hidden.
        us.zoom.proguard.ConfContextHolder.getInstance().getWbTipState().setPending(true)
        // Builds a second host after the pending flag is set; inside this test it hides the field
        // of the same name.
        val host = Robolectric.buildActivity(SimpleActivity::class.java, android.content.Intent()
            .putExtra("fragmentClass", WbCanvasFragment::class.java.name)
            .putExtra("fragmentArgs", Bundle().apply { putLong(BaseWebWbLogic.ARG_SESSION_ID, 7) })).setup().get()
        val webView = host.findViewById<ZmSafeWebView>(R.id.wbWebView)
        assertEquals("file:///android_asset/wb/canvas.html?session=7", shadowOf(webView).lastLoadedUrl)
        val headers = shadowOf(webView).lastAdditionalHttpHeaders
        // The instance id is built from the session id, so session 7 gives "wb-7".
        assertEquals(mapOf("is-native-inmeeting" to "true", "web-view-instance-id" to "wb-7", "deviceName" to "Mobile"), headers)
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.txtBackClassicTip).visibility)
    }

    @Test
    fun pageErrorsShowTheFailureAndRetryReloads() {
        bridge.postEvent(BaseWebWbLogic.EVENT_LOAD_ERROR, "E100")
        Screens.idle()
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.panelLoadFail).visibility)
        assertTrue(host.findViewById<TextView>(R.id.txtLoadFail).text.contains("E100"))
        // Before the retry the last load still carries the meeting headers.
        assertTrue(shadowOf(webView).lastAdditionalHttpHeaders != null)
        host.findViewById<View>(R.id.btnRetry).performClick()
        assertEquals(View.GONE, host.findViewById<View>(R.id.panelLoadFail).visibility)
        assertEquals("file:///android_asset/wb/canvas.html?session=7", shadowOf(webView).lastLoadedUrl)
        // The retry reloads the same URL without extra headers.
        assertEquals(null, shadowOf(webView).lastAdditionalHttpHeaders)
        val errorUrl = Uri.parse("https://wb.example/wb/client/error?code=E7")
        val request = object : WebResourceRequest {
            override fun getUrl() = errorUrl
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A main-frame navigation to the error path is intercepted, and the code from its query
        // string, E7 here, replaces the failure text.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
        assertTrue(host.findViewById<TextView>(R.id.txtLoadFail).text.contains("E7"))
    }

    @Test
    fun anImageThePageExportsIsSavedToTheAlbum() {
        val album = java.io.ByteArrayOutputStream()
        // The same stream is registered for ids 1 to 50, so whichever id the image insert
        // receives, the bytes land in this one buffer.
        for (id in 1L..50L) shadowOf(host.applicationContext.contentResolver).registerOutputStream(
            android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), album)
        // The canvas's view is made again (paging away and back) before the export.
        val canvas = host.supportFragmentManager.fragments.single { it is WbCanvasFragment }
        // Detaching and attaching again rebuilds the fragment's view while the bridge object from
        // before stays in use.
        host.supportFragmentManager.beginTransaction().detach(canvas).commitNow()
        host.supportFragmentManager.beginTransaction().attach(canvas).commitNow()
        bridge.exportImage("board.png", Base64.encodeToString(byteArrayOf(1, 2, 3), Base64.DEFAULT))
        // Waits up to 200 rounds of 25 ms for the first toast, since the save does not finish
        // within the bridge call.
        repeat(200) { if (ShadowToast.getTextOfLatestToast() == null) { Thread.sleep(25); Screens.idle(10) } }
        // A further wait and idle give any second toast time to appear, so the count of exactly
        // one below means something.
        Thread.sleep(200)
        Screens.idle()
        assertEquals("Saved to the photo album", ShadowToast.getTextOfLatestToast())
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(listOf<Byte>(1, 2, 3), album.toByteArray().toList())
    }
}
