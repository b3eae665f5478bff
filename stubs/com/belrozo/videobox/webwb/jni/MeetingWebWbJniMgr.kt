/*
 * Stand-in for the meeting's native web whiteboard manager (libconfinst): it answers each open
 * whiteboard session with the page to load, from its settings, a local page that stands in for
 * the whiteboard web service.
 */
package com.belrozo.videobox.webwb.jni

class MeetingWebWbJniMgr {
    private val pageUrl = "file:///android_asset/wb/canvas.html"

    fun getUrl(sessionId: Long): String? = if (sessionId != 0L) "$pageUrl?session=$sessionId" else null

    fun getInstanceId(sessionId: Long): String? = if (sessionId != 0L) "wb-$sessionId" else null

    fun shouldShowBackClassicWBTip(): Boolean = true

    /** The whiteboard runs inside a meeting, which this stand-in holds open. */
    fun isInMeeting(): Boolean = true
}
