/*
 * Reads a LatLng from a safe-parcel, taking latitude from field 2 and longitude from field 3 and
 * skipping other fields; a missing coordinate stays 0.0, so an empty object yields (0.0, 0.0).
 */
package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

public final class LatLngCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        double latitude = 0.0;
        double longitude = 0.0;
        // validateObjectHeader returns the parcel position where this object's fields end, and the
        // loop reads field headers until it gets there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    latitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 3:
                    longitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LatLng(latitude, longitude);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLng[size];
    }
}
