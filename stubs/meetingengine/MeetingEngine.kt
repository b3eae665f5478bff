// Stand-in for the meeting SDK's native libraries (mainboard, conference engine): a Robolectric
// shadow gives the `external` methods of com.belrozo.videobox.mainboard.Mainboard their bodies
// (listed in robolectric.properties). It keeps the SDK's state (initialised, run mode, started
// modules from the config, running) and hands its events to the SDK's sinks when the app's idle
// loop dispatches messages, as the native message loop does.
package meetingengine

import com.belrozo.videobox.mainboard.Mainboard
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import us.zoom.proguard.MeetingSdkEventSink

object MeetingEngine {
    const val EVENT_SDK_READY = 1
    const val EVENT_MAINBOARD_STARTED = 2

    var initialized = false
    var runMode = 0
    var modules: List<String> = emptyList()
    var running = false
    val sinks = ArrayList<MeetingSdkEventSink>()
    val pending = ArrayDeque<Int>()
}

@Implements(value = Mainboard::class, isInAndroidSdk = false)
class ShadowMainboard {
    private val engine = MeetingEngine

    @Implementation fun initSdkImpl() {
        engine.initialized = true
        ConfEngine.start()
        engine.pending.add(MeetingEngine.EVENT_SDK_READY)
    }
    @Implementation fun setRunModeImpl(mode: Int) {
        engine.runMode = mode
    }
    @Implementation fun isNeonSupportedImpl() = System.getProperty("os.arch").orEmpty().let { "aarch64" in it || "arm" in it }
    @Implementation fun initImpl(packageName: String, appName: String, config: ByteArray, args: Array<String>, processType: Int) {
        engine.modules = Regex("<module name=\"([^\"]+)\"").findAll(String(config)).map { it.groupValues[1] }.toList()
        engine.running = true
        engine.pending.add(MeetingEngine.EVENT_MAINBOARD_STARTED)
    }
    @Implementation fun stopImpl() {
        engine.running = false
    }
    @Implementation fun destroyImpl() {
        engine.modules = emptyList()
    }
    @Implementation fun releaseImpl() {
        engine.initialized = false
        engine.pending.clear()
    }
    @Implementation fun addEventSinkImpl(sink: MeetingSdkEventSink) {
        engine.sinks.add(sink)
    }
    @Implementation fun removeEventSinkImpl(sink: MeetingSdkEventSink) {
        engine.sinks.remove(sink)
    }
    @Implementation fun dispatchIdleMessageImpl() {
        while (engine.pending.isNotEmpty()) {
            val event = engine.pending.removeFirst()
            engine.sinks.toList().forEach { it.onNativeEvent(event, null) }
        }
    }
}
