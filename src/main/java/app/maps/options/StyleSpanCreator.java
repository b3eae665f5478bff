/*
 * Rebuilds a StyleSpan from a safe-parcel, taking the start and end ints from fields 2 and 3 and a
 * nested stroke style from field 4; unknown fields are skipped.
 */
package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StyleSpanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int start = 0;
        // This end is a span value read from field 3; the parcel bound is kept apart in dataEnd so
        // the two stay distinct.
        int end = 0;
        // Style stays null when field 4 is missing.
        StyleSpan.StrokeStyle style = null;
        int dataEnd = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < dataEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    start = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    end = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    style = SafeParcelReader.createParcelable(parcel, header, StyleSpan.StrokeStyle.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, dataEnd);
        return new StyleSpan(start, end, style);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StyleSpan[size];
    }
}
