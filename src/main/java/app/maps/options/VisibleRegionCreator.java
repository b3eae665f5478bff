/*
 * Rebuilds a VisibleRegion from a safe-parcel stream. Fields 2 to 5 are four LatLng points and
 * field 6 is a LatLngBounds, each built through its own CREATOR; unknown ids are skipped by their
 * stated size.
 */
package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class VisibleRegionCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    LatLng nearLeft = null;
    LatLng nearRight = null;
    LatLng farLeft = null;
    LatLng farRight = null;
    LatLngBounds latLngBounds = null;
    // Loops until the read position reaches end. A field that never appears leaves its value null,
    // and a repeated id keeps the last value read.
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default: 
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 2: 
        nearLeft = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
        break;
      case 3: 
        nearRight = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
        break;
      case 4: 
        farLeft = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
        break;
      case 5: 
        farRight = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
        break;
      case 6: 
        latLngBounds = SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
      }
    }
    // Throws if the last field did not end exactly at end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, latLngBounds);
  }
  
  public final Object[] newArray(int size)
  {
    return new VisibleRegion[size];
  }
}
