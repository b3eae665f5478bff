/*
 * Binds six fixed reaction slots in the sample emoji row. populateEmojis ignores the presenter and
 * calls bindEmoji once per slot, passing the message item, the slot's view id, a hex key string
 * and the literal text to show.
 */
package com.belrozo.videobox.view.sip.sms.sticker;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.proguard.MessengerInst;
import us.zoom.zmsg.view.mm.MMMessageItem;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;

public class ZmPhoneReactionEmojiSampleView extends ReactionEmojiSampleView {
    public ZmPhoneReactionEmojiSampleView(Context context) {
        super(context);
    }

    public ZmPhoneReactionEmojiSampleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmPhoneReactionEmojiSampleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZmPhoneReactionEmojiSampleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void populateEmojis(MessengerInst presenter, MMMessageItem messageItem) {
        // The six calls run in slot order, emoji1 through emoji6, and no per-message condition is
        // checked, so the same set appears for every message item.
        bindEmoji(messageItem, R.id.emoji1, "1f44f", "\uD83D\uDC4F");
        bindEmoji(messageItem, R.id.emoji2, "1f44d", "\uD83D\uDC4D");
        bindEmoji(messageItem, R.id.emoji3, "1f602", "\uD83D\uDE02");
        bindEmoji(messageItem, R.id.emoji4, "1f62f", "\uD83D\uDE2F");
        bindEmoji(messageItem, R.id.emoji5, "2764", "❤️");
        bindEmoji(messageItem, R.id.emoji6, "1f389", "\uD83C\uDF89");
    }
}
