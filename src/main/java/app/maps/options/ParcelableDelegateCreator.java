package app.maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelReader;

/** Reads a ParcelableDelegate back: its bitmap binder is field 2. */
public final class ParcelableDelegateCreator implements Parcelable.Creator<ParcelableDelegate> {
    @Override
    public ParcelableDelegate createFromParcel(Parcel parcel) {
        IBinder binder = null;
        int end = ParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            if (ParcelReader.getFieldId(header) == 2) {
                binder = ParcelReader.readIBinder(parcel, header);
            } else {
                ParcelReader.skipUnknownField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableDelegate(binder);
    }

    @Override
    public ParcelableDelegate[] newArray(int size) {
        return new ParcelableDelegate[size];
    }
}
