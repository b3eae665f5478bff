/*
 * Builds a chat screen in code. onCreateView lays out the message list, a status line, the input,
 * a button row and a hidden sticker panel. onViewCreated fills the input from the last saved
 * draft, and onPause saves it again under one fixed session id. Sending adds an in-memory message,
 * and every send, tap, reaction or delete rebuilds the whole list from messages and reactions.
 * Message text passes through render to gain mention and quote spans. A long press opens the
 * context menu, whose actions come back through conversation to onMessageAction.
 */
package us.zoom.zimmsg.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.belrozo.videobox.view.sip.sms.sticker.ZmPhoneReactionEmojiSampleView
import com.belrozo.videobox.view.sip.sms.sticker.ZmPhoneStickerInputView
import us.zoom.proguard.AtMember
import us.zoom.proguard.ContextMenuPolicy
import us.zoom.proguard.DeepLinkViewModel
import us.zoom.proguard.DefaultMsgOpMenuManager
import us.zoom.proguard.DraftsRepository
import us.zoom.proguard.MenuSupportProvider
import us.zoom.proguard.MessengerInst
import us.zoom.proguard.MsgContext
import us.zoom.proguard.PhotoBucket
import us.zoom.proguard.ThreadDraft
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZmBaseFragment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.comm.IMContextMenuHandler
import us.zoom.zmsg.markdown.BlockQuoteMarginSpan
import us.zoom.zmsg.markdown.SingleDrawableMarginSpan
import us.zoom.zmsg.markdown.ZMMarkdownTextView
import us.zoom.zmsg.message.send.exception.ExpectedError
import us.zoom.zmsg.msgapp.model.AtNotInChannelSpan
import us.zoom.zmsg.msgapp.model.AtSpan
import us.zoom.zmsg.util.photopicker.MediaLoader
import us.zoom.zmsg.view.MaxWidthRelativeLayout
import us.zoom.zmsg.view.mm.MMMessageItem
import us.zoom.zmsg.viewmodel.ThreadDraftViewModel

/**
 * A chat conversation: its messages with mentions and quotes drawn in, reactions on a tap, a menu
 * on a long press, the emoji panel, the photo picker's albums, and the draft kept when the user
 * leaves.
 */
class IMChatFragment : ZmBaseFragment(), MenuSupportProvider {
    companion object {
        /**
         * The one key for drafts and for copied message links, so every instance of this screen
         * shares a single draft.
         */
        const val SESSION_ID = "chat-general"
    }

    /**
     * Messages are kept only in this list, in the order they were sent.
     */
    private val messages = ArrayList<MMMessageItem>()
    /**
     * Emoji strings per message id. Repeats are kept, and the list view counts them.
     */
    private val reactions = HashMap<String, MutableList<String>>()
    /**
     * The message whose reaction picker is open; at most one picker is shown at a time.
     */
    private var reactingTo: MMMessageItem? = null
    private lateinit var list: LinearLayout
    private lateinit var input: EditText
    private lateinit var result: TextView
    private lateinit var drafts: DraftsRepository
    private lateinit var menuHandler: IMContextMenuHandler

