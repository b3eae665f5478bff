/*
 * A mention marker span storing a member's jId, label and position in a member list. It is built
 * on a background-color span with color 0, which is fully transparent, so it marks text without
 * tinting it. It can be copied, printed for debugging, parcelled and serialized.
 */
package us.zoom.zmsg.msgapp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.BackgroundColorSpan;

import java.io.Serializable;

import us.zoom.proguard.AtMember;
import us.zoom.proguard.MessageSpan;

public class AtSpan extends BackgroundColorSpan implements MessageSpan, Serializable, Parcelable {

    private static final long serialVersionUID = 7057667270463121322L;

    public String jId;
    public String label;
    public int indexOfMemberList;
    

    public AtSpan(){
        super(0);
    }

    /**
     * A null member leaves jId and label null; indexOfMemberList is not taken from the member and
     * stays 0 until assigned.
     */
    public AtSpan(AtMember atMember) {
        this();
        if (atMember != null) {
            this.jId = atMember.getJid();
            this.label = atMember.getLabel();
        }
    }

    public AtSpan copy(){
        AtSpan span = new AtSpan();
        span.jId = this.jId;
        span.label = this.label;
        span.indexOfMemberList = this.indexOfMemberList;
        return span;
    }
    
    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("AtSpan@ + ").append(this.hashCode()).append("{");
        buf
                .append("jId='").append(jId).append('\'')
                .append(", label='").append(label).append('\'')
                .append(", indexOfMemberList=").append(indexOfMemberList)
                .append('}');
        return buf.toString();
    }

    /**
     * super(src) reads the background color first, matching writeToParcel's order of parent state,
     * jId, label, index; reordering either side misreads the fields.
     */
    public AtSpan(Parcel src) {
        super(src);
        jId = src.readString();
        label = src.readString();
        indexOfMemberList = src.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(jId);
        dest.writeString(label);
        dest.writeInt(indexOfMemberList);
    }

    @SuppressWarnings("hiding")
    public static final Parcelable.Creator<AtSpan> CREATOR = new Parcelable.Creator<AtSpan>() {
        public AtSpan createFromParcel(Parcel in) {
            return new AtSpan(in);
        }

        public AtSpan[] newArray(int size) {
            return new AtSpan[size];
        }
    };
}
