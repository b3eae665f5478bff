package us.zoom.zmsg.view.mm

/** A message as a conversation shows it. */
class MMMessageItem(
    val messageId: String,
    val senderName: String,
    var text: CharSequence,
    val messageType: Int,
    val isMine: Boolean,
) {
    companion object {
        const val MESSAGE_TYPE_TEXT = 0
        const val MESSAGE_TYPE_STICKER = 1
    }
}
