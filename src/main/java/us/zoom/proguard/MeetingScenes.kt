package us.zoom.proguard

import com.belrozo.videobox.mainboard.Mainboard

/* The meeting's business facades by area, which ZmBizMgrDIContainer builds once each. */

interface MainBoardScene

class MainBoardSceneImpl(private val mainboard: Mainboard) : MainBoardScene

interface MeetingCommonScene

class MeetingCommonSceneImpl : MeetingCommonScene

interface AudioScene

class AudioSceneImpl : AudioScene

interface VideoScene

class VideoSceneImpl : VideoScene

interface SendShareScene

class SendShareSceneImpl : SendShareScene

interface ViewShareScene

class ViewShareSceneImpl : ViewShareScene

interface RecordScene

class RecordSceneImpl : RecordScene

interface ChatScene

class ChatSceneImpl : ChatScene

/** Finds the meeting instance a scene works on. */
class MeetingInstHelper

interface ClosedCaptionScene

class ClosedCaptionSceneImpl(private val meetingInstHelper: MeetingInstHelper) : ClosedCaptionScene
