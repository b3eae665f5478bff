package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class CircleOptionsCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel paramParcel)
  {
    // When a field is absent it keeps its default of null, 0, 0.0 or false.
    int i = ParcelReader.validateObjectHeader(paramParcel);
    LatLng localLatLng = null;
    int j = 0;
    int k = j;
    boolean bool1 = false;
    boolean bool2 = false;
    float f1 = 0.0F;
    float f2 = 0.0F;
    double d = 0.0D;
    ArrayList localObject = null;
    while (paramParcel.dataPosition() < i)
    {
      int m = ParcelReader.readHeader(paramParcel);
      // Cases are listed in descending id order, but only the ids matter. 2 is the LatLng, 3 the
      // double, 4 a float, 5 and 6 ints, 7 a float, 8 and 9 booleans, 10 the PatternItem list.
      switch (ParcelReader.getFieldId(m))
      {
      default: 
        ParcelReader.skipUnknownField(paramParcel, m);
        break;
      case 10: 
        localObject = ParcelReader.createTypedList(paramParcel, m, PatternItem.CREATOR);
        break;
      case 9: 
        bool2 = ParcelReader.readBoolean(paramParcel, m);
        break;
      case 8: 
        bool1 = ParcelReader.readBoolean(paramParcel, m);
        break;
      case 7: 
        f2 = ParcelReader.readFloat(paramParcel, m);
        break;
      case 6: 
        k = ParcelReader.readInt(paramParcel, m);
        break;
      case 5: 
        j = ParcelReader.readInt(paramParcel, m);
        break;
      case 4: 
        f1 = ParcelReader.readFloat(paramParcel, m);
        break;
      case 3: 
        d = ParcelReader.readDouble(paramParcel, m);
        break;
      case 2: 
        localLatLng = (LatLng)ParcelReader.createParcelable(paramParcel, m, LatLng.CREATOR);
      }
    }
    ParcelReader.ensureAtEnd(paramParcel, i);
    // j carries field 5 and k field 6. Swapping them swaps the two ints in the result.
    return new CircleOptions(localLatLng, d, f1, j, k, f2, bool1, bool2, localObject);
  }
  
  public final Object[] newArray(int paramInt)
  {
    return new CircleOptions[paramInt];
  }
}
