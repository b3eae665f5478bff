/*
 * Sticker and emoji input panel that loads its own phone layout and switches between two modes. In
 * one mode the selected-emojis strip is shown; in the other the sticker panel and emoji tab are
 * shown. setSelectedEmojisEnable changes the shared selectedEmojisEnabled flag and reruns
 * updateVisibility only when the value actually changes.
 */
package com.belrozo.videobox.view.sip.sms.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import us.zoom.proguard.MessengerInst;
import us.zoom.proguard.StickerInputListener;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.sticker.StickerInputView;

public class ZmPhoneStickerInputView extends StickerInputView {
    public ZmPhoneStickerInputView(MessengerInst presenter, StickerInputListener listener, Context context) {
        super(presenter, listener, context);
    }

    public ZmPhoneStickerInputView(MessengerInst presenter, StickerInputListener listener, Context context, AttributeSet attrs) {
        super(presenter, listener, context, attrs);
    }

    @Override
    protected void updateVisibility() {
        // The panel is marked initialized before either branch runs, so it is set even when every
        // view reference is null.
        emojiPanelInitialized = true;
        // Each view is null-checked on its own, so a layout that lacks one of them still switches
        // the rest. In both modes the emoji tab is left selected. updateEmojiPanel gets false when
        // the selected-emojis strip is shown and true when the sticker panel is shown.
        if (selectedEmojisEnabled) {
            if (selectedEmojisView != null) {
                selectedEmojisView.setVisibility(VISIBLE);
            }
            if (stickerPanelView != null) {
                stickerPanelView.setVisibility(GONE);
            }
            if (emojiTabView != null) {
                emojiTabView.setVisibility(GONE);
            }
            if (emojiTabView != null) {
                emojiTabView.setSelected(true);
            }
            updateEmojiPanel(false);
        } else {
            if (selectedEmojisView != null) {
                selectedEmojisView.setVisibility(GONE);
            }
            if (stickerPanelView != null) {
                stickerPanelView.setVisibility(VISIBLE);
            }
            if (emojiTabView != null) {
                emojiTabView.setVisibility(VISIBLE);
            }
            if (emojiTabView != null) {
                emojiTabView.setSelected(true);
            }
            updateEmojiPanel(true);
        }
    }

    @Override
    protected void inflateLayout() {
        View.inflate(getContext(), R.layout.zm_pbx_mm_emoji_input_view, this);
    }

    /**
     * 通知界面刷新
     */
    public void setSelectedEmojisEnable(boolean enable) {
        // Calling this again with the current value does nothing, so repeated calls cause no extra
        // layout work.
        if (selectedEmojisEnabled != enable) {
            selectedEmojisEnabled = enable;
            updateVisibility();
        }
    }
}
