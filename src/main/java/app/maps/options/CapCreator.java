/*
 * Rebuilds a Cap from a safe-parcel by reading tagged fields until the object's end: id 2 gives
 * the type, 3 the bitmap binder and 4 the reference width, while absent ones keep 0 or null.
 */
package app.maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CapCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int type = 0;
    IBinder bitmap = null;
    Float refWidth = null;
    // Fields may come in any order, so each header's id picks the reader.
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      int id = SafeParcelReader.getFieldId(header);
      if (id != 2)
      {
        if (id != 3)
        {
          if (id != 4) {
            // Unknown ids are skipped so newer writers stay readable.
            SafeParcelReader.skipUnknownField(parcel, header);
          } else {
            refWidth = SafeParcelReader.readFloatObject(parcel, header);
          }
        }
        else {
          bitmap = SafeParcelReader.readIBinder(parcel, header);
        }
      }
      else {
        type = SafeParcelReader.readInt(parcel, header);
      }
    }
    // Throws if the reading overran the object's declared end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new Cap(type, bitmap, refWidth);
  }
  
  public final Object[] newArray(int size)
  {
    return new Cap[size];
  }
}
