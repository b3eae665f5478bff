/*
 * Describes a styled run by a start value, an end value and a StrokeStyle, and writes all three as
 * safe-parcel fields 2, 3 and 4. The nested StrokeStyle holds a label, an optional bitmap and two
 * colours. It parcels the bitmap as the binder of its wrapper, and StrokeStyleCreator rebuilds it
 * into a fresh BitmapDescriptor. StrokeStyle equality compares the colours, the label and the
 * objects behind the bitmaps, while its hash uses only the label, the bitmap and the stroke
 * colour.
 */
package app.maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Arrays;

public class StyleSpan
  extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<StyleSpan> CREATOR = new StyleSpanCreator();
  /**
   * All three fields are final and set only by the package constructor, so a span never changes
   * after it is built.
   */
  private final int end;
  private final StrokeStyle style;
  private final int start;
  
  StyleSpan(int start, int end, StrokeStyle style)
  {
    this.start = start;
    this.end = end;
    this.style = style;
  }
  
  public int getStart()
  {
    return start;
  }
  
  public int getEnd()
  {
    return end;
  }
  
  public void writeToParcel(Parcel out, int flags)
  {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeInt(out, 2, getStart());
    SafeParcelWriter.writeInt(out, 3, getEnd());
    // The style is written as a nested parcelable, so it goes through StrokeStyle.writeToParcel
    // with the same flags.
    SafeParcelWriter.writeParcelable(out, 4, getStyle(), flags, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
  
  public StrokeStyle getStyle()
  {
    return style;
  }
  
  public static class StrokeStyle
    extends AbstractSafeParcelable
  {
    public static final Parcelable.Creator<StrokeStyle> CREATOR = new StrokeStyleCreator();
    private int fillColor;
    private String label;
    private int strokeColor;
    private BitmapDescriptor bitmap;
    
    /**
     * The literal colours set first are always replaced by strokeColor and fillColor below.
     */
    StrokeStyle(String label, IBinder bitmap, int strokeColor, int fillColor)
    {
      this.strokeColor = -5041134;
      this.fillColor = -16777216;
      this.label = label;
      if (bitmap == null) {
        this.bitmap = null;
      } else {
        this.bitmap = new BitmapDescriptor(IObjectWrapper.Stub.asInterface(bitmap));
      }
      this.strokeColor = strokeColor;
      this.fillColor = fillColor;
    }
    
    public boolean equals(Object other)
    {
      if (this == other) {
        return true;
      }
      if (!(other instanceof StrokeStyle)) {
        return false;
      }
      StrokeStyle otherStyle = (StrokeStyle)other;
      if (strokeColor != otherStyle.strokeColor) {
        return false;
      }
      if (!ObjectUtil.equal(label, otherStyle.label)) {
        return false;
      }
      if (fillColor != otherStyle.fillColor) {
        return false;
      }
      // These two checks make the case where exactly one side has a bitmap unequal; after them,
      // both bitmaps are null or both are set.
      if (bitmap == null) {
        if (otherStyle.bitmap != null) {
          return false;
        }
      } else if (otherStyle.bitmap == null) {
        return false;
      }
      // Bitmaps are compared by the objects they wrap, not by wrapper identity
      if (bitmap != null)
      {
        return ObjectUtil.equal(ObjectWrapper.unwrap(bitmap.getWrapper()), ObjectWrapper.unwrap(otherStyle.bitmap.getWrapper()));
      }
      return true;
    }
    
    public int hashCode()
    {
      // fillColor is left out, so styles that differ only in fill colour share a hash; this is
      // allowed because equals still tells them apart.
      return Arrays.hashCode(new Object[] { label, bitmap, Integer.valueOf(strokeColor) });
    }
    
    public int getStrokeColor()
    {
      return strokeColor;
    }
    
    public String getLabel()
    {
      return label;
    }
    
    public void writeToParcel(Parcel out, int flags)
    {
      int start = SafeParcelWriter.beginObjectHeader(out);
      SafeParcelWriter.writeString(out, 2, getLabel(), false);
      IBinder bitmapBinder;
      if (bitmap == null) {
        bitmapBinder = null;
      } else {
        bitmapBinder = bitmap.getWrapper().asBinder();
      }
      // A null bitmap is written as a null binder; StrokeStyleCreator passes that back, so the
      // constructor sets bitmap to null.
      SafeParcelWriter.writeIBinder(out, 3, bitmapBinder, false);
      SafeParcelWriter.writeInt(out, 4, getStrokeColor());
      SafeParcelWriter.writeInt(out, 5, getFillColor());
      SafeParcelWriter.finishObjectHeader(out, start);
    }
    
    public int getFillColor()
    {
      return fillColor;
    }
  }
}
