/*
 * Tests the chat screen reached from the welcome screen's "Messages" button: sending, mention and
 * quote spans, the long-press message menu, reactions, the emoji panel and draft restore. Messages
 * are found as the first non-input TextView whose text starts with a given prefix, and their text
 * is cast to Spanned to count or locate spans. Menu and panel actions are checked by their effect
 * on the single input field or on the visible texts.
 */
package us.zoom.zimmsg.chat

import android.text.Spanned
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.Screens
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import us.zoom.proguard.ZMMenuDialog
import us.zoom.zmsg.markdown.BlockQuoteMarginSpan
import us.zoom.zmsg.markdown.SingleDrawableMarginSpan
import us.zoom.zmsg.msgapp.model.AtNotInChannelSpan
import us.zoom.zmsg.msgapp.model.AtSpan

@RunWith(RobolectricTestRunner::class)
class IMChatFragmentTest {
    /**
     * Returns the controller rather than the activity, so a test can drive the lifecycle to
     * destroy and check that the draft survives.
     */
    private fun openChatScreen(): ActivityController<SimpleActivity> {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        Screens.click(welcome, "Messages")
        return Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(welcome).nextStartedActivity).setup()
    }

    private fun openChat(): FragmentActivity = openChatScreen().get()

    private fun FragmentActivity.input() = Screens.views(window.decorView).filterIsInstance<EditText>().single()

    /**
     * Skips the input field so a draft with the same prefix is not mistaken for a sent message;
     * returns null when no message matches.
     */
    private fun FragmentActivity.message(text: String) =
        Screens.views(window.decorView).filterIsInstance<TextView>().firstOrNull { it !is EditText && it.text.startsWith(text) }

    @Test
    fun messagesShowMentionsAndQuotesAndTheirMenuActs() {
        val chat = openChat()
        Screens.click(chat, "Send")
        // Sending with an empty input shows a hint instead of a message.
        assertTrue("Type a message first" in Screens.texts(chat))
        chat.input().setText("Hi @Ann and @Zed\n> the plan")
        Screens.click(chat, "Send")
        val shown = chat.message("Hi @Ann")!!.text as Spanned
        // One of the two mentions gets an AtSpan and the other an AtNotInChannelSpan.
        assertEquals(1, shown.getSpans(0, shown.length, AtSpan::class.java).size)
        assertEquals(1, shown.getSpans(0, shown.length, AtNotInChannelSpan::class.java).size)
        chat.input().setText("mail ann@example.com")
        Screens.click(chat, "Send")
        val mail = chat.message("mail ann@")!!.text as Spanned
        // An address with an @ in the middle of a word gets no mention span.
        assertEquals(0, mail.getSpans(0, mail.length, AtNotInChannelSpan::class.java).size)
        // "Hi @Ann and @Zed\n" is 17 characters, so the quote drawable span starts at index 17,
        // where "> the plan" begins.
        assertEquals(17, shown.getSpanStart(shown.getSpans(0, shown.length, SingleDrawableMarginSpan::class.java).single()))
        chat.input().setText("> first\n> second\nreply")
        Screens.click(chat, "Send")
        val block = chat.message("> first")!!.text as Spanned
        // "> first\n> second" is 16 characters, so the block-quote span ends before the newline
        // that comes before "reply".
        assertEquals(16, block.getSpanEnd(block.getSpans(0, block.length, BlockQuoteMarginSpan::class.java).single()))

        chat.message("Hi @Ann")!!.performLongClick()
        Screens.idle()
        val menu = chat.supportFragmentManager.fragments.filterIsInstance<ZMMenuDialog>().single()
        val rows = Screens.views(menu.dialog!!.window!!.decorView).filterIsInstance<ListView>().single()
        assertEquals(listOf("Copy", "Quote", "Copy link", "Delete"), (0 until rows.count).map { rows.adapter.getItem(it).toString() })
        // Position 1 is Quote, which puts each line of the message into the input prefixed with ">
        // " and ending with a newline.
        rows.performItemClick(rows, 1, 1)
        Screens.idle()
        assertEquals("> Hi @Ann and @Zed\n> the plan\n", chat.input().text.toString())
        chat.message("Hi @Ann")!!.performLongClick()
        Screens.idle()
        val again = Screens.views(chat.supportFragmentManager.fragments.filterIsInstance<ZMMenuDialog>().single().dialog!!.window!!.decorView)
            .filterIsInstance<ListView>().single()
        // Position 3 is Delete, after which no message with that prefix remains.
        again.performItemClick(again, 3, 3)
        Screens.idle()
        assertEquals(null, chat.message("Hi @Ann"))
        chat.message("> first")!!.performClick()
        Screens.click(chat, "\uD83D\uDC4D")
        // Clicking the message shows reaction choices, and picking one adds a count of 1 next to
        // it.
        assertTrue("\uD83D\uDC4D 1" in Screens.texts(chat))
    }

    @Test
    fun emojiPanelAndDraftFillTheInput() {
        val screen = openChatScreen()
        val chat = screen.get()
        Screens.click(chat, "Emoji")
        Screens.click(chat, "👍")
        assertEquals("👍", chat.input().text.toString())
        chat.input().setText("see you at 5")
        Screens.click(chat, "Photos")
        // Polls the screen texts up to 50 times, 20 ms apart, about one second in all, until an
        // "All images: " line shows that the albums have loaded.
        val albums = (1..50).asSequence().map { Thread.sleep(20); Screens.texts(chat) }.firstOrNull { texts -> texts.any { it.startsWith("All images: ") } }
        assertTrue("$albums", albums != null)
        // Destroying the screen with text in the input keeps it as a draft, which the newly opened
        // chat restores.
        screen.pause().stop().destroy()
        val reopened = openChat()
        Screens.idle()
        assertEquals("see you at 5", reopened.input().text.toString())
    }
}
