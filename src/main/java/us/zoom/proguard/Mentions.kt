package us.zoom.proguard

/** A member that can be @mentioned: the member's jid and the name shown. */
class AtMember(val jid: String, val label: String)

/** Marks the spans a message keeps as its own when it is copied or sent. */
interface MessageSpan

/** A link span the message renderer styles and opens by its URL. */
interface LinkSpan {
    fun getSpanType(): Int
    fun getUrl(): String
    fun hasCustomBackgroundColor(): Boolean
    fun showUnderline(): Boolean
    fun hasCustomTextColor(): Boolean
}

object MentionLinks {
    /** The link a mention opens: the mentioned member's profile. */
    @JvmStatic
    fun profileUrl(span: us.zoom.zmsg.msgapp.model.AtNotInChannelSpan): String = "zmsg://member/" + span.jId
}
