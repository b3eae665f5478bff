package us.zoom.proguard

/** The messenger a message view belongs to (chat or phone SMS). */
class MessengerInst

/** Hears what the user picks on an emoji or sticker input panel. */
fun interface StickerInputListener {
    fun onEmojiClick(emoji: String)
}
