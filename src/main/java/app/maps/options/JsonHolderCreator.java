/*
 * Rebuilds a JsonHolder from a safe-parcel. It walks the field headers up to the object's end,
 * keeps the string in field 2 and skips any other field, so null is passed to JsonHolder when
 * field 2 is absent.
 */
package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class JsonHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String json = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    json = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading stopped anywhere but exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new JsonHolder(json);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JsonHolder[size];
    }
}
