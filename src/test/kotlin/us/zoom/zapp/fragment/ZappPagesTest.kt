/*
 * Drives the app launcher and app pages from WelcomeActivity under Robolectric. Navigation starts
 * activities by intent; nextScreen pops the next started intent and builds a SimpleActivity from
 * it, so each step that opens a screen must be followed by nextScreen before the next step. The
 * page's script is simulated by calling postMessage on the web view's registered JavaScript
 * interface, and loaded URLs and headers are read from the ShadowWebView. App state held in
 * ZappManager and the ZappExternalViewModel and ZappCallBackViewModel singletons for PT_INST is
 * driven through their flows, and the effects are checked on the screen's single web view.
 */
package us.zoom.zapp.fragment

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import app.navigation.PageNavigator
import com.belrozo.videobox.Screens
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.proguard.PageNavigationParams
import us.zoom.proguard.ZappManager
import us.zoom.proguard.ZappStartArguments
import us.zoom.proguard.ZappWebView
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.viewmodel.ZappCallBackViewModel
import us.zoom.zapp.viewmodel.ZappExternalViewModel

@RunWith(RobolectricTestRunner::class)
class ZappPagesTest {
    /**
     * A new welcome activity for each test instance; its application collects the started intents
     * that nextScreen reads.
     */
    private val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

    /**
     * Returns null when nothing new was started, which is how the tests check that a step opened
     * no screen.
     */
    private fun nextScreen(): FragmentActivity? = shadowOf(welcome.application).nextStartedActivity?.let {
        Robolectric.buildActivity(SimpleActivity::class.java, it).setup().get()
    }

    /**
     * single() fails unless the screen holds exactly one ZappWebView.
     */
    private fun webView(activity: Activity) = Screens.views(activity.window.decorView).filterIsInstance<ZappWebView>().single()

    private fun url(activity: Activity) = shadowOf(webView(activity)).lastLoadedUrl

