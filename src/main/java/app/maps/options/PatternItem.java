package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelWriter;
import safeparcel.SafeParcelableBase;

/** One element of a stroke pattern: a dash, a dot or a gap, with its length. */
public class PatternItem
  extends SafeParcelableBase
{
  public static final Parcelable.Creator<PatternItem> CREATOR = new PatternItemCreator();
  public final int type;
  public final Float lengthValue;

  public PatternItem(int paramInt, Float paramFloat)
  {
    type = paramInt;
    lengthValue = paramFloat;
  }

  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    int i = ParcelWriter.beginObjectHeader(paramParcel);
    ParcelWriter.writeInt(paramParcel, 2, type);
    ParcelWriter.writeFloatObject(paramParcel, 3, lengthValue, false);
    ParcelWriter.finishObjectHeader(paramParcel, i);
  }
}
