package app.maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class TileOverlayOptionsCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel paramParcel)
  {
    int i = ParcelReader.validateObjectHeader(paramParcel);
    // When a field is absent, field 5 defaults to true. Every other field defaults to null, false
    // or 0.
    boolean bool1 = true;
    IBinder localIBinder = null;
    float f1 = 0.0F;
    float f2 = 0.0F;
    boolean bool2 = false;
    while (paramParcel.dataPosition() < i)
    {
      int j = ParcelReader.readHeader(paramParcel);
      switch (ParcelReader.getFieldId(j))
      {
      default: 
        // Unknown ids are skipped, so a parcel carrying extra fields still parses.
        ParcelReader.skipUnknownField(paramParcel, j);
        break;
      case 2: 
        localIBinder = ParcelReader.readIBinder(paramParcel, j);
        break;
      case 3: 
        bool2 = ParcelReader.readBoolean(paramParcel, j);
        break;
      case 4: 
        f2 = ParcelReader.readFloat(paramParcel, j);
        break;
      case 5: 
        bool1 = ParcelReader.readBoolean(paramParcel, j);
        break;
      case 6: 
        f1 = ParcelReader.readFloat(paramParcel, j);
      }
    }
    // Fails unless reading ended exactly at the end of the object.
    ParcelReader.ensureAtEnd(paramParcel, i);
    return new TileOverlayOptions(localIBinder, bool2, f2, bool1, f1);
  }
  
  public final Object[] newArray(int paramInt)
  {
    return new TileOverlayOptions[paramInt];
  }
}
