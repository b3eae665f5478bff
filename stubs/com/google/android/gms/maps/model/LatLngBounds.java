/*
 * Stand-in for the Maps SDK's LatLngBounds (see LatLng for why): a south-west and a north-east
 * corner, parcelled as SafeParcel fields 2 and 3, read back by the app's LatLngBoundsCreator.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.maps.options.LatLngBoundsCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class LatLngBounds extends AbstractSafeParcelable {
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<LatLngBounds> CREATOR = new LatLngBoundsCreator();
  public final LatLng southwest;
  public final LatLng northeast;

  public LatLngBounds(LatLng southwest, LatLng northeast) {
    this.southwest = southwest;
    this.northeast = northeast;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeParcelable(out, 2, southwest, flags, false);
    SafeParcelWriter.writeParcelable(out, 3, northeast, flags, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
