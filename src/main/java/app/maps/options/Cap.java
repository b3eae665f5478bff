package app.maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.dynamic.IObjectWrapper;

import safeparcel.ParcelWriter;
import safeparcel.SafeParcelableBase;

/** The cap drawn at one end of a line: a type, and for a custom cap its bitmap and reference width. */
public class Cap
  extends SafeParcelableBase
{
  public static final Parcelable.Creator<Cap> CREATOR = new CustomCapCreator();
  public final int type;
  public final BitmapDescriptor bitmapDescriptor;
  public final Float refWidth;

  protected Cap(int paramInt)
  {
    this(paramInt, null, null);
  }

  Cap(int paramInt, IBinder paramIBinder, Float paramFloat)
  {
    type = paramInt;
    bitmapDescriptor = paramIBinder == null ? null : new BitmapDescriptor(IObjectWrapper.Stub.asInterface(paramIBinder));
    refWidth = paramFloat;
  }

  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    int i = ParcelWriter.beginObjectHeader(paramParcel);
    ParcelWriter.writeInt(paramParcel, 2, type);
    ParcelWriter.writeIBinder(paramParcel, 3, bitmapDescriptor == null ? null : bitmapDescriptor.getWrapper().asBinder(), false);
    ParcelWriter.writeFloatObject(paramParcel, 4, refWidth, false);
    ParcelWriter.finishObjectHeader(paramParcel, i);
  }
}
