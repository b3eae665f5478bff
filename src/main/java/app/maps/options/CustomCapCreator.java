package app.maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class CustomCapCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel paramParcel)
  {
    int i = ParcelReader.validateObjectHeader(paramParcel);
    // If a field is absent, the int stays 0 and the binder and Float stay null. Reading the Float
    // as an object keeps "not set" distinct from 0.0.
    int j = 0;
    IBinder localIBinder = null;
    Float localFloat = null;
    while (paramParcel.dataPosition() < i)
    {
      int k = ParcelReader.readHeader(paramParcel);
      int m = ParcelReader.getFieldId(k);
      // Field 2 is the int, 3 the binder and 4 the Float. All other ids are skipped.
      if (m != 2)
      {
        if (m != 3)
        {
          if (m != 4) {
            ParcelReader.skipUnknownField(paramParcel, k);
          } else {
            localFloat = ParcelReader.readFloatObject(paramParcel, k);
          }
        }
        else {
          localIBinder = ParcelReader.readIBinder(paramParcel, k);
        }
      }
      else {
        j = ParcelReader.readInt(paramParcel, k);
      }
    }
    ParcelReader.ensureAtEnd(paramParcel, i);
    return new Cap(j, localIBinder, localFloat);
  }
  
  public final Object[] newArray(int paramInt)
  {
    return new Cap[paramInt];
  }
}
