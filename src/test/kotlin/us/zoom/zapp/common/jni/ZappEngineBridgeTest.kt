/*
 * Runs ZappCommonJni against a ZappCommonCallback bound to a resumed test lifecycle and records
 * every callback the engine fires into the events list. Opening or refreshing an app makes the
 * engine serialize a ZappContext to bytes and pass it to onOpenApp, followed by a sound check. The
 * shared callback allows navigation only to URLs that start with the test prefix and adds one
 * extra header. The second test checks how the callback registered for a web view id is swapped,
 * removed and restored.
 */
package us.zoom.zapp.common.jni

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.OpenAppParam
import us.zoom.proguard.OpenLauncherParam
import us.zoom.zapp.protos.ZappProtos

@RunWith(RobolectricTestRunner::class)
class ZappEngineBridgeTest {
    /**
     * Starts at RESUMED; the first test later moves it to DESTROYED to show the engine stops
     * calling back.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }
    private val events = ArrayList<String>()
    private val callback = newCallback()

    /**
     * A factory, so the second test can build a separate callback tied to the same lifecycle
     * owner.
     */
    private fun newCallback() = object : ZappCommonCallback(owner) {
        override fun isAllowNavigate(unifyWebviewId: String, url: String) = url.startsWith("https://apps.example.com/")
        override fun getExtraHeaders(unifyWebviewId: String) = mapOf("X-Zapp-Context" to "meeting")
        // Decodes the bytes as a ZappContext and records the web view id, app id, home URL, the
        // extra header's value, and whether the User-Agent header is empty, which is expected to
        // be false.
        override fun onOpenApp(unifyWebViewId: String, openAppResult: ByteArray) {
            val context = ZappProtos.ZappContext.parseFrom(openAppResult)
            events += "$unifyWebViewId ${context.appId} ${context.homeUrl} ${context.httpsHeadersMap["X-Zapp-Context"]} " +
                context.httpsHeadersMap["User-Agent"].isNullOrEmpty()
        }
        override fun onCheckHasSound(unifyWebViewId: String, hasSound: Boolean) {
            events += "sound $hasSound"
        }
        override fun onChatAppStatusChange(appId: String, status: Int) {
            events += "status $appId $status"
        }
    }

    @Test
    fun engineOpensAppsAndCallsTheWebViewBack() {
        // Each test builds its own engine, so the web views registered in one test do not carry
        // over to the other.
        val engine = ZappCommonJni(false)
        assertEquals("app-launcher", engine.getLauncherAppId(0))
        assertEquals("Notes", engine.getAppInLabByIndex(1).appName)
        // An index past the lab list yields an app with an empty id.
        assertEquals("", engine.getAppInLabByIndex(5).appId)
        assertTrue(engine.openApp("wv1", OpenAppParam("app-polls", needNavigate = true), callback))
        // The target URL falls outside the prefix that isAllowNavigate accepts, so opening fails.
        assertFalse(engine.openApp("wv2", OpenAppParam("app-polls", targetUrl = "https://elsewhere.example.org", needNavigate = true), callback))
        assertFalse(engine.openApp("wv3", OpenAppParam("app-unknown"), callback))
        // Refreshing wv1 replays the same open and sound events, which is why the events list
        // below has them twice.
        assertTrue(engine.refreshApp("wv1", 0))
        assertTrue(engine.openAppLauncher("wv4", OpenLauncherParam(), callback))
        // Calling the sink directly reaches onChatAppStatusChange and records "status app-polls
        // 2".
        callback.commonSink.OnChatAppStatusChange("app-polls", 2)
        assertEquals(listOf(
            "wv1 app-polls https://apps.example.com/polls meeting false", "sound true",
            "wv1 app-polls https://apps.example.com/polls meeting false", "sound true",
            "wv4 app-launcher https://apps.example.com/launcher meeting false", "sound false",
            "status app-polls 2",
        ), events)
        owner.registry.currentState = Lifecycle.State.DESTROYED
        // Once the owner is destroyed, refreshing returns false.
        assertFalse(engine.refreshApp("wv4", 0))
    }

    @Test
    fun aWebViewsCallbackIsReplacedDroppedAndGivenBack() {
        val engine = ZappCommonJni(false)
        assertTrue(engine.openApp("wv1", OpenAppParam("app-polls", needNavigate = true), callback))
        val other = newCallback()
        // The replacement callback takes over wv1, so refreshing still succeeds.
        engine.updateAppCallback("wv1", other)
        assertTrue(engine.refreshApp("wv1", 0))
        // Passing null removes the callback for wv1, and refreshing then returns false until a
        // callback is given back.
        engine.updateAppCallback("wv1", null)
        assertFalse(engine.refreshApp("wv1", 0))
        engine.updateAppCallback("wv1", other)
        assertTrue(engine.refreshApp("wv1", 0))
    }
}
