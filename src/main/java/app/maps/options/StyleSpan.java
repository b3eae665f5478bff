package app.maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Arrays;

import safeparcel.ParcelWriter;
import safeparcel.SafeParcelableBase;

/**
 * Pairs a start and end with the StrokeStyle that applies to them, written as fields 2, 3 and 4.
 */
public class StyleSpan
  extends SafeParcelableBase
{
  public static final Parcelable.Creator<StyleSpan> CREATOR = new ParcelableEnvelopeCreator();
  private final int end;
  private final StrokeStyle style;
  private final int start;
  
  StyleSpan(int paramInt1, int paramInt2, StrokeStyle paramStrokeStyle)
  {
    start = paramInt1;
    end = paramInt2;
    style = paramStrokeStyle;
  }
  
  public int getStart()
  {
    return start;
  }
  
  public int getEnd()
  {
    return end;
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    int i = ParcelWriter.beginObjectHeader(paramParcel);
    ParcelWriter.writeInt(paramParcel, 2, getStart());
    ParcelWriter.writeInt(paramParcel, 3, getEnd());
    // The style is written with the caller's flags.
    ParcelWriter.writeParcelable(paramParcel, 4, getStyle(), paramInt, false);
    ParcelWriter.finishObjectHeader(paramParcel, i);
  }
  
  public StrokeStyle getStyle()
  {
    return style;
  }
  
  public static class StrokeStyle
    extends SafeParcelableBase
  {
    public static final Parcelable.Creator<StrokeStyle> CREATOR = new StrokeStyleCreator();
    private int fillColor;
    private String label;
    private int strokeColor;
    private BitmapDescriptor bitmap;
    
    /**
     * The literal colours set first are always replaced by paramInt1 and paramInt2 below.
     */
    StrokeStyle(String paramString, IBinder paramIBinder, int paramInt1, int paramInt2)
    {
      strokeColor = -5041134;
      fillColor = -16777216;
      label = paramString;
      // A null binder means no bitmap.
      if (paramIBinder == null) {
        bitmap = null;
      } else {
        bitmap = new BitmapDescriptor(IObjectWrapper.Stub.asInterface(paramIBinder));
      }
      strokeColor = paramInt1;
      fillColor = paramInt2;
    }
    
    public boolean equals(Object paramObject)
    {
      if (this == paramObject) {
        return true;
      }
      if (!(paramObject instanceof StrokeStyle)) {
        return false;
      }
      StrokeStyle localStrokeStyle = (StrokeStyle)paramObject;
      if (strokeColor != localStrokeStyle.strokeColor) {
        return false;
      }
      if (!ObjectUtil.equal(label, localStrokeStyle.label)) {
        return false;
      }
      if (fillColor != localStrokeStyle.fillColor) {
        return false;
      }
      // Returns false when exactly one side has a bitmap.
      if (bitmap == null) {
        if (localStrokeStyle.bitmap != null) {
          return false;
        }
      } else if (localStrokeStyle.bitmap == null) {
        return false;
      }
      // Bitmaps are compared by the objects they wrap, not by wrapper identity
      if (bitmap != null)
      {
        BitmapDescriptor localBitmapDescriptor = bitmap;
        BitmapDescriptor otherBitmapDescriptor = localStrokeStyle.bitmap;
        return ObjectUtil.equal(ObjectWrapper.unwrap(localBitmapDescriptor.getWrapper()), ObjectWrapper.unwrap(otherBitmapDescriptor.getWrapper()));
      }
      return true;
    }
    
    public int hashCode()
    {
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
    
    public void writeToParcel(Parcel paramParcel, int paramInt)
    {
      // The flags argument is reused to hold the header position. The flags are not needed after
      // this point.
      paramInt = ParcelWriter.beginObjectHeader(paramParcel);
      ParcelWriter.writeString(paramParcel, 2, getLabel(), false);
      BitmapDescriptor localBitmapDescriptor = bitmap;
      IBinder localIBinder;
      if (localBitmapDescriptor == null) {
        localIBinder = null;
      } else {
        localIBinder = bitmap.getWrapper().asBinder();
      }
      // Field 3 carries the bitmap's binder, or null when there is none. The constructor maps that
      // null back to no bitmap.
      ParcelWriter.writeIBinder(paramParcel, 3, localIBinder, false);
      ParcelWriter.writeInt(paramParcel, 4, getStrokeColor());
      ParcelWriter.writeInt(paramParcel, 5, getFillColor());
      ParcelWriter.finishObjectHeader(paramParcel, paramInt);
    }
    
    public int getFillColor()
    {
      return fillColor;
    }
  }
}
