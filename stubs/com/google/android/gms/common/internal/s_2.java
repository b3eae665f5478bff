/* Adapter: com.google.android.gms.common.internal.s_2 is Play services' Preconditions, k its checkNotNull. */
package com.google.android.gms.common.internal;

public final class s_2 {
  public static <T> T k(T reference, Object message) { return Preconditions.checkNotNull(reference, message); }
}
