/*
 * Decodes a MarkerOptions from a safe-parcel: each field header's id picks which local to fill,
 * and unknown ids are skipped. Once the object's end is checked, the gathered values go to the
 * MarkerOptions constructor in one call. Locals start at the values used when a field is absent,
 * so an empty object gives a marker with no position that is hidden, undraggable and opaque, with
 * its info-window anchor at (0.5, 0).
 */
package app.maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

public final class MarkerOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        LatLng position = null;
        String title = null;
        String snippet = null;
        IBinder icon = null;
        float anchorU = 0.0f;
        float anchorV = 0.0f;
        boolean draggable = false;
        // Visibility falls back to false when field 9 is missing, while alpha falls back to 1.0.
        boolean visible = false;
        boolean flat = false;
        float rotation = 0.0f;
        // An absent field 12 leaves the info-window horizontal anchor at 0.5, not 0.
        float infoWindowAnchorU = 0.5f;
        float infoWindowAnchorV = 0.0f;
        float alpha = 1.0f;
        float zIndex = 0.0f;
        int backgroundColor = 0;
        IBinder infoWindow = null;
        int infoWindowColor = 0;
        String iconName = null;
        float elevation = 0.0f;

        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    // The position is a nested safe-parcel decoded by LatLng.CREATOR, and it stays
                    // null when field 2 is absent.
                    position = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    snippet = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    // The icon here and the info window in field 18 travel as raw binders, not as
                    // parcelled objects.
                    icon = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    anchorU = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 7:
                    anchorV = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 8:
                    draggable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    flat = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    rotation = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 12:
                    infoWindowAnchorU = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 13:
                    infoWindowAnchorV = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 14:
                    alpha = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 15:
                    zIndex = SafeParcelReader.readFloat(parcel, header);
                    break;
                // No case handles id 16, so that field, if present, is skipped by the default
                // branch.
                case 17:
                    backgroundColor = SafeParcelReader.readInt(parcel, header);
                    break;
                case 18:
                    infoWindow = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 19:
                    infoWindowColor = SafeParcelReader.readInt(parcel, header);
                    break;
                case 20:
                    iconName = SafeParcelReader.createString(parcel, header);
                    break;
                case 21:
                    elevation = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    // skipUnknownField moves past the field using the size stored in its header,
                    // which keeps the loop aligned with later fields.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order must match the MarkerOptions constructor; several neighbours share type
        // float or boolean, so a swap would still compile.
        return new MarkerOptions(position, title, snippet, icon, anchorU, anchorV, draggable, visible, flat, rotation, infoWindowAnchorU, infoWindowAnchorV, alpha, zIndex, backgroundColor, infoWindow, infoWindowColor, iconName, elevation);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MarkerOptions[size];
    }
}
