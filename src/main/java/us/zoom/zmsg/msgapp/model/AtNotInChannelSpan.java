/*
 * A clickable mention span holding a member jId and display label, which can travel through a
 * Parcel or Java serialization and reports itself as span type 2, with its URL taken from
 * MentionLinks.profileUrl. Clicks are forwarded to a listener set at runtime, and with none set a
 * click does nothing.
 */
package us.zoom.zmsg.msgapp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.io.Serializable;

import us.zoom.proguard.LinkSpan;
import us.zoom.proguard.MentionLinks;
import us.zoom.proguard.MessageSpan;

public class AtNotInChannelSpan extends ClickableSpan implements MessageSpan, Serializable, Parcelable, LinkSpan {
    private static final long serialVersionUID = 6230084340060258219L;
    public String jId;
    public String label;
    public boolean isFromReplaceByAtSpan;

    private View.OnClickListener mOnClickListener;

    public AtNotInChannelSpan(String jId, String label){
        this.jId = jId;
        this.label = label;
    }

    public AtNotInChannelSpan(){
    }

    /**
     * Copies only jId and label; isFromReplaceByAtSpan and the click listener start at their
     * defaults in the copy.
     */
    public AtNotInChannelSpan copy() {
        AtNotInChannelSpan span = new AtNotInChannelSpan();
        span.jId = this.jId;
        span.label = this.label;
        return span;
    }

    /**
     * Reads in the order writeToParcel writes, jId then label; the flag and the listener are not
     * parcelled, so they reset after unparcelling.
     */
    protected AtNotInChannelSpan(Parcel in) {
        this.jId = in.readString();
        this.label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jId);
        dest.writeString(this.label);
    }

    public static final Creator<AtNotInChannelSpan> CREATOR = new Creator<AtNotInChannelSpan>() {
        @Override
        public AtNotInChannelSpan createFromParcel(Parcel source) {
            return new AtNotInChannelSpan(source);
        }

        @Override
        public AtNotInChannelSpan[] newArray(int size) {
            return new AtNotInChannelSpan[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(widget);
        }
    }

    @Override
    public int getSpanType() {
        return 2;
    }

    @Override
    public String getUrl() {
        return MentionLinks.profileUrl(this);
    }

    @Override
    public boolean hasCustomBackgroundColor() {
        return true;
    }

    @Override
    public boolean showUnderline() {
        return false;
    }

    @Override
    public boolean hasCustomTextColor() {
        return true;
    }

    /**
     * Left empty so the paint keeps its current color and gets no underline, unlike
     * ClickableSpan's default of link color plus underline.
     */
    @Override
    public void updateDrawState(TextPaint textPaint) {
    }
}
