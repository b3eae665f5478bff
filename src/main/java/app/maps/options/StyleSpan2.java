package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/** A styled run of a polyline: the number of segments it covers (field 3); its stroke style is skipped. */
public final class StyleSpan2
{
  public static final Parcelable.Creator<StyleSpan2> CREATOR = new Parcelable.Creator<StyleSpan2>()
  {
    public StyleSpan2 createFromParcel(Parcel paramParcel)
    {
      int i = ParcelReader.validateObjectHeader(paramParcel);
      double d = 1.0D;
      while (paramParcel.dataPosition() < i)
      {
        int j = ParcelReader.readHeader(paramParcel);
        if (ParcelReader.getFieldId(j) == 3) {
          d = ParcelReader.readDouble(paramParcel, j);
        } else {
          ParcelReader.skipUnknownField(paramParcel, j);
        }
      }
      ParcelReader.ensureAtEnd(paramParcel, i);
      return new StyleSpan2(d);
    }

    public StyleSpan2[] newArray(int paramInt)
    {
      return new StyleSpan2[paramInt];
    }
  };
  public final double segments;

  StyleSpan2(double paramDouble)
  {
    segments = paramDouble;
  }
}
