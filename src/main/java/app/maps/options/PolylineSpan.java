/*
 * Reads a polyline span back from a safe parcel through its CREATOR. The CREATOR keeps only the
 * segment count from field 3 and skips every other field, including the style.
 */
package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** A styled run of a polyline: the number of segments it covers (field 3); its stroke style is skipped. */
public final class PolylineSpan
{
  public static final Parcelable.Creator<PolylineSpan> CREATOR = new Parcelable.Creator<PolylineSpan>()
  {
    public PolylineSpan createFromParcel(Parcel parcel)
    {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Stays 1.0 when field 3 is absent, so a span with no count covers one segment.
      double segments = 1.0D;
      while (parcel.dataPosition() < end)
      {
        int header = SafeParcelReader.readHeader(parcel);
        if (SafeParcelReader.getFieldId(header) == 3) {
          // Read as a double. A later field 3 replaces an earlier one.
          segments = SafeParcelReader.readDouble(parcel, header);
        } else {
          SafeParcelReader.skipUnknownField(parcel, header);
        }
      }
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new PolylineSpan(segments);
    }

    public PolylineSpan[] newArray(int size)
    {
      return new PolylineSpan[size];
    }
  };
  public final double segments;

  PolylineSpan(double segments)
  {
    this.segments = segments;
  }
}
