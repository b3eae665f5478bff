package com.belrozo.videobox.sip.server

/** One call as the app knows it: its type, its status and the meeting it was turned into. */
class ICallItemBase(val callId: String, private val callType: Int) {

    companion object {
        const val STATUS_RINGING = 1
        const val STATUS_IN_CALL = 2
        const val STATUS_ON_HOLD = 3
        const val STATUS_ENDED = 4

    }

    private var callStatus = STATUS_RINGING
    private var meetingId = 0L
    private var bargedType = 0

    fun getCallType(): Int = callType

    fun getCallStatus(): Int = callStatus

    fun setCallStatus(status: Int) {
        callStatus = status
    }

    fun isInCall(): Boolean = callStatus == STATUS_IN_CALL || callStatus == STATUS_ON_HOLD

    fun getMeetingId(): Long = meetingId

    fun setMeetingId(id: Long) {
        meetingId = id
    }

    fun getBargedType(): Int = bargedType

    fun setBargedType(type: Int) {
        bargedType = type
    }
}
