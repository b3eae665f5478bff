package app.maps.options;

import android.os.IBinder;

/** Settings of a tile overlay, as read back from a parcel. */
public final class TileOverlayOptions
{
  public final IBinder tileProvider;
  public final boolean visible;
  public final float zIndex;
  public final boolean fadeIn;
  public final float transparency;

  TileOverlayOptions(IBinder paramIBinder, boolean paramBoolean1, float paramFloat1, boolean paramBoolean2, float paramFloat2)
  {
    tileProvider = paramIBinder;
    visible = paramBoolean1;
    zIndex = paramFloat1;
    fadeIn = paramBoolean2;
    transparency = paramFloat2;
  }
}
