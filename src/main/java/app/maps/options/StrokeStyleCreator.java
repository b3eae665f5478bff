package app.maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class StrokeStyleCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel paramParcel)
  {
    // Field 2 is the label and 3 the binder. Fields 4 and 5 are the two ints, passed to the
    // constructor in that order.
    int i = ParcelReader.validateObjectHeader(paramParcel);
    String str = null;
    Object localObject = null;
    int j = 0;
    // Absent fields give null and 0. The constructor then replaces its own colour defaults with
    // those zeros.
    int k = j;
    while (paramParcel.dataPosition() < i)
    {
      int m = ParcelReader.readHeader(paramParcel);
      int n = ParcelReader.getFieldId(m);
      if (n != 2)
      {
        if (n != 3)
        {
          if (n != 4)
          {
            if (n != 5) {
              ParcelReader.skipUnknownField(paramParcel, m);
            } else {
              k = ParcelReader.readInt(paramParcel, m);
            }
          }
          else {
            j = ParcelReader.readInt(paramParcel, m);
          }
        }
        else {
          localObject = ParcelReader.readIBinder(paramParcel, m);
        }
      }
      else {
        str = ParcelReader.createString(paramParcel, m);
      }
    }
    ParcelReader.ensureAtEnd(paramParcel, i);
    return new StyleSpan.StrokeStyle(str, (IBinder)localObject, j, k);
  }
  
  public final Object[] newArray(int paramInt)
  {
    return new StyleSpan.StrokeStyle[paramInt];
  }
}
