package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import safeparcel.ParcelReader;

public final class VisibleRegionCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel paramParcel)
  {
    // Fields 2 to 5 are the four LatLngs, passed to the constructor in id order. Field 6 is the
    // bounds. Any field missing from the parcel stays null.
    int i = ParcelReader.validateObjectHeader(paramParcel);
    LatLng localLatLng1 = null;
    LatLng localLatLng2 = null;
    LatLng localLatLng3 = null;
    LatLng localLatLng4 = null;
    LatLngBounds localLatLngBounds = null;
    while (paramParcel.dataPosition() < i)
    {
      int j = ParcelReader.readHeader(paramParcel);
      switch (ParcelReader.getFieldId(j))
      {
      default: 
        // Ids it does not know are skipped rather than treated as an error.
        ParcelReader.skipUnknownField(paramParcel, j);
        break;
      case 2: 
        localLatLng1 = (LatLng)ParcelReader.createParcelable(paramParcel, j, LatLng.CREATOR);
        break;
      case 3: 
        localLatLng2 = (LatLng)ParcelReader.createParcelable(paramParcel, j, LatLng.CREATOR);
        break;
      case 4: 
        localLatLng3 = (LatLng)ParcelReader.createParcelable(paramParcel, j, LatLng.CREATOR);
        break;
      case 5: 
        localLatLng4 = (LatLng)ParcelReader.createParcelable(paramParcel, j, LatLng.CREATOR);
        break;
      case 6: 
        localLatLngBounds = (LatLngBounds)ParcelReader.createParcelable(paramParcel, j, LatLngBounds.CREATOR);
      }
    }
    ParcelReader.ensureAtEnd(paramParcel, i);
    return new VisibleRegion(localLatLng1, localLatLng2, localLatLng3, localLatLng4, localLatLngBounds);
  }
  
  public final Object[] newArray(int paramInt)
  {
    return new VisibleRegion[paramInt];
  }
}