    /** What the page's script posts through the bridge the web view gives it. */
    private fun post(webView: ZappWebView, message: String) {
        // The interface object is reached through reflection by method name, the same way a page
        // script calls it; idling afterwards lets the work it posts run before any check.
        val bridge = shadowOf(webView).getJavascriptInterface("zappJsBridge")
        bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, message)
        Screens.idle()
    }

    /**
     * Defaults to the launcher arguments for PT_INST; passing an app id makes the launcher open
     * that app's page directly.
     */
    private fun launcher(args: Bundle = ZappStartArguments(ZappAppInst.PT_INST).toBundle()): FragmentActivity {
        PageNavigator.navigate(null, PageNavigationParams(ExportablePageEnum.APPS.getUiVal(), welcome, arguments = args))
        return nextScreen()!!
    }

    @Test
    fun launcherOpensFromTheWelcomeScreenAndTakesItsPageAndTitleBar() {
        Screens.click(welcome, "Apps")
        val screen = nextScreen()!!
        assertTrue(screen.supportFragmentManager.fragments.single() is ZappLauncherFragment)
        // The title bar texts, in order, read from the screen.
        assertEquals(listOf("Back", "Apps", "Refresh", "Close"), Screens.texts(screen))
        assertEquals("https://apps.example.com/launcher", url(screen))
        val page = webView(screen)
        // The launcher's first load sends a non-empty User-Agent header.
        assertTrue(shadowOf(page).lastAdditionalHttpHeaders["User-Agent"]!!.isNotEmpty())
        // A detail page shows in the launcher; refresh on a launcher URL with a query opens the launcher entry again.
        post(page, """{"action":"openApp","appId":"app-notes","purpose":1}""")
        assertEquals("https://apps.example.com/notes", url(screen))
        page.loadUrl("https://apps.example.com/launcher?tab=mine")
        Screens.click(screen, "Refresh")
        assertEquals("https://apps.example.com/launcher", url(screen))
        post(page, """{"action":"install","appId":"app-notes","installUrl":"https://apps.example.com/install/notes"}""")
        assertEquals("app-notes", webView(screen).getAppId())
        assertEquals("https://apps.example.com/install/notes", url(screen))
        post(page, """{"action":"authorize","appId":"app-notes","authUrl":"https://apps.example.com/auth/notes"}""")
        // Authorisation opens the auth URL as the data of a new started activity, not in the web
        // view.
        assertEquals("https://apps.example.com/auth/notes", shadowOf(welcome.application).nextStartedActivity.dataString)
        post(page, """{"action":"openApp","appId":"app-polls"}""")
        // Opening an app without purpose 1 starts a new screen that holds a single
        // ZappAppFragment.
        val app = nextScreen()!!.supportFragmentManager.fragments.single() as ZappAppFragment
        assertEquals("app-polls", app.startPageInfo.appId)
        // Back on the launcher finishes its activity.
        @Suppress("DEPRECATION") screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun launcherTakesCallbackExternalAndInvitationEvents() {
        val screen = launcher()
        val external = ZappProtos.ZappContext.newBuilder().setAppId("app-polls").setHomeUrl("https://apps.example.com/polls/about").build()
        // A context emitted on the external flow makes the launcher load that context's home URL.
        ZappExternalViewModel.getInstance(ZappAppInst.PT_INST).contextFlow.tryEmit(external)
        Screens.idle()
        assertEquals("https://apps.example.com/polls/about", url(screen))
        val callbacks = ZappCallBackViewModel.getInstance(ZappAppInst.PT_INST)
        // An authorisation result for an app opens that app's page in a new screen.
        callbacks.authResultFlow.tryEmit(ZappProtos.ZappAuthorizeResult.newBuilder().setAppId("app-polls").build())
        Screens.idle()
        assertEquals("app-polls", (nextScreen()!!.supportFragmentManager.fragments.single() as ZappAppFragment).startPageInfo.appId)
        // Silent mode keeps the app ready without opening its page; the page then opens from it.
        callbacks.silentModeFlow.tryEmit(true)
        Screens.idle()
        post(webView(screen), """{"action":"openApp","appId":"app-notes"}""")
        // While silent mode is on, openApp starts no screen.
        assertNull(nextScreen())
        launcher(ZappStartArguments(ZappAppInst.PT_INST, "app-notes").toBundle())
        val notes = nextScreen()!!
        assertEquals(listOf("Back", "Notes", "Refresh", "More", "Close"), Screens.texts(notes))
        assertEquals("https://apps.example.com/notes", url(notes))
        // Memory running low: the apps kept but not shown go.
        welcome.application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
        val manager = ZappManager.getInstance(ZappAppInst.PT_INST)
        // After the trim, app-notes, which is on screen, stays and app-polls, which was kept but
        // not shown, is gone.
        assertTrue(manager.hasApp("app-notes") && !manager.hasApp("app-polls"))
    }

    @Test
    fun appPageOpensItsAppRefreshesAndFinishesWhenTheAppAsks() {
        val screen = launcher()
        // Opened afresh (not kept), the page takes the app's name once it opened.
        ZappManager.getInstance(ZappAppInst.PT_INST).closeApp("app-polls")
        post(webView(screen), """{"action":"openApp","appId":"app-polls"}""")
        val page = nextScreen()!!
        assertEquals(listOf("Back", "Polls", "Refresh", "More", "Close"), Screens.texts(page))
        assertEquals("https://apps.example.com/polls", url(page))
        // A page emitted on the invitation flow loads in the open app page.
        ZappCallBackViewModel.getInstance(ZappAppInst.PT_INST).invitationPages.tryEmit("https://apps.example.com/polls/invite")
        Screens.idle()
        assertEquals("https://apps.example.com/polls/invite", url(page))
        Screens.click(page, "More")
        val sheet = Screens.views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<ListView>().single()
        assertEquals("Refresh", (sheet.adapter.getItem(0) as CharSequence).toString())
        // The first item in the More sheet is Refresh, which reloads the app's home URL.
        sheet.performItemClick(null, 0, 0)
        Screens.idle()
        assertEquals("https://apps.example.com/polls", url(page))
        // A file the page asks for is picked through the system's picker and given to the page.
        val picked = ArrayList<Uri>()
        // Stands in for the page's file request: the callback collects the URIs that come back,
        // and the parameters build a GET_CONTENT intent for images.
        shadowOf(webView(page)).webChromeClient.onShowFileChooser(webView(page), { picked += it.orEmpty() }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        })
        val chooser = shadowOf(page).nextStartedActivityForResult.intent
        // Delivering RESULT_OK with one data URI to the page passes exactly that URI to the
        // callback.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/1")))
        assertEquals(listOf(Uri.parse("content://media/1")), picked)
        // The page's closeApp message finishes the app screen.
        post(webView(page), """{"action":"closeApp"}""")
        assertTrue(page.isFinishing)
        // An app the engine does not serve, asked for by the launcher page: its page says so.
        post(webView(screen), """{"action":"openApp","appId":"app-zzz"}""")
        // The message is expected among the texts of the screen that opens.
        assertTrue("This app can't be opened" in Screens.texts(nextScreen()!!))
    }
}
