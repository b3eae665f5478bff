package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

public final class TagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // If field 2 is absent, json stays null and JsonHolder is built with null.
        String json = null;
        int end = ParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    json = ParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped rather than rejected.
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new JsonHolder(json);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JsonHolder[size];
    }
}
