package app.maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parceling.ParcelWriter;
import parceling.ParcelableBase;

public class ParcelableDelegate extends ParcelableBase {

    public static final Parcelable.Creator<ParcelableDelegate> CREATOR = new ParcelableDelegateCreator();

    /**
     * The wrapped bitmap descriptor, written to the parcel as a binder.
     */
    protected final BitmapDescriptor delegate;


    /**
     * The incoming binder is wrapped and kept as the delegate.
     */
    ParcelableDelegate(IBinder object){
        this.delegate = new BitmapDescriptor( com.google.android.gms.dynamic.b_2.a_2.G2(object));
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {

        BitmapDescriptor params = this.delegate;
        int safeParcel = ParcelWriter.beginObjectHeader(out);
        // Only the binder is written, as field 2. Whatever reads this parcel must take field 2
        // back as an IBinder.
        ParcelWriter.writeIBinder(out,2, params.getWrapper().asBinder(), false);
        ParcelWriter.finishObjectHeader(out, safeParcel);
    }
}
