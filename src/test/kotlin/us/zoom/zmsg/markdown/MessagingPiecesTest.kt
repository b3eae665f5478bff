/*
 * Unit tests for messaging parts used by the chat screen: draft selection in ThreadDraftViewModel,
 * mention span parcelling and URLs, the quote margin drawable's bounds, the sticker and reaction
 * panels, and two custom layouts. Each test builds its objects directly on the application context
 * and checks the values they produce, without opening any screen.
 */
package us.zoom.zmsg.markdown

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Parcel
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belrozo.videobox.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import us.zoom.proguard.AtMember
import us.zoom.proguard.DraftsRepository
import us.zoom.proguard.ThreadDraft
import us.zoom.zmsg.msgapp.model.AtNotInChannelSpan
import us.zoom.zmsg.msgapp.model.AtSpan
import us.zoom.zmsg.view.MaxWidthRelativeLayout
import us.zoom.zmsg.viewmodel.ThreadDraftViewModel

@RunWith(AndroidJUnit4::class)
class MessagingPiecesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theNewestDraftWithTextIsRestoredUnlessAnEmptyOneIsNewer() {
        val drafts = DraftsRepository(context)
        // The second argument orders drafts; the one saved at 3 is the newest with text, and it
        // beats the empty draft saved at 2.
        drafts.saveDraft("s1", ThreadDraft("first", 1))
        drafts.saveDraft("s1", ThreadDraft("latest", 3))
        drafts.saveDraft("s1", ThreadDraft(null, 2))
        val model = ThreadDraftViewModel(drafts)
        model.loadLastDraft("s1")
        Screens.idle()
        assertEquals("latest", model.getLastDraftLiveData().value)
        drafts.saveDraft("s2", ThreadDraft("old", 1))
        // An empty draft newer than the last draft with text makes the restored value null.
        drafts.saveDraft("s2", ThreadDraft(null, 5))
        val cleared = ThreadDraftViewModel(drafts)
        cleared.loadLastDraft("s2")
        Screens.idle()
        assertNull(cleared.getLastDraftLiveData().value)
    }

    @Test
    fun mentionSpansKeepTheirMemberAndQuoteDrawableSpansAllItsLines() {
        val span = AtSpan(AtMember("ann@xmpp", "Ann"))
        // Rewinding to position 0 is needed so that createFromParcel reads from the start of what
        // was just written.
        val parcel = Parcel.obtain().apply { span.writeToParcel(this, 0); setDataPosition(0) }
        val back = AtSpan.CREATOR.createFromParcel(parcel)
        assertEquals(listOf("ann@xmpp", "Ann"), listOf(back.jId, back.label))
        // A mention of someone outside the channel links to a member URL built from the id.
        assertEquals("zmsg://member/bob@xmpp", AtNotInChannelSpan("bob@xmpp", "Bob").getUrl())
        // Three lines over the full 13 characters, 200 px wide.
        val layout = StaticLayout.Builder.obtain("one\ntwo\nthree", 0, 13, TextPaint(), 200).build()
        val drawable = ColorDrawable()
        SingleDrawableMarginSpan(4, 2, drawable).drawMargin(Canvas(), layout, 0, 2, 0, 4)
        assertEquals(layout.getLineTop(0) - 2, drawable.bounds.top)
        // The drawable covers all three lines and reaches 2 px above the first line's top and 2 px
        // below the last line's bottom.
        assertEquals(layout.getLineBottom(2) + 2, drawable.bounds.bottom)
    }

    @Test
    fun stickerPanelSwitchesToSelectedEmojisAndReactionsReportTheirEmoji() {
        val picked = ArrayList<String>()
        // Every picked emoji is appended to the picked list through this callback.
        val panel = com.belrozo.videobox.view.sip.sms.sticker.ZmPhoneStickerInputView(us.zoom.proguard.MessengerInst(), { picked += it }, context)
        val stickers = panel.findViewById<View>(us.zoom.videomeetings.R.id.panelStickers)
        val selected = panel.findViewById<View>(us.zoom.videomeetings.R.id.panelSelectedEmojis)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(stickers.visibility, selected.visibility))
        panel.setSelectedEmojisEnable(true)
        // Enabling selected emojis swaps which panel is visible.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(stickers.visibility, selected.visibility))
        (selected as android.view.ViewGroup).getChildAt(1).performClick()
        assertEquals(listOf("👍"), picked)
        val row = com.belrozo.videobox.view.sip.sms.sticker.ZmPhoneReactionEmojiSampleView(context)
        val message = us.zoom.zmsg.view.mm.MMMessageItem("m1", "Ann", "hi", 0, false)
        // Records the message id and the reaction key, joined by a colon.
        row.setOnReactionEmojiClickListener { item, key -> picked += item.messageId + ":" + key }
        row.populateEmojis(us.zoom.proguard.MessengerInst(), message)
        row.findViewById<android.widget.TextView>(us.zoom.videomeetings.R.id.emoji3).performClick()
        assertEquals("m1:1f602", picked.last())
    }

    @Test
    fun layoutsKeepTheirMaximumWidthAndPutSectionsBesideOrBelowAsTheyFit() {
        // Builds the attribute set in code with a maximum width of 100px.
        val attrs = org.robolectric.Robolectric.buildAttributeSet().addAttribute(us.zoom.videomeetings.R.attr.rl_max_width, "100px").build()
        val layout = MaxWidthRelativeLayout(context, attrs)
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY))
        // Given an AT_MOST limit of 300, the layout measures at its 100 px maximum.
        assertEquals(100, layout.measuredWidth)

        val group = us.zoom.zmsg.view.mm.HorizontalTemplateSectionViewGroup(context)
        val section = View(context)
        group.addView(View(context), android.view.ViewGroup.LayoutParams(50, 20))
        group.addView(section, android.view.ViewGroup.LayoutParams(80, 20))
        // Sets the second child's width, then measures and lays out the group at 400 px wide and
        // returns where that child's top ends up.
        fun sectionTopWhenWide(width: Int): Int {
            section.layoutParams = section.layoutParams.apply { this.width = width }
            group.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            group.layout(0, 0, 400, group.measuredHeight)
            return section.top
        }
        // At width 80 the section sits beside the first child at top 0; at 300 it moves below the
        // first child's 20 px height; going back to 80 returns it to 0, so every measure pass
        // recomputes the placement.
        assertEquals(listOf(0, 20, 0), listOf(sectionTopWhenWide(80), sectionTopWhenWide(300), sectionTopWhenWide(80)))
    }
}
