/*
 * Carries a line-end cap across processes as a safe parcel. The constructor turns a received
 * binder into a BitmapDescriptor, and writeToParcel turns it back into a binder under field 3,
 * beside the type (field 2) and the reference width (field 4). CapCreator reads the same field
 * ids, so the two must stay in step.
 */
package app.maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;

/** The cap drawn at one end of a line: a type, and for a custom cap its bitmap and reference width. */
public class Cap
  extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<Cap> CREATOR = new CapCreator();
  public final int type;
  public final BitmapDescriptor bitmapDescriptor;
  public final Float refWidth;

  protected Cap(int type)
  {
    this(type, null, null);
  }

  Cap(int type, IBinder bitmap, Float refWidth)
  {
    this.type = type;
    // A null binder leaves bitmapDescriptor null, and writeToParcel then writes a null binder
    // again.
    bitmapDescriptor = bitmap == null ? null : new BitmapDescriptor(IObjectWrapper.Stub.asInterface(bitmap));
    this.refWidth = refWidth;
  }

  public void writeToParcel(Parcel out, int flags)
  {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeInt(out, 2, type);
    SafeParcelWriter.writeIBinder(out, 3, bitmapDescriptor == null ? null : bitmapDescriptor.getWrapper().asBinder(), false);
    SafeParcelWriter.writeFloatObject(out, 4, refWidth, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
