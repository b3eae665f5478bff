package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

public final class ParcelableEnvelopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int start = 0;
        int end = 0;
        StyleSpan.StrokeStyle style = null;
        // dataEnd is the parcel limit for this object. The local end holds field 3's value, and
        // the two must not be confused.
        int dataEnd = ParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < dataEnd) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    start = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    end = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    style = ParcelReader.createParcelable(parcel, header, StyleSpan.StrokeStyle.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, dataEnd);
        // Missing fields leave start and end at 0 and style null. This creator builds a StyleSpan.
        return new StyleSpan(start, end, style);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StyleSpan[size];
    }
}
