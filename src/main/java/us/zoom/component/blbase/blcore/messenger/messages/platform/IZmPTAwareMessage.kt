package us.zoom.component.blbase.blcore.messenger.messages.platform

/** Messages from the meeting to the phone side. */
enum class IZmPTAwareMessage {
    ACTION_DISABLE_PHONE_AUDIO,
}
