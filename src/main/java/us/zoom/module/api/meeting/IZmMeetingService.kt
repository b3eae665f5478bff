package us.zoom.module.api.meeting

/** The meeting module's services to other modules. */
interface IZmMeetingService {
    fun hideThumbnail()
    fun openOrCloseVideo(open: Boolean)
}
