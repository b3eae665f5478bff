package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import parceling.ParcelReader;

public final class PolygonOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        ArrayList points = null;
        // holes is created up front because readList fills an existing list. By contrast, points
        // stays null when field 2 is absent.
        ArrayList holes = new ArrayList();
        float strokeWidth = 0.0f;
        int strokeColor = 0;
        int fillColor = 0;
        float zIndex = 0.0f;
        // Absent fields fall back to these zero values, not to the PolygonOptions field defaults
        // such as visible true and strokeWidth 10.
        boolean visible = false;
        boolean geodesic = false;
        boolean clickable = false;
        int strokeJointType = 0;
        ArrayList strokePattern = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    points = ParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    // This class's loader is passed so that the nested hole lists and their
                    // elements can be resolved.
                    ParcelReader.readList(parcel, header, holes, PolygonOptionsCreator.class.getClassLoader());
                    break;
                case 4:
                    strokeWidth = ParcelReader.readFloat(parcel, header);
                    break;
                case 5:
                    strokeColor = ParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    fillColor = ParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    zIndex = ParcelReader.readFloat(parcel, header);
                    break;
                case 8:
                    visible = ParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    geodesic = ParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    clickable = ParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    strokeJointType = ParcelReader.readInt(parcel, header);
                    break;
                case 12:
                    strokePattern = ParcelReader.createTypedList(parcel, header, PatternItem.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Argument order must match the PolygonOptions constructor. Several neighbours share the
        // type int, float or boolean, so a swap still compiles.
        return new PolygonOptions(points, holes, strokeWidth, strokeColor, fillColor, zIndex, visible, geodesic, clickable, strokeJointType, strokePattern);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PolygonOptions[size];
    }
}
