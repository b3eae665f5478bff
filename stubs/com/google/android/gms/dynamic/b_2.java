/* Adapter: com.google.android.gms.dynamic.b_2 is Play services' IObjectWrapper, a_2 its Stub, G2 asInterface. */
package com.google.android.gms.dynamic;

import android.os.IBinder;

public final class b_2 {
  public static final class a_2 {
    public static IObjectWrapper G2(IBinder binder) { return IObjectWrapper.Stub.asInterface(binder); }
  }
}
