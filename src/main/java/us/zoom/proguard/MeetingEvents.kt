package us.zoom.proguard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** An event of the meeting SDK, by its type. */
class MeetingNativeEvent(val type: Int, val data: Any? = null)

/** An event the meeting's own pages send each other. */
class MeetingCustomEvent(val name: String, val data: Any? = null)

/** The meeting's event centre: SDK events and the pages' own events, to whoever subscribes. */
interface IMeetingEventBus {
    fun subscribeNativeEvents(scope: CoroutineScope, block: suspend (MeetingNativeEvent) -> Unit): Job
    fun subscribeCustomEvents(scope: CoroutineScope, block: suspend (MeetingCustomEvent) -> Unit): Job
    fun emitCustomEventInScope(scope: CoroutineScope, event: MeetingCustomEvent): Job
    fun emitNativeEventInScope(scope: CoroutineScope, event: MeetingNativeEvent): Job
    suspend fun emitNativeEvent(event: MeetingNativeEvent)
    suspend fun emitCustomEvent(event: MeetingCustomEvent)
}
