/*
 * Writes one pattern element as a safe parcel: its type under field 2 and its length under field
 * 3. The object header is closed with the object's size, and PatternItemCreator must read the same
 * ids.
 */
package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** One element of a stroke pattern: a dash, a dot or a gap, with its length. */
public class PatternItem
  extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<PatternItem> CREATOR = new PatternItemCreator();
  public final int type;
  public final Float lengthValue;

  public PatternItem(int type, Float lengthValue)
  {
    this.type = type;
    this.lengthValue = lengthValue;
  }

  public void writeToParcel(Parcel out, int flags)
  {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeInt(out, 2, type);
    // Because writeNull is false, a null length leaves field 3 out of the parcel entirely.
    SafeParcelWriter.writeFloatObject(out, 3, lengthValue, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
