/*
 * Builds an emoji and sticker input panel in a fixed order. Presenter and listener are stored
 * first, then the subclass inflates its layout, the panels are looked up by id, emoji taps are
 * wired, and visibility is set. Any of the looked-up panels can be null when the subclass layout
 * lacks its id. The emoji panel is reachable only through updateEmojiPanel, because its field is
 * private.
 */
package us.zoom.zmsg.view.mm.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.zoom.proguard.MessengerInst;
import us.zoom.proguard.StickerInputListener;
import us.zoom.videomeetings.R;

/**
 * The emoji and sticker input panel under a message box: an emoji tab with its emoji panel, a
 * sticker panel, or only a row of selected emojis. A tapped emoji goes to the listener.
 */
public abstract class StickerInputView extends LinearLayout {
    protected final MessengerInst presenter;
    protected final StickerInputListener listener;
    protected boolean emojiPanelInitialized;
    protected boolean selectedEmojisEnabled;
    protected View selectedEmojisView;
    protected View stickerPanelView;
    protected View emojiTabView;
    private final View emojiPanelView;

    /**
     * Delegates with null attributes, so both constructors run the same setup.
     */
    public StickerInputView(MessengerInst presenter, StickerInputListener listener, Context context) {
        this(presenter, listener, context, null);
    }

    public StickerInputView(MessengerInst presenter, StickerInputListener listener, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.presenter = presenter;
        this.listener = listener;
        setOrientation(VERTICAL);
        // inflateLayout runs inside this constructor, before a subclass's own field initializers
        // run. It can therefore rely only on presenter and listener, which are assigned just
        // above.
        inflateLayout();
        selectedEmojisView = findViewById(R.id.panelSelectedEmojis);
        stickerPanelView = findViewById(R.id.panelStickers);
        emojiTabView = findViewById(R.id.emojiTab);
        emojiPanelView = findViewById(R.id.panelEmojis);
        // Wiring happens once here, so emoji views a subclass adds to these panels later get no
        // click handler.
        bindEmojis(selectedEmojisView);
        bindEmojis(emojiPanelView);
        updateVisibility();
    }

    /**
     * Only direct TextView children of the panel get a click handler. A null panel, or one that is
     * not a ViewGroup, is skipped, and nested views are never reached.
     */
    private void bindEmojis(View panel) {
        if (!(panel instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) panel;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                child.setOnClickListener(v -> {
                    if (listener != null) {
                        // The emoji sent is the tapped view's text at click time, so changing that
                        // text later changes what is sent.
                        listener.onEmojiClick(((TextView) v).getText().toString());
                    }
                });
            }
        }
    }

    protected abstract void inflateLayout();

    /**
     * Called last from the constructor. The base version marks the emoji panel as set up and shows
     * it, and subclasses can override it to choose other panels.
     */
    protected void updateVisibility() {
        emojiPanelInitialized = true;
        updateEmojiPanel(true);
    }

    /** Shows or hides the full emoji panel. */
    protected void updateEmojiPanel(boolean show) {
        // Without a panelEmojis view in the inflated layout, this does nothing.
        if (emojiPanelView != null) {
            emojiPanelView.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
