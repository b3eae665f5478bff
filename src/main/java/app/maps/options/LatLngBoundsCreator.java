/*
 * Reads a LatLngBounds from a safe-parcel stream. It takes the southwest corner from field 2 and
 * the northeast corner from field 3, and skips every other field id by its stated size.
 */
package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    LatLng southwest = null;
    LatLng northeast = null;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      int id = SafeParcelReader.getFieldId(header);
      // A corner whose field never appears is still null when the constructor is called, and a
      // repeated id keeps its last value.
      if (id != 2)
      {
        if (id != 3) {
          SafeParcelReader.skipUnknownField(parcel, header);
        } else {
          northeast = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
        }
      }
      else {
        southwest = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new LatLngBounds(southwest, northeast);
  }
  
  public final Object[] newArray(int size)
  {
    return new LatLngBounds[size];
  }
}