    /**
     * Keys 1 to 4, each mapped to true: {1=true, 2=true, 3=true, 4=true}.
     */
    override val supportMap: Map<Int, *> = (1..4).associateWith { true }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        drafts = DraftsRepository(context)
        // conversation is a property set when the fragment is constructed, so it already exists
        // here even though it is declared further down.
        menuHandler = IMContextMenuHandler(conversation, this, ContextMenuPolicy(ContextMenuPolicy.Config(isCustom = false)))
        menuHandler.deepLinkProvider.deepLinkViewModel = DeepLinkViewModel(true)
        list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        input = EditText(context).apply { hint = getString(R.string.zm_mm_hint_message) }
        result = TextView(context)
        // A sticker or emoji picked in the panel is appended to the input text.
        val stickers = ZmPhoneStickerInputView(MessengerInst(), { input.append(it) }, context).apply { visibility = View.GONE }
        // A local helper that builds a button with a string resource label and a click action.
        fun button(label: Int, click: () -> Unit) = Button(context).apply { setText(label); setOnClickListener { click() } }
        val buttons = LinearLayout(context).apply {
            // Toggles the sticker panel between visible and gone.
            addView(button(R.string.zm_emoji_tab) { stickers.visibility = if (stickers.visibility == View.VISIBLE) View.GONE else View.VISIBLE })
            addView(button(R.string.zm_mm_btn_photos) { loadAlbums() })
            addView(button(R.string.zm_mm_btn_send) { onSendClick() })
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // A height of 0 with weight 1 lets the scroll view take all space the other rows
            // leave; -1 is MATCH_PARENT.
            addView(ScrollView(context).apply { addView(list) }, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(result)
            addView(input)
            addView(buttons)
            addView(stickers)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val draftModel = ThreadDraftViewModel(drafts)
        // The observer is registered before the load below, so the loaded draft reaches the input.
        draftModel.getLastDraftLiveData().observe(viewLifecycleOwner) { input.setText(it) }
        draftModel.loadLastDraft(SESSION_ID)
    }

    override fun onPause() {
        super.onPause()
        // Saves even empty text, with the current time, so leaving with an empty input replaces
        // the earlier draft.
        drafts.saveDraft(SESSION_ID, ThreadDraft(input.text.toString(), System.currentTimeMillis()))
    }

    private fun onSendClick() {
        // The input is cleared only after a successful send; on an ExpectedError the text stays
        // and the error shows in the status line.
        try {
            send(input.text.toString())
            input.setText("")
        } catch (e: ExpectedError) {
            result.text = e.message
        }
    }

    /** Sends [text] as the user's message; a blank one is an expected failure. */
    private fun send(text: String) {
        // Text that is empty or only whitespace is rejected before anything is added.
        if (text.isBlank()) throw ExpectedError(getString(R.string.zm_mm_msg_empty_message))
        // The id comes from the list size, so the first message gets "m1" and the next "m2". The
        // text is stored trimmed.
        messages += MMMessageItem("m" + (messages.size + 1), getString(R.string.zm_mm_lbl_me), text.trim(), MMMessageItem.MESSAGE_TYPE_TEXT, true)
        showMessages()
    }

    private fun showMessages() {
        // Every call rebuilds all rows from scratch, so the state lives only in messages,
        // reactions and reactingTo.
        list.removeAllViews()
        val context = requireContext()
        for (message in messages) {
            val text = ZMMarkdownTextView(context).apply {
                this.text = render(message.text.toString())
                // The listener returns the menu handler's result as its handled flag.
                setOnLongClickListener { menuHandler.showContextMenu(message) }
                setOnClickListener {
                    // Tapping the open message closes its picker; tapping another message moves
                    // the picker there.
                    reactingTo = if (reactingTo == message) null else message
                    showMessages()
                }
            }
            list.addView(MaxWidthRelativeLayout(context).apply { addView(text) })
            // Counts are shown in order of first use; for example, ["👍", "👍", "🎉"] shows "👍 2  🎉
            // 1".
            reactions[message.messageId]?.let { emojis ->
                list.addView(TextView(context).apply { this.text = emojis.groupingBy { it }.eachCount().entries.joinToString("  ") { "${it.key} ${it.value}" } })
            }
            if (reactingTo == message) {
                list.addView(ZmPhoneReactionEmojiSampleView(context).apply {
                    // hexKey is read as a base-16 code point and turned into chars; for example,
                    // "1F600" becomes 0x1F600 and then the surrogate pair for 😀. Picking an emoji
                    // closes the picker and redraws the list.
                    setOnReactionEmojiClickListener { item, hexKey ->
                        reactions.getOrPut(item.messageId) { ArrayList() } += String(Character.toChars(hexKey.toInt(16)))
                        reactingTo = null
                        showMessages()
                    }
                    populateEmojis(MessengerInst(), message)
                })
            }
        }
    }

    /** Marks "@name" as a mention (of a member, or of someone outside the channel) and "> " lines as quotes. */
    private fun render(text: String): CharSequence {
        // Member names come from a string array resource, and the match is exact and
        // case-sensitive.
        val members = resources.getStringArray(R.array.zm_chat_channel_members)
        val out = SpannableStringBuilder(text)
        // A mention's "@" follows no letter, digit or dot, so an e-mail address is none.
        Regex("(?<![\\w.])@(\\w+)").findAll(text).forEach {
            val name = it.groupValues[1]
            // Both kinds of span get the lowercased name along with the name as written.
            val span: Any = if (name in members) AtSpan(AtMember(name.lowercase(), name)) else AtNotInChannelSpan(name.lowercase(), name)
            // The end is exclusive, hence last + 1; for example, "hi @Ann" matches at 3..6 and the
            // span covers 3 to 7.
            out.setSpan(span, it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Each run of "> " lines is one quote: a single line gets one drawable, a longer block its
        // first, middle and last pieces.
        val bar = ColorDrawable(Color.rgb(0x90, 0xA4, 0xAE))
        val fill = ColorDrawable(Color.rgb(0xEC, 0xEF, 0xF1))
        // Multiline mode lets ^ match at the start of every line; one match covers a "> " line
        // plus all following lines that start with "> ".
        Regex("(?m)^> .*(\n> .*)*").findAll(text).forEach {
            // "> a\n> b" contains a newline and gets the block span, while "> a" gets the single
            // span.
            val quote: Any = if ('\n' in it.value) BlockQuoteMarginSpan(24, 4, bar, fill, bar) else SingleDrawableMarginSpan(24, 4, fill)
            out.setSpan(quote, it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The span builder is returned as the message text.
        return out
    }

    private fun loadAlbums() {
        // On success each album is listed on its own line with its name and photo count; on
        // failure the loader's message shows in the status line.
        MediaLoader.start(object : MediaLoader.ResultCallback {
            override fun onSuccess(photoBuckets: List<PhotoBucket>) {
                result.text = photoBuckets.joinToString("\n") { getString(R.string.zm_mm_album_count, it.name, it.photos.size) }
            }

            override fun onError(message: String) {
                result.text = message
            }
        }, false, true)
    }

    /** What the message menu acts on: this screen and its messages. */
    private val conversation = object : MsgContext {
        // Gives null when the host activity is not a ZMActivity.
        override fun getActivity(): ZMActivity? = activity as? ZMActivity

        // Menu actions come back to this fragment's handler.
        override fun onMenuAction(action: Int, message: MMMessageItem) = onMessageAction(action, message)
    }

    private fun onMessageAction(action: Int, message: MMMessageItem) {
        // Copy and copy-link both write to the system clipboard.
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        when (action) {
            // Copies the message text as plain text.
            DefaultMsgOpMenuManager.ACTION_COPY -> clipboard.setPrimaryClip(ClipData.newPlainText(null, message.text))
            // Replaces the input with a quote line. The trailing newline is dropped by the trim in
            // send, so "> hi" still renders as a quote.
            DefaultMsgOpMenuManager.ACTION_QUOTE -> input.setText("> " + message.text + "\n")
            // The link is built from SESSION_ID and the message id.
            DefaultMsgOpMenuManager.ACTION_COPY_LINK ->
                clipboard.setPrimaryClip(ClipData.newPlainText(null, "videobox://chat/$SESSION_ID/${message.messageId}"))
            DefaultMsgOpMenuManager.ACTION_DELETE -> {
                // Removal is by equality, and the reactions stored under that id stay in the map.
                // Actions not handled here have no effect.
                messages.remove(message)
                showMessages()
            }
        }
    }
}
