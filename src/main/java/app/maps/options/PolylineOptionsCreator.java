/*
 * Decodes a PolylineOptions from a safe-parcel. Field headers are read up to the object's end, and
 * ids 2 to 13 fill the points, stroke settings, caps, joint type, dash pattern and style spans.
 * Other ids are skipped, and then the locals go to the PolylineOptions constructor.
 */
package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class PolylineOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // List and cap locals stay null when their field is absent, numbers start at 0 and flags
        // at false, so a missing field 6 makes the polyline hidden.
        ArrayList points = null;
        float width = 0.0f;
        int color = 0;
        float zIndex = 0.0f;
        boolean visible = false;
        boolean geodesic = false;
        boolean clickable = false;
        Cap startCap = null;
        Cap endCap = null;
        int jointType = 0;
        ArrayList pattern = null;
        ArrayList styleSpans = null;
        // end is the parcel position after the last field; it bounds the loop and is checked again
        // by ensureAtEnd.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    points = SafeParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    width = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 4:
                    color = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    zIndex = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 6:
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    geodesic = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    clickable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    // The start and end caps are separate nested safe-parcels, each decoded
                    // through Cap.CREATOR.
                    startCap = SafeParcelReader.createParcelable(parcel, header, Cap.CREATOR);
                    break;
                case 10:
                    endCap = SafeParcelReader.createParcelable(parcel, header, Cap.CREATOR);
                    break;
                case 11:
                    jointType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 12:
                    // The pattern is a typed list of nested PatternItem objects.
                    pattern = SafeParcelReader.createTypedList(parcel, header, PatternItem.CREATOR);
                    break;
                case 13:
                    // Style spans in field 13 are read with PolylineSpan.CREATOR. Any writer must
                    // put the matching type there.
                    styleSpans = SafeParcelReader.createTypedList(parcel, header, PolylineSpan.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws unless reading stopped exactly at end, so a field whose size runs past the object
        // is rejected.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The twelve values are passed in the constructor's parameter order; width and zIndex are
        // both float, so a swap would still compile.
        return new PolylineOptions(points, width, color, zIndex, visible, geodesic, clickable, startCap, endCap, jointType, pattern, styleSpans);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PolylineOptions[size];
    }
}
