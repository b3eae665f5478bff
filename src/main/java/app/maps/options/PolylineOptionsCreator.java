package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import parceling.ParcelReader;

public final class PolylineOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Missing fields keep these values: null points, null caps, zero width and visible false.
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
        int end = ParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    points = ParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    width = ParcelReader.readFloat(parcel, header);
                    break;
                case 4:
                    color = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    zIndex = ParcelReader.readFloat(parcel, header);
                    break;
                case 6:
                    visible = ParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    geodesic = ParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    clickable = ParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    // Both caps share Cap.CREATOR. Ids 9 and 10 alone decide which end each one
                    // belongs to.
                    startCap = ParcelReader.createParcelable(parcel, header, Cap.CREATOR);
                    break;
                case 10:
                    endCap = ParcelReader.createParcelable(parcel, header, Cap.CREATOR);
                    break;
                case 11:
                    jointType = ParcelReader.readInt(parcel, header);
                    break;
                case 12:
                    pattern = ParcelReader.createTypedList(parcel, header, PatternItem.CREATOR);
                    break;
                case 13:
                    // Style spans in field 13 are read with StyleSpan2.CREATOR. Any writer must
                    // put the matching type there.
                    styleSpans = ParcelReader.createTypedList(parcel, header, StyleSpan2.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Argument order must match the PolylineOptions constructor. startCap and endCap share a
        // type, so swapping them still compiles.
        return new PolylineOptions(points, width, color, zIndex, visible, geodesic, clickable, startCap, endCap, jointType, pattern, styleSpans);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PolylineOptions[size];
    }
}
