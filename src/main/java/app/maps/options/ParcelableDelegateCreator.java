/*
 * Rebuilds a ParcelableDelegate from a safe-parcel object. It reads headers up to the object's
 * end, keeps the binder from field 2 and skips every other id.
 */
package app.maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a ParcelableDelegate back: its bitmap binder is field 2. */
public final class ParcelableDelegateCreator implements Parcelable.Creator<ParcelableDelegate> {
    @Override
    public ParcelableDelegate createFromParcel(Parcel parcel) {
        // Stays null when field 2 is absent, and the delegate is then built with null.
        IBinder binder = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 2) {
                // A repeated field 2 overwrites the earlier binder, so the last one wins.
                binder = SafeParcelReader.readIBinder(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails when reading stopped short of, or ran past, the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableDelegate(binder);
    }

    @Override
    public ParcelableDelegate[] newArray(int size) {
        return new ParcelableDelegate[size];
    }
}
