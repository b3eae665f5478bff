/*
 * Holds a bitmap descriptor built around a binder and writes that binder back as field 2 of a
 * safe-parcel, while CREATOR does the reading.
 */
package app.maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;

public class ParcelableDelegate extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ParcelableDelegate> CREATOR = new ParcelableDelegateCreator();

    /**
     * The wrapped bitmap descriptor, written to the parcel as a binder.
     */
    protected final BitmapDescriptor delegate;


    ParcelableDelegate(IBinder object){
        // asInterface turns the raw binder into an IObjectWrapper proxy that the descriptor wraps.
        this.delegate = new BitmapDescriptor(IObjectWrapper.Stub.asInterface(object));
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {

        int safeParcel = SafeParcelWriter.beginObjectHeader(out);
        // The false flag leaves the field out when the binder is null instead of writing a null
        // marker.
        SafeParcelWriter.writeIBinder(out, 2, delegate.getWrapper().asBinder(), false);
        SafeParcelWriter.finishObjectHeader(out, safeParcel);
    }
}
