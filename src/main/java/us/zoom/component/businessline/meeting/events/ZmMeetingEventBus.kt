/*
 * Carries meeting events on two separate shared flows, one for native events and one for custom
 * events. Subscribers collect a flow in their own scope and get back a Job that stops the
 * collection when cancelled. Emitters either suspend in the caller or launch the emit in a given
 * scope. Both flows have no replay and no buffer, so an event reaches only collectors active at
 * emit time.
 */
package us.zoom.component.businessline.meeting.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import us.zoom.proguard.IMeetingEventBus
import us.zoom.proguard.MeetingCustomEvent
import us.zoom.proguard.MeetingNativeEvent

/**
 * 会议事件中心
 */
class ZmMeetingEventBus : IMeetingEventBus {

    companion object {
        private const val TAG = "ZmMeetingEventBus"
    }

    /**
     * With no buffer, emit suspends until every current subscriber has received the event, so a
     * slow subscriber delays the emitter.
     */
    private val nativeEventFlow = MutableSharedFlow<MeetingNativeEvent>()

    private val customEventFlow = MutableSharedFlow<MeetingCustomEvent>()

    override fun subscribeNativeEvents(
        scope: CoroutineScope,
        block: suspend (MeetingNativeEvent) -> Unit,
    ): Job = nativeEventFlow.onEach(block).launchIn(scope)

    override fun subscribeCustomEvents(
        scope: CoroutineScope,
        block: suspend (MeetingCustomEvent) -> Unit,
    ): Job = customEventFlow.onEach(block).launchIn(scope)

    /**
     * The scoped emitters return at once; the returned Job completes once the suspended emit has
     * delivered to all subscribers.
     */
    override fun emitCustomEventInScope(scope: CoroutineScope, event: MeetingCustomEvent): Job =
        scope.launch {
            customEventFlow.emit(event)
        }

    override fun emitNativeEventInScope(scope: CoroutineScope, event: MeetingNativeEvent): Job =
        scope.launch {
            nativeEventFlow.emit(event)
        }

    override suspend fun emitNativeEvent(event: MeetingNativeEvent) {
        nativeEventFlow.emit(event)
    }

    override suspend fun emitCustomEvent(event: MeetingCustomEvent) {
        customEventFlow.emit(event)
    }
}
