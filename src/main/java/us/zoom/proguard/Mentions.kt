package us.zoom.proguard

/** A member that can be @mentioned: c() is the member's jid, d() the name shown. */
class gc2(private val jid: String, private val label: String) {
    fun c(): String = jid

    fun d(): String = label
}

/** Marks the spans a message keeps as its own when it is copied or sent. */
interface q20

/** A link span the message renderer styles and opens by its URL. */
interface kn0 {
    fun getSpanType(): Int
    fun getUrl(): String
    fun hasCustomBackgroundColor(): Boolean
    fun showUnderline(): Boolean
    fun hasCustomTextColor(): Boolean
}

object oh6 {
    /** The link a mention opens: the mentioned member's profile. */
    @JvmStatic
    fun a(span: us.zoom.zmsg.msgapp.model.AtNotInChannelSpan): String = "zmsg://member/" + span.jId
}
