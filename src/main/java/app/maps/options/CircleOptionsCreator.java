/*
 * Rebuilds a CircleOptions from a safe-parcel stream. It reads the object header to learn where
 * the object ends, then reads tagged fields one at a time until that point, dispatching on each
 * field id and keeping the last value seen for it. Field ids the switch does not know are skipped
 * by their stated size. Any field that never appears keeps the zero, false or null default
 * declared before the loop.
 */
package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class CircleOptionsCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    // end is the absolute parcel position just past this object; both the loop condition and the
    // final check measure against it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    LatLng center = null;
    int strokeColor = 0;
    int fillColor = 0;
    boolean visible = false;
    boolean clickable = false;
    float strokeWidth = 0.0F;
    float zIndex = 0.0F;
    double radius = 0.0D;
    ArrayList strokePattern = null;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default: 
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 10: 
        strokePattern = SafeParcelReader.createTypedList(parcel, header, PatternItem.CREATOR);
        break;
      case 9: 
        clickable = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 8: 
        visible = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 7: 
        zIndex = SafeParcelReader.readFloat(parcel, header);
        break;
      case 6: 
        fillColor = SafeParcelReader.readInt(parcel, header);
        break;
      case 5: 
        strokeColor = SafeParcelReader.readInt(parcel, header);
        break;
      case 4: 
        strokeWidth = SafeParcelReader.readFloat(parcel, header);
        break;
      case 3: 
        radius = SafeParcelReader.readDouble(parcel, header);
        break;
      case 2: 
        center = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
      }
    }
    // Throws unless reading stopped exactly at end, so a field whose size ran past the object is
    // not accepted silently.
    SafeParcelReader.ensureAtEnd(parcel, end);
    // strokeColor carries field 5 and fillColor field 6. Swapping them swaps the two ints in the result.
    return new CircleOptions(center, radius, strokeWidth, strokeColor, fillColor, zIndex, visible, clickable, strokePattern);
  }
  
  public final Object[] newArray(int size)
  {
    return new CircleOptions[size];
  }
}
