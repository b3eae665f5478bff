/*
 * Rebuilds a StyleSpan.StrokeStyle from a safe-parcel stream. Field 2 is the label string, 3 the
 * bitmap binder, 4 the stroke colour and 5 the fill colour; any other id is skipped by its size.
 */
package app.maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StrokeStyleCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String label = null;
    IBinder bitmap = null;
    // Absent colour fields reach the constructor as 0, not as the literal colours that constructor
    // sets first.
    int strokeColor = 0;
    int fillColor = 0;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      int id = SafeParcelReader.getFieldId(header);
      if (id != 2)
      {
        if (id != 3)
        {
          if (id != 4)
          {
            if (id != 5) {
              SafeParcelReader.skipUnknownField(parcel, header);
            } else {
              fillColor = SafeParcelReader.readInt(parcel, header);
            }
          }
          else {
            strokeColor = SafeParcelReader.readInt(parcel, header);
          }
        }
        else {
          bitmap = SafeParcelReader.readIBinder(parcel, header);
        }
      }
      else {
        label = SafeParcelReader.createString(parcel, header);
      }
    }
    // Throws unless reading ended exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new StyleSpan.StrokeStyle(label, bitmap, strokeColor, fillColor);
  }
  
  public final Object[] newArray(int size)
  {
    return new StyleSpan.StrokeStyle[size];
  }
}
