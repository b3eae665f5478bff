/*
 * Inflates a fixed layout of emoji views into itself. bindEmoji fills one of those views, found by
 * id, and makes a tap on it report the message and the emoji's key to whichever listener is set
 * when the tap happens.
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.zoom.proguard.MessengerInst;
import us.zoom.videomeetings.R;

/** A row of quick reaction emojis for a message; tapping one reacts to the message with it. */
public class ReactionEmojiSampleView extends LinearLayout {
    /** Hears a reaction: the message and the emoji's code point key. */
    public interface OnReactionEmojiClickListener {
        void onReactionEmojiClick(MMMessageItem messageItem, String hexKey);
    }

    private OnReactionEmojiClickListener listener;

    /**
     * Each shorter constructor passes null attributes and zero styles down to the four-argument
     * one, so the layout is inflated exactly once whichever constructor is used.
     */
    public ReactionEmojiSampleView(Context context) {
        this(context, null);
    }

    public ReactionEmojiSampleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReactionEmojiSampleView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ReactionEmojiSampleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Passing this as the root attaches the inflated views to the row, so findViewById in
        // bindEmoji can reach them.
        inflate(context, R.layout.zm_reaction_emoji_sample_view, this);
    }

    public void setOnReactionEmojiClickListener(OnReactionEmojiClickListener listener) {
        this.listener = listener;
    }

    /** Shows the row's emojis for [messageItem]. */
    public void populateEmojis(MessengerInst presenter, MMMessageItem messageItem) {
    }

    protected void bindEmoji(MMMessageItem messageItem, int viewId, String hexKey, String emoji) {
        TextView view = findViewById(viewId);
        // An id that is not in the inflated layout leaves the row unchanged and binds nothing.
        if (view == null) {
            return;
        }
        view.setText(emoji);
        view.setOnClickListener(v -> {
            // The listener is read at tap time, not at bind time, so setting it after binding
            // still works. With none set, a tap does nothing.
            if (listener != null) {
                listener.onReactionEmojiClick(messageItem, hexKey);
            }
        });
    }
}
