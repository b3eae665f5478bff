// Stand-in for the app's native PBX engine (the library behind the `external` methods of
// com.belrozo.videobox.sip.server), which commands the phone servers. It keeps the calls and
// settings that the app hands it, gives out non-zero handles, and calls the listener sinks back
// on the main thread, as the engine does over JNI. Under Robolectric the shadows in Shadows.kt
// give the native methods these bodies; robolectric.properties lists them.
package pbxengine

import android.os.Handler
import android.os.Looper
import com.belrozo.videobox.ptapp.PhoneProtos
import java.util.Properties
import com.belrozo.videobox.VideoBoxApplication

object PbxEngine {
    const val STATUS_RINGING = 1
    const val STATUS_IN_CALL = 2
    const val STATUS_ENDED = 4

    class Call(val id: String, val handle: Long, val peerUri: String, val peerName: String, val sid: String?) {
        var locked = false
        var carrierNumber: String? = null
        var voicemail: String? = null
        var cdr: PhoneProtos.CmmSIPCallCDRInfoProto? = null
        var recording = 0
    }

    private var nextHandle = 0x5000L
    fun newHandle(): Long = ++nextHandle

    // Services and controllers: one object each, as the engine holds them.
    val callService = newHandle()
    val dataService = newHandle()
    val emergencyService = newHandle()
    val meetingService = newHandle()
    val recording = newHandle()
    val e2ee = newHandle()
    val handoff = newHandle()
    val liveTranscription = newHandle()
    val conference = newHandle()
    val locationMgr = newHandle()
    val faxService = newHandle()

    private val sinks = HashMap<Long, Any>()
    private val attached = HashMap<Long, MutableSet<Long>>()
    val calls = LinkedHashMap<String, Call>()
    val pushSids = HashSet<String>()
    val pushLog = ArrayList<String>()
    var location: PhoneProtos.CmmSIPCallNomadicLocation? = null
    var meetingState = 0
    var currentMeetingId = 0L
    private var callCount = 0

    /** The account's settings: the shipped account file, then what the app changed. */
    val settings: Properties by lazy {
        Properties().apply { VideoBoxApplication.getNonNullInstance().assets.open("pbx/account.properties").use { load(it) } }
    }

    /** The user's faxes, newest first: `faxes` lists them, `fax.<id>` is "number|owner|time|marks"
     * with marks s sent, u unread, f failed, p still sending. */
    val faxes: MutableList<PhoneProtos.PBXFaxRecordProto> by lazy {
        str("faxes").split(',').filter { it.isNotEmpty() }.map { id ->
            val (number, owner, time, marks) = str("fax.$id").split('|')
            PhoneProtos.PBXFaxRecordProto.newBuilder().setId(id).setFaxNumber(number).setOwnerName(owner).setWebId("web-$id")
                .setCreateTime(time.toLong()).setSent('s' in marks).setUnread('u' in marks).setFailed('f' in marks)
                .setStatus(if ('p' in marks) 3 else 0).build()
        }.sortedByDescending { it.createTime }.toMutableList()
    }

    /** The fax each filter's last history query started after. */
    val faxHistoryQueries = HashMap<Int, String>()
    var pbxUserInfoLoaded = false

    fun register(sink: Any): Long = newHandle().also { sinks[it] = sink }

    fun unregister(handle: Long) {
        sinks.remove(handle)
    }

    fun attach(source: Long, sink: Long) {
        attached.getOrPut(source) { LinkedHashSet() }.add(sink)
    }

    fun detach(source: Long, sink: Long) {
        attached[source]?.remove(sink)
    }

    /** Calls [name] on every sink attached to [source], on the main thread. */
    fun fire(source: Long, name: String, vararg args: Any?) {
        val targets = attached[source].orEmpty().mapNotNull { sinks[it] }
        Handler(Looper.getMainLooper()).post {
            for (sink in targets) {
                val method = sink.javaClass.declaredMethods.firstOrNull { it.name == name && it.parameterCount == args.size } ?: continue
                method.isAccessible = true
                method.invoke(sink, *args)
            }
        }
    }

    fun newCall(peerUri: String, peerName: String, sid: String? = null, type: Int = 0): Call {
        val call = Call("call-" + ++callCount, newHandle(), peerUri, peerName, sid)
        calls[call.id] = call
        fire(callService, "OnNewCallGenerated", call.id, type)
        fire(callService, "OnCallStatusUpdate", call.id, STATUS_IN_CALL)
        return call
    }

    fun endCall(call: Call, reason: Int) {
        calls.remove(call.id)
        fire(callService, "OnCallStatusUpdate", call.id, STATUS_ENDED)
        fire(callService, "OnCallTerminate", call.id, reason)
    }

    fun str(key: String): String = settings.getProperty(key, "")
    fun long(key: String): Long = str(key).toLongOrNull() ?: 0L
    fun flag(key: String): Boolean = str(key).toBoolean()
    fun set(key: String, value: Any) {
        settings.setProperty(key, value.toString())
    }
}
