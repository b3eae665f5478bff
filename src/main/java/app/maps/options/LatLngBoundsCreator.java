package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import safeparcel.ParcelReader;

public final class LatLngBoundsCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel paramParcel)
  {
    // Field 2 becomes the first constructor argument and field 3 the second. A missing field is
    // passed on as null.
    int i = ParcelReader.validateObjectHeader(paramParcel);
    LatLng localLatLng1 = null;
    LatLng localLatLng2 = null;
    while (paramParcel.dataPosition() < i)
    {
      int j = ParcelReader.readHeader(paramParcel);
      int k = ParcelReader.getFieldId(j);
      if (k != 2)
      {
        if (k != 3) {
          ParcelReader.skipUnknownField(paramParcel, j);
        } else {
          localLatLng2 = (LatLng)ParcelReader.createParcelable(paramParcel, j, LatLng.CREATOR);
        }
      }
      else {
        localLatLng1 = (LatLng)ParcelReader.createParcelable(paramParcel, j, LatLng.CREATOR);
      }
    }
    ParcelReader.ensureAtEnd(paramParcel, i);
    return new LatLngBounds(localLatLng1, localLatLng2);
  }
  
  public final Object[] newArray(int paramInt)
  {
    return new LatLngBounds[paramInt];
  }
}
