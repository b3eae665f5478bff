/*
 * Stand-in for the Maps SDK's LatLng: the served play-services-maps holds other classes under the
 * com.google.android.gms.internal.maps names this code uses, so it cannot share the class path.
 * A point in degrees, parcelled as SafeParcel fields 2 and 3, read back by the app's LatLngCreator.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.maps.options.LatLngCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class LatLng extends AbstractSafeParcelable {
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<LatLng> CREATOR = new LatLngCreator();
  public final double latitude;
  public final double longitude;

  public LatLng(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeDouble(out, 2, latitude);
    SafeParcelWriter.writeDouble(out, 3, longitude);
    SafeParcelWriter.finishObjectHeader(out, start);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
  }

  @Override
  public String toString() {
    return "lat/lng: (" + latitude + "," + longitude + ")";
  }
}
