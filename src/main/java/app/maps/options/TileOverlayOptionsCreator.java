/*
 * Rebuilds TileOverlayOptions from a safe-parcel stream. It reads the tile provider binder,
 * visibility, z-index, fade-in flag and transparency from fields 2 to 6, and skips other ids by
 * their size.
 */
package app.maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TileOverlayOptionsCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // fadeIn is the only field defaulting to true, so a parcel without field 5 still yields fadeIn
    // true, while visible is false when field 3 is absent.
    boolean fadeIn = true;
    IBinder tileProvider = null;
    float transparency = 0.0F;
    float zIndex = 0.0F;
    boolean visible = false;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default: 
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 2: 
        tileProvider = SafeParcelReader.readIBinder(parcel, header);
        break;
      case 3: 
        visible = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 4: 
        zIndex = SafeParcelReader.readFloat(parcel, header);
        break;
      case 5: 
        fadeIn = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 6: 
        transparency = SafeParcelReader.readFloat(parcel, header);
      }
    }
    // Throws unless the loop stopped exactly at end, which catches a field whose size ran past the
    // object.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new TileOverlayOptions(tileProvider, visible, zIndex, fadeIn, transparency);
  }
  
  public final Object[] newArray(int size)
  {
    return new TileOverlayOptions[size];
  }
}
